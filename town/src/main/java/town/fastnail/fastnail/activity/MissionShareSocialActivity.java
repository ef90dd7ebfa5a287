/*
 * Lets the user pick a gallery picture, which is scaled through ImageUtils, written as JPEG to one
 * cache file and shown as a preview. Share then opens the system chooser with the mission title
 * and that file, and uploads the same file for the mission at once. Only a successful upload
 * closes the screen; a failure leaves it open for another try. The mission comes from the
 * application's item list at the position given by the intent.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.Utils.ImageUtils;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.home.HomeBeautyItem;
import town.fastnail.fastnail.model.MissionShareSocialResponse;

/**
 * Mission of types 9 and 10: the user picks a picture, shares it on a social network and sends it
 * as the mission's proof (/userbeautyviewlogs/add). RESULT_OK tells MissionActivity it was sent.
 */
public class MissionShareSocialActivity extends FastNailActivity {
    /**
     * Matched in onActivityResult so only results of the gallery pick are handled.
     */
    private static final int REQUEST_CODE_IMAGE_SELECT = 1;
    /**
     * Passed to ImageUtils.getBitmapThumb as the size limit for the preview and upload.
     */
    private static final int IMAGE_MAX_SIZE = 1024;

    private HomeBeautyItem mission;
    private File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_share_social);
        // A missing extra gives position 0, the first item; the position must lie inside the list.
        mission = getFastNailApplication().getHomeBeautyItems().get(getIntent().getIntExtra("HOME_BEAUTY_ITEM_POSITION", 0));
        findViewById(R.id.btnSelect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without read permission a tap only asks for it; the gallery opens on a later tap
                // once it is granted.
                if (hasPermissionReadExternal()) {
                    openGallery(REQUEST_CODE_IMAGE_SELECT);
                } else {
                    requestPermissionReadExternal();
                }
            }
        });
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and keeps any picture chosen before.
        if (requestCode != REQUEST_CODE_IMAGE_SELECT || resultCode != RESULT_OK) {
            return;
        }
        Uri uri = getUriFromIntent(data);
        // A missing uri and a failed decode both end as null and get the out-of-memory message.
        Bitmap bitmap = uri == null ? null : ImageUtils.getBitmapThumb(ImageUtils.getBitmapFromUri(this, uri), IMAGE_MAX_SIZE);
        if (bitmap == null) {
            Toast.makeText(this, R.string.message_out_of_memory, Toast.LENGTH_SHORT).show();
            return;
        }
        // The same file name on each pick means a new picture overwrites the last, so only the
        // latest is shared.
        imageFile = new File(getFastNailApplication().getAppCacheDir(), "mission_share_image.jpg");
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // Clearing the file makes share do nothing, and the preview is left unchanged.
            imageFile = null;
            return;
        }
        ((ImageView) findViewById(R.id.image)).setImageBitmap(bitmap);
    }

    private void share() {
        // Share does nothing until a picture has been picked and saved.
        if (imageFile == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        send.putExtra(Intent.EXTRA_TEXT, mission.getTitle());
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
        startActivity(Intent.createChooser(send, getString(R.string.label_share_social)));
        // The upload starts as soon as the chooser opens and does not wait for the user to finish
        // sharing.
        getFastNailApplication().getFastNailService().missionShareSocial(mission.getId(), new TypedFile("image/jpg", imageFile),
                new FastNailCallback<MissionShareSocialResponse>(this) {
                    @Override
                    public void success(MissionShareSocialResponse result, Response response) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        Toast.makeText(getApplicationContext(), R.string.title_error_common, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
