/*
 * Stores favorited nail ids in a one-table SQLite database named Favorite. Favorite creates an
 * instance per operation, and each data method opens the database, does one statement and closes
 * it before returning. Statements go through SQLiteInstrumentation.
 */
package town.fastnail.fastnail.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;

/**
 * Every data method closes its SQLiteDatabase itself, so callers still close the helper but need
 * not manage the database.
 */
public class FavoriteDataBase extends SQLiteOpenHelper {
    /**
     * Raising this version makes onUpgrade run, which drops every stored favorite.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "Favorite";
    private static final String TABLENAME = "favorite";
    private static String FAVORITE_ID = "favorite_id";
    private static String NAIL_ID = "nail_id";

    public FavoriteDataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // favorite_id is an autoincrement integer key, and nail_id is TEXT with no unique or
        // not-null rule, so one nail can appear in several rows.
        String
                CREATE_TABLE = "CREATE TABLE " + TABLENAME + " ( "
                + FAVORITE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + NAIL_ID + " TEXT )";
        // For any non-null db the instanceof test holds, so the statement runs through
        // SQLiteInstrumentation; the same pattern repeats in every method below.
        if (!(db instanceof SQLiteDatabase))
            db.execSQL(CREATE_TABLE);
        else
            SQLiteInstrumentation.execSQL(db, CREATE_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (!(db instanceof SQLiteDatabase))
            db.execSQL("DROP TABLE IF EXISTS " + TABLENAME);
        else
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS " + TABLENAME);

        // Recreates the empty table after the drop; no rows are carried over.
        onCreate(db);
    }

    /**
     * favoriteId is never written; only nail_id is set, and SQLite assigns favorite_id.
     */
    public void addFavorite(String favoriteId, String nailId) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(NAIL_ID, nailId);

        if (!(db instanceof SQLiteDatabase))
            db.insert(TABLENAME, null, values);
        else
            SQLiteInstrumentation.insert(db, TABLENAME, null, values);


        db.close();
    }

    // Query
    public ArrayList<FavoriteItem> getFavoriteList() {
        ArrayList<FavoriteItem> itemList = new ArrayList<FavoriteItem>();

        String selectQuery = "SELECT  * FROM " + TABLENAME;

        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor;
        if (!(db instanceof SQLiteDatabase))
            cursor = db.rawQuery(selectQuery, null);
        else
            cursor = SQLiteInstrumentation.rawQuery(db, selectQuery, null);
        // moveToFirst returns false on an empty table, so the list comes back empty.
        if (cursor.moveToFirst()) {
            do {
                FavoriteItem item = new FavoriteItem();
                // The column indexes follow the SELECT * order fixed by onCreate: 0 is
                // favorite_id, read as text, and 1 is nail_id.
                item.setId(cursor.getString(0));
                item.setNailId(cursor.getString(1));

                itemList.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        db.close();

        return itemList;
    }

    /**
     * Removes every row whose nail_id matches. String.valueOf on a null String gives "null", so a
     * null id matches only rows holding that text.
     */
    public void deleteFavorite(String nailId) {

        SQLiteDatabase db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase))
            db.delete(TABLENAME, NAIL_ID + " = ?", new String[]{String.valueOf(nailId)});
        else
            SQLiteInstrumentation.delete(db, TABLENAME, NAIL_ID + " = ?", new String[]{String.valueOf(nailId)});

        db.close();
    }

    /**
     * Empties the table but keeps its schema. With AUTOINCREMENT, SQLite keeps counting, so later
     * rows never reuse old favorite_id values.
     */
    public void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase))
            db.delete(TABLENAME, null, null);
        else
            SQLiteInstrumentation.delete(db, TABLENAME, null, null);

        db.close();
    }

}
