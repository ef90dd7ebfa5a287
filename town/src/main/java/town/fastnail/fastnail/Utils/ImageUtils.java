package town.fastnail.fastnail.Utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/** Reads pictures the user picked or took for a mission. */
public class ImageUtils {

    /**
     * Returns null when the uri can't be opened or its data isn't a picture BitmapFactory can
     * decode. Runtime errors from the provider also end in null.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** A copy whose longer side is at most maxSide (the bitmap itself when already smaller). */
    public static Bitmap getBitmapThumb(Bitmap bitmap, int maxSide) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (Math.max(w, h) <= maxSide) {
            return bitmap;
        }
        // For example, 4000x3000 with maxSide 1024 gives a ratio of 0.256, which makes 1024x768.
        float ratio = (float) maxSide / Math.max(w, h);
        // Math.max(1, ...) keeps a very thin picture at least 1 px on each side, because
        // createScaledBitmap rejects zero sizes.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * ratio)), Math.max(1, Math.round(h * ratio)), true);
    }

    /** The file path of a picked picture, or the uri itself as text when the provider has none. */
    public static String getPathFromURI(Context context, Uri uri) {
        // A file uri already holds the path, so the provider is not asked.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // provider without a DATA column
        }
        // The caller gets the uri text instead of a file path, so it must not assume a real file.
        return uri.toString();
    }
}
