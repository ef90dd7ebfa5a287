/*
 * Keeps a local SQLite list of favorited nail ids in step with the server. The read helpers open a
 * FavoriteDataBase, load the whole table and close it again. Each addFavorite and deleteFavorite
 * overload that takes a view sends the request through the activity's service and returns at once.
 * Its success callback then updates the given view and inserts or deletes the local row according
 * to the response's favoriteDisable flag. addFavoriteToDataBase and both checkFavorite overloads
 * write to the table without contacting the server.
 */
package town.fastnail.fastnail.favorite;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.Utils.RoundedCornersTransform;
import town.fastnail.fastnail.activity.FastNailActivity;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.gallery.GalleryItem;

/**
 * Static helpers only, with no instance state; every call opens its own FavoriteDataBase and
 * closes it before returning, so no connection is shared between calls.
 */
public class Favorite {

    /**
     * Returns every stored row in table order. An empty table yields an empty list, not null, so
     * callers can iterate without a check.
     */
    public static ArrayList<FavoriteItem> getFavoriteItemList(Context context) {
        FavoriteDataBase favoriteDataBase = new FavoriteDataBase(context);
        ArrayList<FavoriteItem> favoriteItemList = favoriteDataBase.getFavoriteList();
        favoriteDataBase.close();
        return favoriteItemList;
    }

    /**
     * Clears the local table only; the server is not told, so server favorites stay as they were.
     */
    public static void deleteAllFavorite(Context context) {
        FavoriteDataBase favoriteDataBase = new FavoriteDataBase(context);
        favoriteDataBase.deleteAll();
        favoriteDataBase.close();
    }

    /**
     * Local-only delete that removes every row whose nail_id equals nailId; an id with no row is a
     * no-op.
     */
    public static void deleteFavorite(Context context, String nailId) {
        FavoriteDataBase favoriteDataBase = new FavoriteDataBase(context);
        favoriteDataBase.deleteFavorite(nailId);
        favoriteDataBase.close();
    }

    /**
     * Linear scan over a freshly loaded copy of the table on each call, matching nail ids with
     * case-sensitive String.equals; stops at the first hit.
     */
    public static boolean isFavorite(Context context, String nailId) {
        ArrayList<FavoriteItem> favoriteItemList = getFavoriteItemList(context);
        boolean isExist = false;
        for (FavoriteItem item : favoriteItemList) {
            if (item.getNailId().equals(nailId)) {
                isExist = true;
                break;
            }
        }

        return isExist;
    }

    /**
     * Returns the favorite_id (as text) of the first row with this nail id, or an empty string
     * when no row matches.
     */
    private static String getId(Context context, String nailId) {
        String id = "";
        ArrayList<FavoriteItem> favoriteItemList = getFavoriteItemList(context);
        for (FavoriteItem item : favoriteItemList) {
            if (item.getNailId().equals(nailId)) {
                id = item.getId();
                break;
            }
        }

        return id;
    }

    /**
     * Same test as isFavorite; checkFavorite uses it to decide whether a row must be written.
     */
    private static boolean isExist(Context context, String nailId) {
        boolean isExist = false;
        ArrayList<FavoriteItem> favoriteItemList = getFavoriteItemList(context);
        for (FavoriteItem item : favoriteItemList) {
            if (item.getNailId().equals(nailId)) {
                isExist = true;
                break;
            }
        }

        return isExist;
    }

    /**
     * Inserts without checking for an existing row. The empty favoriteId is not stored, because
     * FavoriteDataBase.addFavorite writes only nail_id.
     */
    public static void addFavoriteToDataBase(Context context, String nailId) {
        FavoriteDataBase favoriteDataBase = new FavoriteDataBase(context);
        favoriteDataBase.addFavorite("", nailId);
        favoriteDataBase.close();
    }

    /**
     * Asynchronous: returns before the server replies. The context must be a FastNailActivity,
     * since it is cast to reach the service; any other context throws ClassCastException here.
     */
    public static void addFavorite(final Context context, String nailId, final ImageView imageFavorite) {
        ((FastNailActivity) context).getFastNailApplication().getFastNailService().addFavorite(nailId, new FastNailCallback<FavoriteResult>(context) {

            @Override
            public void success(FavoriteResult favoriteResult, Response response) {
                // Calls the base callback before any view or database work.
                super.success(favoriteResult, response);

                // The icon is switched before the flag is read, so it shows this drawable even
                // when favoriteDisable comes back as 1.
                Picasso.with(context).load(R.drawable.fastnail_exist_favorite).into(imageFavorite);

                FavoriteDataBase db = new FavoriteDataBase(context);
                // Flag 0 inserts a row and flag 1 removes every row for the nail; any other value
                // leaves the table unchanged.
                if (favoriteResult.getBody().getFavoriteDisable() == 0) {
                    // The text of the body object goes in as favoriteId, but
                    // FavoriteDataBase.addFavorite stores only nail_id, so the favorite_id column
                    // is still assigned by SQLite.
                    db.addFavorite("" + favoriteResult.getBody(), nailId);
                    db.close();
                } else if (favoriteResult.getBody().getFavoriteDisable() == 1) {
                    db.deleteFavorite(nailId);
                    db.close();
                }
            }

            // On failure no view or database change is made, so the local list keeps its earlier
            // state.
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Same flow as the ImageView overload, and then reports to the caller once the table has been
     * updated.
     */
    public static void addFavorite(final Context context, String nailId, final ImageView imageFavorite, final FavoriteCallBack callBack) {
        ((FastNailActivity) context).getFastNailApplication().getFastNailService().addFavorite(nailId, new FastNailCallback<FavoriteResult>(context) {

            @Override
            public void success(FavoriteResult favoriteResult, Response response) {
                super.success(favoriteResult, response);

                Picasso.with(context).load(R.drawable.fastnail_exist_favorite).into(imageFavorite);

                FavoriteDataBase db = new FavoriteDataBase(context);
                if (favoriteResult.getBody().getFavoriteDisable() == 0) {
                    db.addFavorite("" + favoriteResult.getBody(), nailId);
                    db.close();
                } else if (favoriteResult.getBody().getFavoriteDisable() == 1) {
                    db.deleteFavorite(nailId);
                    db.close();
                }

                // A null callBack is skipped; the callback receives 1 after an add and is never
                // called on failure.
                if (callBack != null)
                    callBack.onResult(1);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Like the first overload, but the caller picks the drawable that Picasso loads into the
     * ImageView.
     */
    public static void addFavorite(final Context context, String nailId, final ImageView imageFavorite, final int res) {
        ((FastNailActivity) context).getFastNailApplication().getFastNailService().addFavorite(nailId, new FastNailCallback<FavoriteResult>(context) {

            @Override
            public void success(FavoriteResult favoriteResult, Response response) {
                super.success(favoriteResult, response);

                // res must be a drawable resource id, since Picasso loads it as an image.
                Picasso.with(context).load(res).into(imageFavorite);

                FavoriteDataBase db = new FavoriteDataBase(context);
                if (favoriteResult.getBody().getFavoriteDisable() == 0) {
                    db.addFavorite("" + favoriteResult.getBody(), nailId);
                    db.close();
                } else if (favoriteResult.getBody().getFavoriteDisable() == 1) {
                    db.deleteFavorite(nailId);
                    db.close();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Works on any View: the caller's resource becomes its background instead of being loaded
     * through Picasso.
     */
    public static void addFavorite(final Context context, String nailId, final View view, final int res) {
        ((FastNailActivity) context).getFastNailApplication().getFastNailService().addFavorite(nailId, new FastNailCallback<FavoriteResult>(context) {

            @Override
            public void success(FavoriteResult favoriteResult, Response response) {
                super.success(favoriteResult, response);

                view.setBackgroundResource(res);

                FavoriteDataBase db = new FavoriteDataBase(context);
                if (favoriteResult.getBody().getFavoriteDisable() == 0) {
                    db.addFavorite("" + favoriteResult.getBody(), nailId);
                    db.close();
                } else if (favoriteResult.getBody().getFavoriteDisable() == 1) {
                    db.deleteFavorite(nailId);
                    db.close();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Updates a background view and a label together: the label gets the caller's string plus a
     * fixed drawable on its left.
     */
    public static void addFavorite(final Context context, String nailId, final View view, final int res, final TextView textView, final int stringRes) {
        ((FastNailActivity) context).getFastNailApplication().getFastNailService().addFavorite(nailId, new FastNailCallback<FavoriteResult>(context) {

            @Override
            public void success(FavoriteResult favoriteResult, Response response) {
                super.success(favoriteResult, response);

                view.setBackgroundResource(res);
                // stringRes is resolved through the context, so it must be a string resource id.
                textView.setText(context.getString(stringRes));
                Drawable my_favorite = context.getResources().getDrawable(R.drawable.no_favorite);
                // Intrinsic bounds give the drawable its natural size; the nulls clear the top,
                // right and bottom drawables.
                textView.setCompoundDrawablesWithIntrinsicBounds(my_favorite, null, null, null);

                FavoriteDataBase db = new FavoriteDataBase(context);
                if (favoriteResult.getBody().getFavoriteDisable() == 0) {
                    db.addFavorite("" + favoriteResult.getBody(), nailId);
                    db.close();
                } else if (favoriteResult.getBody().getFavoriteDisable() == 1) {
                    db.deleteFavorite(nailId);
                    db.close();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Only an ImageView gets a new image; for any other View the local table is still updated but
     * nothing on screen changes.
     */
    public static void addFavorite(final Context context, String nailId, final View view) {
        ((FastNailActivity) context).getFastNailApplication().getFastNailService().addFavorite(nailId, new FastNailCallback<FavoriteResult>(context) {

            @Override
            public void success(FavoriteResult favoriteResult, Response response) {
                super.success(favoriteResult, response);

                if (view instanceof ImageView) {
                    // Converts 15dp to pixels for the corner radius; on a screen with density 2.0
                    // this gives 15 × 2.0 = 30px.
                    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
                    RoundedCornersTransform transform = new RoundedCornersTransform(px);
                    Picasso.with(context).load(R.drawable.ic_favorite_on).transform(transform).into((ImageView) view);
                }

                FavoriteDataBase db = new FavoriteDataBase(context);
                if (favoriteResult.getBody().getFavoriteDisable() == 0) {
                    db.addFavorite("" + favoriteResult.getBody(), nailId);
                    db.close();
                } else if (favoriteResult.getBody().getFavoriteDisable() == 1) {
                    db.deleteFavorite(nailId);
                    db.close();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Local-only: inserts the id only when no row has it yet, so repeated calls add at most one
     * row.
     */
    public static void checkFavorite(Context context, String nailId) {
        if (!isExist(context, nailId)) {
            FavoriteDataBase db = new FavoriteDataBase(context);
            db.addFavorite("", nailId);
            db.close();
        }
    }

    /**
     * Copies the gallery item's favorite flag into the table, but only when the nail has no local
     * row yet; an existing row is never removed here, even when getIsFavorite() is 0.
     */
    public static void checkFavorite(Context context, GalleryItem item) {
        if (!isExist(context, String.valueOf(item.getId()))) {
            FavoriteDataBase db = new FavoriteDataBase(context);
            // Ids are turned into text with String.valueOf, so id 42 is looked up and stored as
            // "42" to match the TEXT nail_id column.
            if (item.getIsFavorite() == 1)
                db.addFavorite("", String.valueOf(item.getId()));
            else
                db.deleteFavorite(String.valueOf(item.getId()));
            db.close();
        }
    }

    //Delete
    public static void deleteFavorite(final Context context, final String nailId, final ImageView imageFavorite) {
        ((FastNailActivity) context).getFastNailApplication().getFastNailService().deleteFavorite(nailId, new FastNailCallback<FavoriteDeleteResult>(context) {
            // Unlike the add overloads, every delete overload changes the view and table only when
            // the response's success value is zero or more.
            @Override
            public void success(FavoriteDeleteResult favoriteResult, Response response) {
                super.success(favoriteResult, response);
                // A negative success value leaves both the icon and the table untouched.
                if (favoriteResult.getBody().getSuccess() >= 0) {
                    Picasso.with(context).load(R.drawable.fastnail_favorite).into(imageFavorite);
                    FavoriteDataBase db = new FavoriteDataBase(context);
                    // The delete response's flag works the same way as in the add overloads: 1
                    // removes every row for the nail and 0 inserts a row, even here.
                    if (favoriteResult.getBody().getFavoriteDisable() == 1) {
                        db.deleteFavorite(nailId);
                        db.close();
                    } else if (favoriteResult.getBody().getFavoriteDisable() == 0) {
                        db.addFavorite("", nailId);
                        db.close();
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Only this overload prints the stack trace before handing the error to the base
                // callback.
                error.printStackTrace();
                super.failure(error);
            }
        });
    }

    /**
     * Same as the ImageView delete, and then reports to the caller.
     */
    public static void deleteFavorite(final Context context, final String nailId, final ImageView imageFavorite, final FavoriteCallBack callBack) {
        ((FastNailActivity) context).getFastNailApplication().getFastNailService().deleteFavorite(nailId, new FastNailCallback<FavoriteDeleteResult>(context) {
            @Override
            public void success(FavoriteDeleteResult favoriteResult, Response response) {
                super.success(favoriteResult, response);

                if (favoriteResult.getBody().getSuccess() >= 0) {
                    Picasso.with(context).load(R.drawable.fastnail_favorite).into(imageFavorite);
                    FavoriteDataBase db = new FavoriteDataBase(context);
                    if (favoriteResult.getBody().getFavoriteDisable() == 1) {
                        db.deleteFavorite(nailId);
                        db.close();
                    } else if (favoriteResult.getBody().getFavoriteDisable() == 0) {
                        db.addFavorite("", nailId);
                        db.close();
                    }
                    // The callback receives 0, and only when success was zero or more; a null
                    // callBack is skipped.
                    if (callBack != null)
                        callBack.onResult(0);

                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Delete counterpart of the resource overload: the caller's drawable is loaded into the
     * ImageView.
     */
    public static void deleteFavorite(final Context context, String nailId, final ImageView imageFavorite, final int res) {
        ((FastNailActivity) context).getFastNailApplication().getFastNailService().deleteFavorite(nailId, new FastNailCallback<FavoriteDeleteResult>(context) {
            @Override
            public void success(FavoriteDeleteResult favoriteResult, Response response) {
                super.success(favoriteResult, response);
                if (favoriteResult.getBody().getSuccess() >= 0) {
                    Picasso.with(context).load(res).into(imageFavorite);
                    FavoriteDataBase db = new FavoriteDataBase(context);
                    if (favoriteResult.getBody().getFavoriteDisable() == 1) {
                        db.deleteFavorite(nailId);
                        db.close();
                    } else if (favoriteResult.getBody().getFavoriteDisable() == 0) {
                        db.addFavorite("", nailId);
                        db.close();
                    }

                }

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Delete counterpart of the label overload; it places a different fixed drawable to the left
     * of the label's text.
     */
    public static void deleteFavorite(final Context context, String nailId, final View view, final int res, final TextView textView, final int stringRes) {
        ((FastNailActivity) context).getFastNailApplication().getFastNailService().deleteFavorite(nailId, new FastNailCallback<FavoriteDeleteResult>(context) {
            @Override
            public void success(FavoriteDeleteResult favoriteResult, Response response) {
                super.success(favoriteResult, response);
                if (favoriteResult.getBody().getSuccess() >= 0) {
                    view.setBackgroundResource(res);
                    textView.setText(context.getString(stringRes));
                    Drawable my_favorite = context.getResources().getDrawable(R.drawable.favorite);
                    textView.setCompoundDrawablesWithIntrinsicBounds(my_favorite, null, null, null);


                    FavoriteDataBase db = new FavoriteDataBase(context);
                    if (favoriteResult.getBody().getFavoriteDisable() == 1) {
                        db.deleteFavorite(nailId);
                        db.close();
                    } else if (favoriteResult.getBody().getFavoriteDisable() == 0) {
                        db.addFavorite("", nailId);
                        db.close();
                    }

                }

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Rounded 15dp corners as in the add counterpart; views that are not ImageViews keep their
     * look, but the table is still updated.
     */
    public static void deleteFavorite(final Context context, String nailId, final View view) {
        ((FastNailActivity) context).getFastNailApplication().getFastNailService().deleteFavorite(nailId, new FastNailCallback<FavoriteDeleteResult>(context) {
            @Override
            public void success(FavoriteDeleteResult favoriteResult, Response response) {
                super.success(favoriteResult, response);
                if (favoriteResult.getBody().getSuccess() >= 0) {
                    if (view instanceof ImageView) {
                        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
                        RoundedCornersTransform transform = new RoundedCornersTransform(px);
                        Picasso.with(context).load(R.drawable.ic_favorite_off).transform(transform).into((ImageView) view);
                    }

                    FavoriteDataBase db = new FavoriteDataBase(context);
                    if (favoriteResult.getBody().getFavoriteDisable() == 1) {
                        db.deleteFavorite(nailId);
                        db.close();
                    } else if (favoriteResult.getBody().getFavoriteDisable() == 0) {
                        db.addFavorite("", nailId);
                        db.close();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }
}
