/*
 * Scans a QR code with the device camera and sends its text to the server as a login token.
 * onCreate wires the scan button and starts a first scan straight away. scan launches the camera
 * through the parent activity, and onActivityResult receives the picture. decode turns the picture
 * into text with ZXing, and sendToken posts that text. txtMessage is the one piece of shared
 * state: every step that ends early or finishes reports to the user by writing into it.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.model.APIResponse;

/**
 * Logs the user in on another screen (the salon's or the web site's) by scanning the QR code it
 * shows: the code's text is sent to /userqrlogins/update for the logged-in user.
 */
public class QRCodeLoginActivity extends FastNailActivity {
    /**
     * Request code that onActivityResult matches; results arriving with any other code are
     * ignored.
     */
    static final int REQUEST_SCAN = 1;
    private TextView txtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_login);
        txtMessage = (TextView) findViewById(R.id.txtMessage);
        findViewById(R.id.btnScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scan();
            }
        });
        // Scanning starts as soon as the screen opens, and the button only repeats it, for example
        // after a failed read.
        scan();
    }

    private void scan() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app to answer the intent, startActivityForResult would throw
        // ActivityNotFoundException, so the screen shows a message and stops here.
        if (intent.resolveActivity(getPackageManager()) == null) {
            txtMessage.setText(R.string.message_no_camera);
            return;
        }
        // Started from the tab group, which hands the result back (FastNailTabMyPageGroupActivity).
        getParent().startActivityForResult(intent, REQUEST_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures, other request codes and results without extras end here silently,
        // and the message stays as it was.
        if (requestCode != REQUEST_SCAN || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // When no output file is requested, the camera app returns a small bitmap under the "data"
        // extra, and that picture is what gets decoded.
        String token = decode((Bitmap) data.getExtras().get("data"));
        if (token == null) {
            txtMessage.setText(R.string.message_qr_login_no_code);
            return;
        }
        sendToken(token);
    }

    /** The text of the QR code in the picture, or null when there is none. */
    static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The array holds width times height ARGB ints, for example 160 by 120 gives 19200. The
        // stride passed next equals the width because rows are packed with no padding.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // HybridBinarizer turns the luminance into black and white. With no hints,
            // MultiFormatReader tries every format it supports, so other barcode kinds can also
            // yield text.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    void sendToken(String token) {
        HashMap<String, String> params = new HashMap<>();
        // The scanned text goes to the server unchanged under the key qr_token.
        params.put("qr_token", token);
        getFastNailApplication().getFastNailService().updateTokenQRLogin(params, new FastNailCallback<APIResponse>(this) {
            @Override
            public void success(APIResponse apiResponse, Response response) {
                txtMessage.setText(R.string.message_qr_login_done);
            }

            @Override
            public void failure(RetrofitError error) {
                // The base callback's failure handling runs first, and then the screen states that
                // the login did not go through.
                super.failure(error);
                txtMessage.setText(R.string.message_qr_login_failed);
            }
        });
    }
}
