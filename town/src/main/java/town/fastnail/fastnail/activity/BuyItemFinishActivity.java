/*
 * Shows the QR code for a completed purchase and lets the user save it to the device. onCreate
 * reads the BuyItemResponse extra and an optional bought item, whose state picks the availability
 * message. An AsyncTask then encodes the response URL into a QR bitmap off the main thread.
 * onPostExecute displays the bitmap, keeps it in a field and starts a zoom-in animation whose end
 * listener enables save. saveQRCode writes that bitmap as a JPEG into a public Pictures subfolder,
 * asks the media scanner to index it and finishes; onDestroy recycles the bitmap.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.model.BoughtItemListResponse;
import town.fastnail.fastnail.model.BuyItemResponse;

/**
 * Buy item finish activity.
 *
 */
public class BuyItemFinishActivity extends FastNailActivity {
    private static final String TAG = "BuyItemFinish";
    /**
     * Package-private so that AnimationEndListener can enable and recolour it.
     */
    CardView btnSave;
    ImageView imageView;
    View loading;
    BuyItemResponse buyItemResponse;
    /**
     * Set in onPostExecute, read by saveQRCode and recycled in onDestroy.
     */
    Bitmap bitmap;
    private AsyncTask<String, Void, Bitmap> asyncTask;
    int maxTryTime = 1;
    private BoughtItemListResponse.Item item;
    private TextView txtMessage;
    /**
     * Subfolder name under the shared Pictures directory.
     */
    private static final String FAST_NAIL_FOLDER = "Fast Nail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_item_finish);
        buyItemResponse = (BuyItemResponse) getIntent().getSerializableExtra("BuyItemResponse");
        item = (BoughtItemListResponse.Item) getIntent().getSerializableExtra("BoughtItemListResponse_Item");
        imageView = (ImageView) findViewById(R.id.image);
        loading = findViewById(R.id.loading);
        btnSave = (CardView) findViewById(R.id.btnSave);
        txtMessage = (TextView) findViewById(R.id.txtMessage);
        // Save stays disabled until the zoom animation ends, so the bitmap field has already been
        // assigned before any click.
        btnSave.setClickable(false);
        if(item != null) {
            // A canceled or already-read QR gets the not-available message; with no item extra,
            // the message view keeps its layout visibility.
            if(item.qrIsCanceled() || item.qrIsRead()) {
                txtMessage.setText(R.string.message_qr_not_available);
            } else {
                txtMessage.setText(R.string.message_qr_available);
            }
            txtMessage.setVisibility(View.VISIBLE);
        }
        asyncTask = new AsyncTask<String, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(String... strings) {
                Log.d(TAG, "doInBackground");
                Bitmap bitmap = null;
                MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                try {
                    // getDimension returns pixels for the current density; the value is truncated
                    // to int and used as both width and height.
                    int size = (int) getApplicationContext().getResources().getDimension(R.dimen.qr_code_width);
                    BitMatrix bitMatrix = multiFormatWriter.encode(strings[0], BarcodeFormat.QR_CODE,size, size);
                    bitmap = toBitmap(bitMatrix);
                } catch (WriterException e) {
                    // On an encoding error the task returns null, and onPostExecute still sets it
                    // and runs the animation.
                    Log.d(TAG, String.valueOf(e));
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                Log.d(TAG, "onPostExecute");
                imageView.setImageBitmap(bitmap);
                // the save button becomes usable once the QR code has zoomed in
                Animation zoomAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // Scales from 0 to full size around the view's centre over 500 ms.
                zoomAnimation.setDuration(500);
                zoomAnimation.setAnimationListener(new AnimationEndListener(BuyItemFinishActivity.this));
                imageView.startAnimation(zoomAnimation);
                // Assigned in the same main-thread call that starts the animation, so it is set
                // before the end listener enables save.
                BuyItemFinishActivity.this.bitmap = bitmap;

            }
        };
        // Requires the BuyItemResponse extra; its URL is the only text that gets encoded.
        asyncTask.execute(buyItemResponse.getData().getUrl());
    }


    /**
     * to bitmap.
     *
     * @param matrix bit matrix
     * @return bitmap
     */
    public static Bitmap toBitmap(BitMatrix matrix) {
        int height = matrix.getHeight();
        int width = matrix.getWidth();
        // RGB_565 has no alpha channel, which is enough for black and white modules.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++){
            for (int y = 0; y < height; y++){
                // Each matrix cell maps to one pixel, so a 300 by 300 matrix takes 90,000 setPixel
                // calls.
                bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK: Color.WHITE);
            }
        }
        return bmp;
    }

    /**
     * save image.
     *
     * @param view view
     */
	public void saveQRCode(View view) {
		FileOutputStream fos = null;
        try {
            File file = createImageFile();
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            galleryAddPic(file);
            Toast.makeText(getApplicationContext(), R.string.message_save_success,
                    Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.message_can_not_save_image,
                    Toast.LENGTH_SHORT).show();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after both success and failure, so the screen closes either way.
        done(view);
	}
	
	public void done(View view) {
		finish();
	}
    
    private File createImageFile() throws IOException {
    	String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Files go into the shared Pictures directory under FAST_NAIL_FOLDER, which is created if
        // it is missing.
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), FAST_NAIL_FOLDER);
        if(!folder.exists()) {
        	folder.mkdirs();
        }
        // createTempFile inserts generated characters between the prefix and suffix, so two saves
        // within the same second still get distinct names.
        File image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",         /* suffix */
            folder      /* directory */
        );

        return image;
    }
    
    private void galleryAddPic(File imageFile) {
    	Uri contentUri = Uri.fromFile(imageFile);
        // The scan broadcast asks the media scanner to index the file so that gallery apps can
        // list it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bitmap is still null if the task never reached onPostExecute, hence the check.
        if(bitmap != null) {
            bitmap.recycle();
        }
    }
}
