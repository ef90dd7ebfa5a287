/*
 * Lets the user submit a new entry for a mission, made of one photo from the gallery or camera
 * plus a nickname and a comment. The mission is the item at the intent's index in the
 * application's home beauty item list. onActivityResult builds the preview and a JPEG in the cache
 * directory held as imageViewTarget.compressedFile. That JPEG comes from ImageViewTarget for
 * gallery loads and from compressImage for camera shots. send checks the file and both text
 * fields, posts them as one multipart request and closes with RESULT_OK on success. captureAgain
 * clears the preview so another image can be chosen.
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
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.Utils.ImageUtils;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.home.HomeBeautyItem;

public class MissionNewCaptureImageActivity extends FastNailActivity {

    private static final String TAG = "MissionNewCaptureImage";
    /**
     * Request codes that tell gallery results apart from camera results in onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE_SELECT = 1;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 2;

    /**
     * Cap on the longer edge of the scaled image, so a 3000x4000 local photo is loaded at
     * 1200x1600.
     */
    public static final int IMAGE_MAX_STORE_SIZE = 1600;
    /**
     * JPEG quality (0-100) shared by compressImage and onBitmapLoaded.
     */
    public static final int COMPRESS_QUALITY = 85;

    private int position;
    private HomeBeautyItem mission;
    private View vieImageLayout;
    private ImageView imgPreview;
    private EditText editNickname;
    private EditText editComment;

    /**
     * One instance serves all results. The field keeps the target strongly reachable during a
     * pending Picasso load, because Picasso holds targets only weakly.
     */
    private ImageViewTarget imageViewTarget;

    /**
     * Filled by camera just before launching the capture intent, and read back by the capture
     * branch of onActivityResult.
     */
    private Uri captureFileUriFromCamera;
    private File missionCaptureImageFile;
    private String missionCaptureImagePath = "mission_capture_image.jpg";
    private boolean fileSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_new_capture_image);

        // With no HOME_BEAUTY_ITEM_POSITION extra the index is 0, so the first item in the list is
        // used.
        position = getIntent().getIntExtra("HOME_BEAUTY_ITEM_POSITION", 0);
        mission = getFastNailApplication().getHomeBeautyItems().get(position);

        vieImageLayout = findViewById(R.id.layout_image);
        imgPreview = (ImageView) findViewById(R.id.image);
        editNickname = (EditText) findViewById(R.id.edit_nick_name);
        editComment = (EditText) findViewById(R.id.edit_comment);
    }

    /**
     * Clears the preview and nulls compressedFile, which makes send a no-op until another image
     * arrives. The deleteOnExit calls only schedule removal at VM exit.
     */
    public void captureAgain(View v) {
        vieImageLayout.setVisibility(View.GONE);
        imgPreview.setImageDrawable(null);
        if (missionCaptureImageFile != null) {
            missionCaptureImageFile.deleteOnExit();
        }
        if (imageViewTarget != null) {
            deleteTmpFiles();
            imageViewTarget.compressedFile = null;
        }
    }

    public void send(View v) {

        // No request is made until a JPEG exists. Before an image is chosen, and until Picasso
        // calls onBitmapLoaded, a tap does nothing.
        if (imageViewTarget == null || imageViewTarget.compressedFile == null) {
            return;
        }

        // Only the exact empty string is rejected, so a value of spaces passes. The checks run
        // image, then nickname, then comment, and only the first failing field gets the error and
        // focus.
        if (editNickname.getText().toString().equals("")) {
            editNickname.setError(getString(R.string.message_please_input_nickname));
            editNickname.requestFocus();
            return;
        }

        if (editComment.getText().toString().equals("")) {
            editComment.setError(getString(R.string.message_please_input_comment));
            editComment.requestFocus();
            return;
        }

        final ProgressDialog progressDialog = ProgressDialog.show(MissionNewCaptureImageActivity.this, null, getString(R.string.loading));
        progressDialog.show();
        // All four values travel as one multipart body. The id is turned into a string, and the
        // JPEG goes as a file part named image_url.
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        multipartTypedOutput.addPart("beauty_id", new TypedString(mission.getId() + ""));
        multipartTypedOutput.addPart("nickname", new TypedString(editNickname.getText().toString() + ""));
        multipartTypedOutput.addPart("comment", new TypedString(editComment.getText().toString() + ""));
        multipartTypedOutput.addPart("image_url", new TypedFile("image/jpg", imageViewTarget.compressedFile));

        // On success the caller gets RESULT_OK and this screen closes. On failure a toast is shown
        // and the entered text and image stay, so send can be tapped again.
        getFastNailApplication().getFastNailService().missionNewCaptureDone(multipartTypedOutput, new FastNailCallback<JSONObject>(this) {
            @Override
            public void success(JSONObject jsonObject, Response response) {
                super.success(jsonObject, response);
                Log.d(TAG, String.valueOf(jsonObject));
                progressDialog.dismiss();
                MissionNewCaptureImageActivity.this.setResult(Activity.RESULT_OK);
                MissionNewCaptureImageActivity.this.finish();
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
        // The picker opens only if read permission is already granted; otherwise only the
        // permission request is made.
        if (hasPermissionReadExternal()) {
            openGallery(REQUEST_CODE_IMAGE_SELECT);
        } else {
            requestPermissionReadExternal();
        }
    }

    public void camera(View view) {
        // The camera output file is created only once a camera app is known to exist. Through
        // EXTRA_OUTPUT the full-size photo is written to missionCaptureImageFile rather than
        // returned as a thumbnail.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            deleteTmpFiles();
            if (imageViewTarget == null) {
                imageViewTarget = new ImageViewTarget();
            }
            imageViewTarget.imageView = imgPreview;
            imageViewTarget.deleteOriginalFile = false;
            imageViewTarget.compressedFile = null;

            // rw/rh: preview size with the longer side limited to IMAGE_MAX_STORE_SIZE
            int w, h, rw, rh;
            switch (requestCode) {
                case REQUEST_CODE_IMAGE_SELECT:
                    Uri selectedImage = getUriFromIntent(data);
                    imageViewTarget.uri = selectedImage;
                    Log.d(TAG, String.valueOf(selectedImage));
                    // The resolved string may be an http or https URL as well as a local path.
                    String picturePath = ImageUtils.getPathFromURI(this, selectedImage);
                    if (picturePath.startsWith("http://") || picturePath.startsWith("https://")) {
                        imgPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // resize with height 0 keeps the aspect ratio at 1600 px wide. NO_CACHE
                        // bypasses the disk cache, and the JPEG is written in onBitmapLoaded.
                        Picasso.with(this)
                                .load(picturePath)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .resize(IMAGE_MAX_STORE_SIZE, 0)
                                .into(imageViewTarget);
                        vieImageLayout.setVisibility(View.VISIBLE);

                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Only the bounds are decoded. If that fails, outWidth and outHeight stay
                        // 0 and rw and rh fall back to 1600x1600, a square centre crop.
                        options.inJustDecodeBounds = true;
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        BitmapFactory.decodeFile(picturePath, options);
                        w = options.outWidth;
                        h = options.outHeight;
                        // Worked example: 4000x3000 exceeds 1600 and is wider than tall, so rw =
                        // 1600 and rh = 3000*1600/4000 = 1200. 2000x3000 gives rw = 2000*1600/3000
                        // = 1066 after truncation and rh = 1600. Anything with both sides at or
                        // under 1600 keeps its size.
                        rw = w > 0 ? (Math.max(w, h) <= IMAGE_MAX_STORE_SIZE ? w : (w > h ? IMAGE_MAX_STORE_SIZE : (w * IMAGE_MAX_STORE_SIZE / h))) : IMAGE_MAX_STORE_SIZE;
                        rh = w > 0 ? (Math.max(w, h) <= IMAGE_MAX_STORE_SIZE ? h : (w > h ? (h * IMAGE_MAX_STORE_SIZE / w) : IMAGE_MAX_STORE_SIZE)) : IMAGE_MAX_STORE_SIZE;
                        // Wider-than-tall results are fitted whole; square and taller ones fill
                        // the view and are cropped.
                        if (rw > rh) {
                            imgPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        } else {
                            imgPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }

                        // Because rw:rh matches the source ratio, centerCrop removes at most a
                        // rounding pixel. The delivered bitmap is what onBitmapLoaded compresses
                        // for upload.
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
                    // Assigned before compressImage, so the camera file remains the upload if
                    // createTempFile there throws.
                    imageViewTarget.compressedFile = missionCaptureImageFile;
                    // The camera file is already on disk, so it is read directly and reduced with
                    // getBitmapThumb. It is set on the preview first because compressImage encodes
                    // the preview's drawable.
                    Bitmap bitmap = ImageUtils.getBitmapFromUri(activity, captureFileUriFromCamera);
                    bitmap = ImageUtils.getBitmapThumb(bitmap, IMAGE_MAX_STORE_SIZE);
                    imageViewTarget.imageView.setImageBitmap(bitmap);
                    compressImage();
                    // These options were never passed to a decode, so width and height read as 0.
                    // rw and rh both take 1600, and the preview gets CENTER_CROP.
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
     * Writes the preview's current drawable as a JPEG into a new temp file in the app cache
     * directory and stores it on imageViewTarget. It needs a non-null imageViewTarget and a
     * drawable in imgPreview. A drawable that is not a BitmapDrawable is rendered onto an
     * ARGB_8888 bitmap of its intrinsic size first. An IOException ends in a log entry and a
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
     * Marks files for deletion at VM exit only; the caller clears the references afterwards.
     */
    private void deleteTmpFiles() {
        if (imageViewTarget != null) {
            if (imageViewTarget.compressedFile != null) {
                imageViewTarget.compressedFile.deleteOnExit();
            }
            // originalFile is not assigned anywhere in this class. onActivityResult sets
            // deleteOriginalFile false on every result, so this branch is skipped for each target
            // it has configured.
            if (imageViewTarget.deleteOriginalFile) {
                imageViewTarget.originalFile.deleteOnExit();
            }
        }
    }

    /**
     * Picasso target that puts the loaded bitmap into imageView and saves it as the JPEG that send
     * uploads.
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
