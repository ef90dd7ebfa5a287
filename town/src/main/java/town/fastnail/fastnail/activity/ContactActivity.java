/*
 * Contact form screen that fills in the name and email from the stored user and loads the subject
 * choices into a spinner. contactConfig returns the subject list, which becomes spinner entries
 * after a placeholder in slot 0. sendClick checks the fields in order, posts them with device and
 * app details through sendContact, and on success shows a dialog that closes the screen. Taps on
 * fields, subject selections and the send click each record a Repro event. A Loading overlay on
 * the parent covers each request and is hidden in both callbacks.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.newrelic.agent.android.instrumentation.Trace;

import io.repro.android.Repro;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.Loading;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.adapter.SpinnerAdapter;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.booking.BookingConfigResult;
import town.fastnail.fastnail.localstore.UserSharedPreferences;
import town.fastnail.fastnail.model.RequestResult;
import town.fastnail.fastnail.model.UserModel;

public class ContactActivity extends FastNailActivity {
    /**
     * Stays null until the subject list arrives. The spinner listener and sendClick check for null
     * before using it.
     */
    private SpinnerAdapter contactAdapter = null;
    private View rootView = null;
    private EditText txtName = null;
    private EditText txtEmail = null;
    private EditText txtContent = null;
    /**
     * Lets anonymous callbacks reach the activity, since "this" inside them is the callback.
     */
    private Activity activity = this;
    @Override
    @Trace
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        rootView = findViewById(R.id.rootView);
        // Query for contactConfig, asking for the contact_subject setting.
        HashMap<String, String> values = new HashMap<>();
        values.put("key", "contact_subject");
        // The stored user may be null, or lack a name or email. Each prefill checks both.
        final UserModel userModel = UserSharedPreferences.getInstance(this).getUser();
        txtName = findViewById(R.id.txtName);
        txtEmail = findViewById(R.id.txtEmail);
        txtContent = findViewById(R.id.txtContent);
        if (userModel != null && userModel.getName() != null) {
            txtName.setText(userModel.getName());
        }
        if (userModel != null && userModel.getEmail() != null) {
            txtEmail.setText(userModel.getEmail());
        }
        // Tapping a field only records a Repro event built from the contact title and the field's
        // label.
        txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Repro.track(getString(R.string.repro_title_contact) + " " + getString(R.string.title_contact_name));
            }
        });

        txtEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Repro.track(getString(R.string.repro_title_contact) + " " + getString(R.string.title_contact_email));
            }
        });
        txtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Repro.track(getString(R.string.repro_title_contact) + " " + getString(R.string.title_contact_content));
            }
        });
        final Spinner contactSpinner = findViewById(R.id.spiner);
        contactSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Repro.track(getString(R.string.repro_title_contact) + " " + getString(R.string.title_contact_question));
                // Records the chosen position so getValueName can return that subject when the
                // form is sent.
                if (contactAdapter != null ) {
                    contactAdapter.setSelectedPosition(position);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Loading.show(getParent(), getResources().getString(R.string.loading));
        // Kept as ContactActivity because "this" inside the callback below is the callback, not
        // the activity.
        ContactActivity context = this;
        getFastNailApplication().getFastNailService().contactConfig(values, new FastNailCallback<BookingConfigResult>(this) {
            @Override
            public void success(BookingConfigResult bookingConfigResult, Response response) {
                super.success(bookingConfigResult, response);
                // If the list is null, the spinner gets no adapter and contactAdapter stays null,
                // so no subject is sent.
                if (bookingConfigResult.getBookingConfig().getContactSubjectList() != null) {
                    // One slot longer than the list, because slot 0 holds the placeholder prompt.
                    String[] contacts = new String[bookingConfigResult.getBookingConfig().getContactSubjectList().size() + 1];
                    contacts[0] = getString(R.string.title_contact_question);
                    // The loop has no update clause. The index expression ++i is evaluated before
                    // the right side, so subjects [A, B] give i=0 writing slot 1 with get(0)=A,
                    // then i=1 writing slot 2 with get(1)=B. The result is [prompt, A, B].
                    for (int i = 0; i < bookingConfigResult.getBookingConfig().getContactSubjectList().size();) {
                        contacts[++i] = bookingConfigResult.getBookingConfig().getContactSubjectList().get(i - 1);
                    }
                    contactAdapter = new SpinnerAdapter(context, contacts);
                    contactSpinner.setAdapter(contactAdapter);
                    // Starts on the placeholder, which sendClick treats as no subject chosen.
                    contactSpinner.setSelection(0, true);
                    contactAdapter.setSelectedPosition(0);
                }
                Loading.hide();
            }

            @Override
            public void failure(RetrofitError error) {
                Loading.hide();
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

    /**
     * This method is send repro when input send button
     *
     * @param view View
     */
    public void sendClick(View view) {
        Repro.track(getString(R.string.repro_title_contact) + " " + getString(R.string.repro_action_input_click));
        // Hides the keyboard, if a view has focus, before any Snackbar is shown.
        View view1 = getCurrentFocus();
        if (view1 != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
        }
        // The checks run in order and stop at the first failure. Because the empty check comes
        // first, an empty email gets the email1 message rather than the format message.
        if (txtName.getText().toString().length() == 0) {
            Snackbar.make(rootView, R.string.title_contact_error_name, Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (txtEmail.getText().toString().length() == 0 ) {
            Snackbar.make(rootView, R.string.title_contact_error_email1, Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(txtEmail.getText().toString()).matches()) {
            Snackbar.make(rootView, R.string.title_contact_error_email2, Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (txtContent.getText().toString().length() == 0) {
            Snackbar.make(rootView, R.string.title_contact_error_content, Snackbar.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> values = new HashMap<>();
        values.put("name", txtName.getText().toString());
        values.put("email", txtEmail.getText().toString());
        // Sends a subject only for a real choice. Position 0 is the placeholder and is left out.
        if (contactAdapter != null && contactAdapter.getSelectedPosition() > 0) {
            values.put("subject", contactAdapter.getValueName());
        }
        values.put("content", txtContent.getText().toString());
        values.put("is_send_email", "1");
        // Describes the device and app: OS release, getVersionName(this) and device model, filled
        // into a string resource.
        String info = getString(R.string.text_contact_app_information, Build.VERSION.RELEASE, getVersionName(this), Build.MODEL);
        values.put("app_information",info );
        Log.d("app_information", info);
        Loading.show(getParent(), getResources().getString(R.string.loading));
        getFastNailApplication().getFastNailService().sendContact(values, new FastNailCallback<RequestResult>(this) {
            @Override
            public void success(RequestResult bookingConfigResult, Response response) {
                super.success( bookingConfigResult, response);
                // Hides the overlay and shows the dialog on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loading.hide();
                        showDialogSendContactSuccessfull();
                    }
                });

            }

            @Override
            public void failure(RetrofitError error) {
                Loading.hide();
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });

    }

    /**
     * this method is back click
     * @param v View
     */
    public void back(View v) {
        // Moves the whole task to the background, then finishes this activity.
        this.moveTaskToBack(false);
        this.finish();
    }

    /**
     * Show dialog after the contact was sent successfully.
     */
    private void showDialogSendContactSuccessfull() {
        // Uses the hosting parent activity as the dialog's context.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getParent());
        alertDialogBuilder.setMessage(getString(R.string.message_send_contact_successful));
        // The dialog cannot be cancelled, so only OK dismisses it. OK then leaves the screen the
        // same way back does.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton(
                getString(R.string.label_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        activity.moveTaskToBack(false);
                        activity.finish();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
