/*
 * Lets the user attach one photo to a mission and upload it, the photo coming from the gallery or
 * the camera. The mission is the item at the intent's index in the application's home beauty item
 * list. Both sources end in onActivityResult, which fills the imgPreview preview and leaves a JPEG
 * in the app cache directory as imageViewTarget.compressedFile. For gallery picks Picasso loads
 * the image asynchronously and ImageViewTarget writes the JPEG when the bitmap arrives; for camera
 * shots compressImage writes it at once from the preview. send uploads that file and closes with
 * RESULT_OK, while remove hides the preview and drops the file reference.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.Utils.ImageUtils;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.home.HomeBeautyItem;

public class MissionCaptureImageActivity extends FastNailActivity {

    private static final String TAG = "MissionCaptureImage";
    /**
     * Request codes handed to openGallery and startActivityForResult; onActivityResult switches on
     * them to choose the gallery or the camera branch.
     */
    private static final int REQUEST_CODE_IMAGE_SELECT = 1;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 2;

    /**
     * Longest edge in pixels of the scaled image that is shown and compressed for upload; a
     * 4000x3000 local photo is loaded at 1600x1200.
     */
    public static final int IMAGE_MAX_STORE_SIZE = 1600;
    /**
     * JPEG quality on the 0-100 scale, used by both Bitmap.compress calls in this class.
     */
    public static final int COMPRESS_QUALITY = 85;

    /**
     * Index from the launching intent; mission is the item at that index, and its id is sent with
     * the upload.
     */
    private int position;
    private HomeBeautyItem mission;
    private View vieImageLayout;
    private ImageView imgPreview;

    /**
     * Reused for every result. Keeping it in a field holds a strong reference while a Picasso load
     * is pending, since Picasso keeps Target objects only weakly. Its compressedFile is the file
     * send uploads.
     */
    private ImageViewTarget imageViewTarget;

    /**
     * Set just before the camera starts; the camera branch of onActivityResult reads the photo
     * back from this file URI.
     */
    private Uri captureFileUriFromCamera;
    private File missionCaptureImageFile;
    private String missionCaptureImagePath = "mission_capture_image.jpg";
    private boolean fileSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_cature_image);

        // position falls back to 0 when the intent has no HOME_BEAUTY_ITEM_POSITION extra, so the
        // first item is used.
        position = getIntent().getIntExtra("HOME_BEAUTY_ITEM_POSITION", 0);
        mission = getFastNailApplication().getHomeBeautyItems().get(position);

        vieImageLayout = findViewById(R.id.layout_image);
        imgPreview = (ImageView) findViewById(R.id.image);
    }

    /**
     * Hides and clears the preview and nulls compressedFile, so send does nothing until a new
     * image is chosen. deleteOnExit only schedules removal for when the VM exits; the files stay
     * on disk until then.
     */
    public void remove(View v) {
        vieImageLayout.setVisibility(View.GONE);
        imgPreview.setImageDrawable(null);
        if (imageViewTarget != null) {
            deleteTmpFiles();
            imageViewTarget.compressedFile = null;
        }
        if (missionCaptureImageFile != null) {
            missionCaptureImageFile.deleteOnExit();
        }
    }

    /**
     * Returns silently while no JPEG exists, which includes the gap between picking a gallery
     * image and Picasso's onBitmapLoaded. On success the result is RESULT_OK and the activity
     * closes; on failure a toast appears and the user stays here and can send again.
     */
    public void send(View v) {
        if (imageViewTarget == null || imageViewTarget.compressedFile == null) {
            return;
        }

        final ProgressDialog progressDialog = ProgressDialog.show(MissionCaptureImageActivity.this, null, getString(R.string.loading));
        progressDialog.show();
        TypedFile file = new TypedFile("image/jpg", imageViewTarget.compressedFile);

        getFastNailApplication().getFastNailService().missionCaptureDone(mission.getId(), file, new FastNailCallback<JSONObject>(this) {
            @Override
            public void success(JSONObject jsonObject, Response response) {
                super.success(jsonObject, response);
                Log.d(TAG, String.valueOf(jsonObject));
                progressDialog.dismiss();
                MissionCaptureImageActivity.this.setResult(Activity.RESULT_OK);
                MissionCaptureImageActivity.this.finish();
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, String.valueOf(error));
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

    public void gallery(View view) {
        // Opens the picker only when read permission is already held; otherwise it just asks for
        // the permission.
        if (hasPermissionReadExternal()) {
            openGallery(REQUEST_CODE_IMAGE_SELECT);
        } else {
            requestPermissionReadExternal();
        }
    }

    public void camera(View view) {
        // The camera app is checked before the output file is created, so no file is made when
        // nothing handles ACTION_IMAGE_CAPTURE. EXTRA_OUTPUT makes the camera write the full-size
        // photo into missionCaptureImageFile instead of returning a thumbnail in the result
        // intent.
        if (hasPermissionWhenTakePicture()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) == null) {
                Toast.makeText(this, R.string.message_no_camera, Toast.LENGTH_SHORT).show();
            } else {
                missionCaptureImageFile = getOutputMediaFile();
                captureFileUriFromCamera = Uri.fromFile(missionCaptureImageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureFileUriFromCamera);
                startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
            }
        } else {
            requestPermissionTakePicture();
        }
    }

    /**
     * Creates an empty, uniquely named file in the app's external Pictures directory.
     * createTempFile inserts random characters between the JPEG_<timestamp>_ prefix and .jpg, so
     * two calls in the same second still differ.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */ ".jpg",    /* suffix */ storageDir      /* directory */);
        return image;
    }

    /**
     * Cancelled results change nothing, so an earlier preview and file stay in place. On success,
     * earlier temp files are scheduled for deletion and compressedFile is cleared before either
     * branch runs, which keeps send inactive until the new JPEG exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            deleteTmpFiles();
            if (imageViewTarget == null) {
                imageViewTarget = new ImageViewTarget();
            }
            imageViewTarget.imageView = imgPreview;
            imageViewTarget.compressedFile = null;
            imageViewTarget.deleteOriginalFile = false;

            // rw/rh: preview size with the longer side limited to IMAGE_MAX_STORE_SIZE
            int w, h, rw, rh;
            switch (requestCode) {
                case REQUEST_CODE_IMAGE_SELECT:
                    Uri selectedImage = getUriFromIntent(data);
                    imageViewTarget.uri = selectedImage;
                    Log.d(TAG, String.valueOf(selectedImage));
                    // The picked URI is resolved to a string that may be a web URL or a local file
                    // path, and the two are loaded differently.
                    String picturePath = ImageUtils.getPathFromURI(this, selectedImage);
                    if (picturePath.startsWith("http://") || picturePath.startsWith("https://")) {
                        imgPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // A height of 0 in resize makes Picasso keep the aspect ratio at 1600 px
                        // wide, and NO_CACHE skips the disk cache. The JPEG is written later, in
                        // onBitmapLoaded.
                        Picasso.with(this)
                                .load(picturePath)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .resize(IMAGE_MAX_STORE_SIZE, 0)
                                .into(imageViewTarget);
                        vieImageLayout.setVisibility(View.VISIBLE);

                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Only the bounds are decoded here. If that fails, outWidth and outHeight
                        // stay 0 and rw and rh take the fallback IMAGE_MAX_STORE_SIZE.
                        options.inJustDecodeBounds = true;
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // Kept on the target. deleteTmpFiles touches it only when
                        // deleteOriginalFile is true, and that flag was just set false.
                        imageViewTarget.originalFile = new File(picturePath);
                        BitmapFactory.decodeFile(picturePath, options);
                        w = options.outWidth;
                        h = options.outHeight;
                        // Worked example: 4000x3000 has its longer side over 1600 and is
                        // landscape, so rw = 1600 and rh = 3000*1600/4000 = 1200. 3000x4000 gives
                        // rw = 1200 and rh = 1600, and 800x600 stays 800x600. Integer division
                        // truncates, so 4000x3001 also gives rh = 1200.
                        rw = w > 0 ? (Math.max(w, h) <= IMAGE_MAX_STORE_SIZE ? w : (w > h ? IMAGE_MAX_STORE_SIZE : (w * IMAGE_MAX_STORE_SIZE / h))) : IMAGE_MAX_STORE_SIZE;
                        rh = w > 0 ? (Math.max(w, h) <= IMAGE_MAX_STORE_SIZE ? h : (w > h ? (h * IMAGE_MAX_STORE_SIZE / w) : IMAGE_MAX_STORE_SIZE)) : IMAGE_MAX_STORE_SIZE;
                        // Landscape previews are fitted whole inside the view; square and portrait
                        // ones fill it and are cropped.
                        if (rw > rh) {
                            imgPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        } else {
                            imgPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }

                        // rw:rh follows the source ratio, so centerCrop trims at most the pixel
                        // lost to rounding. The bitmap delivered to onBitmapLoaded is what gets
                        // compressed and uploaded.
                        Picasso.with(this)
                                .load("file://"+picturePath)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .resize(rw, rh)
                                .centerCrop()
                                .into(imageViewTarget);
                        vieImageLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_CODE_IMAGE_CAPTURE:
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    imageViewTarget.uri = captureFileUriFromCamera;
                    // Set before compressImage, so send still has the camera file to upload if
                    // createTempFile there throws.
                    imageViewTarget.compressedFile = missionCaptureImageFile;
                    // No Picasso load is needed because the photo is already on disk. The bitmap
                    // read from the camera file and reduced by getBitmapThumb is shown first,
                    // because compressImage encodes whatever the preview holds.
                    Bitmap bitmap = ImageUtils.getBitmapFromUri(activity, captureFileUriFromCamera);
                    bitmap = ImageUtils.getBitmapThumb(bitmap, IMAGE_MAX_STORE_SIZE);
                    imgPreview.setImageBitmap(bitmap);
                    compressImage();
                    // No decode runs with these options, so outWidth and outHeight are 0 here. rw
                    // and rh both become 1600, and the else branch chooses CENTER_CROP.
                    w = options.outWidth;
                    h = options.outHeight;
                    rw = w > 0 ? (Math.max(w, h) <= IMAGE_MAX_STORE_SIZE ? w : (w > h ? IMAGE_MAX_STORE_SIZE : (w * IMAGE_MAX_STORE_SIZE / h))) : IMAGE_MAX_STORE_SIZE;
                    rh = w > 0 ? (Math.max(w, h) <= IMAGE_MAX_STORE_SIZE ? h : (w > h ? (h * IMAGE_MAX_STORE_SIZE / w) : IMAGE_MAX_STORE_SIZE)) : IMAGE_MAX_STORE_SIZE;
                    if (rw > rh) {
                        imgPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        imgPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    vieImageLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Encodes what imgPreview currently shows as a JPEG in a new temp file in the app cache
     * directory and stores it as imageViewTarget.compressedFile. imageViewTarget must be non-null
     * and the preview must hold a drawable. A drawable that is not a BitmapDrawable is first drawn
     * onto an ARGB_8888 bitmap of its intrinsic size. An IOException is logged and reported with a
     * toast.
     */
    private void compressImage() {
        Bitmap bitmap;
        if (imgPreview.getDrawable() instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) imgPreview.getDrawable()).getBitmap();
        } else {
            Drawable drawable = imgPreview.getDrawable();
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.draw(canvas);
        }

        try {
            imageViewTarget.compressedFile = File.createTempFile("IMG", ".jpg", fastNailApplication.getAppCacheDir());
            FileOutputStream out = new FileOutputStream(imageViewTarget.compressedFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
            out.close();
        } catch (IOException e) {
            Log.e(TAG, "Can not compress bitmap: " + e.getMessage());
            Toast.makeText(getApplicationContext(), R.string.message_can_not_save_image, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only marks files with deleteOnExit, so nothing is removed while the app runs; clearing the
     * references is left to the callers.
     */
    private void deleteTmpFiles() {
        if (imageViewTarget != null) {
            if (imageViewTarget.compressedFile != null) {
                imageViewTarget.compressedFile.deleteOnExit();
            }
            if (imageViewTarget.deleteOriginalFile) {
                imageViewTarget.originalFile.deleteOnExit();
            }
        }
    }

    /**
     * Picasso target that shows the loaded bitmap in imageView and writes it out as the upload
     * JPEG. Its fields are filled by onActivityResult before each load.
     */
    class ImageViewTarget implements Target {

        File compressedFile;
        File originalFile;
        Uri uri;
        View loading;
        ImageView imageView;

        private boolean deleteOriginalFile = true;

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Log.d(TAG, "onBitmapLoaded");
            imageView.setImageBitmap(bitmap);
            try {
                compressedFile = File.createTempFile("IMG", ".jpg", fastNailApplication.getAppCacheDir());
                FileOutputStream out = new FileOutputStream(compressedFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            Toast.makeText(getApplicationContext(), R.string.message_out_of_memory, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

    }
}
