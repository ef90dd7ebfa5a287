/*
 * Shows the settings screen. It has three notification switches, a user code label and links to
 * terms, privacy, credits, contact and an external site. When the user is logged in, onCreate
 * starts two independent requests. One refreshes the stored user. The other loads the server's
 * setting list into _settingResult and sets each switch from it. Each switch listener finds its
 * setting by name in that shared list, sets the value to 1 or 0 and sends it through
 * updateSetting. Until the setting list has arrived, toggling a switch changes only the switch
 * itself.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import io.repro.android.Repro;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.Loading;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.localstore.UserSharedPreferences;
import town.fastnail.fastnail.model.RegisterResponse;
import town.fastnail.fastnail.model.RequestResult;
import town.fastnail.fastnail.model.Setting;
import town.fastnail.fastnail.model.UserModel;
import town.fastnail.fastnail.setting.SettingResult;

public class OtherActivity extends FastNailActivity
{
    /**
     * Holds the stored user at first and is replaced once callAPIGetUserDetail succeeds. It stays
     * null when the user is not logged in, so the label code below skips it.
     */
    private UserModel userModel;
    /**
     * Null until getSetting succeeds. Every switch listener tests it first and edits the Setting
     * objects inside it, so the list is shared, mutable state between the loader and the
     * listeners.
     */
    private SettingResult _settingResult;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);

        if (getFastNailApplication().getUserPrefs().isLoggedIn())
        {
            // The cached user is read right away so the label can be filled now. The refreshed
            // user from the detail request only arrives later, through the callback.
            userModel = getFastNailApplication().getUserPrefs().getUser();
            callAPIGetUserDetail();
        }

        final SwitchCompat switchMail = (SwitchCompat) findViewById(R.id.switchMail);
        final SwitchCompat switchPush = (SwitchCompat) findViewById(R.id.switchPush);
        final SwitchCompat switchMangaMail = (SwitchCompat) findViewById(R.id.switchMangaMail);

        TextView tvUserId = (TextView) findViewById(R.id.tv_userId);
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        // This fixed label matches the version text that appappVersionClick shows in its toast.
        tvVersion.setText("ver.1.0.57 (129)");

        // The label uses the stored user's code. A later detail response updates userModel but
        // does not rewrite this label.
        if (userModel != null)
        {
            if (!TextUtils.isEmpty(userModel.getCode()))
            {
                tvUserId.setText("" + userModel.getCode());
            }
        }

        // Drives the "send_reminder_email" setting. Checked becomes value 1 with the "on" title,
        // and unchecked becomes 0 with the "off" title.
        switchMail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1)
            {

                Repro.track(
                        getString(R.string.repro_title_other) + " " + getString(
                                R.string.repro_action_notifi_booking_click));
                if (_settingResult != null)
                {
                    // The whole list is scanned rather than stopping at the first hit. If two
                    // entries have the same name, each one is updated and sent.
                    for (int j = 0; j < _settingResult.getSettingList().size(); j++)
                    {
                        Setting st = _settingResult.getSettingList().get(j);
                        if (st.getName().equals("send_reminder_email"))
                        {
                            if (switchMail.isChecked())
                            {
                                st.setValue(1);
                                switchMail.setText(getString(R.string.title_on));
                            }
                            else
                            {
                                st.setValue(0);
                                switchMail.setText(getString(R.string.title_off));
                            }
                            // The value is set on the Setting before this call because
                            // updateSetting reads the name and value from the object when it
                            // builds the request.
                            updateSetting(st);
                        }
                    }
                }
            }
        });


        // Same pattern as the mail switch, but for the "send_reminder_fastnailice" setting.
        switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1)
            {

                Repro.track(
                        getString(R.string.repro_title_other) + " " + getString(
                                R.string.repro_action_notifi_booking_click));
                if (_settingResult != null)
                {
                    for (int j = 0; j < _settingResult.getSettingList().size(); j++)
                    {
                        Setting st = _settingResult.getSettingList().get(j);
                        if (st.getName().equals("send_reminder_fastnailice"))
                        {
                            if (switchPush.isChecked())
                            {
                                st.setValue(1);
                                switchPush.setText(getString(R.string.title_on));
                            }
                            else
                            {
                                st.setValue(0);
                                switchPush.setText(getString(R.string.title_off));
                            }
                            updateSetting(st);
                        }
                    }
                }
            }
        });

        // Logged-out users cannot toggle this switch, and no setting list is loaded for them
        // anyway.
        if (!getFastNailApplication().getUserPrefs().isLoggedIn())
        {
            switchMangaMail.setEnabled(false);
        }

        // Drives "send_magazine_email". Turning it on is refused when the refreshed user is
        // flagged as unsubscribed.
        switchMangaMail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                Repro.track(getString(R.string.repro_title_other) + " " + getString(R.string.repro_action_send_email_click));
                if (_settingResult != null)
                {
                    for (int j = 0; j < _settingResult.getSettingList().size(); j++)
                    {
                        Setting st = _settingResult.getSettingList().get(j);
                        if (st.getName().equals("send_magazine_email"))
                        {
                            if (switchMangaMail.isChecked())
                            {
                                // When the flag is 1, the switch is forced back off and the user
                                // is handed to activity.actionWhenUserSelectSubscribe instead of
                                // storing 1.
                                if (userModel.getIsBmUnsubscribed() == 1)
                                {
                                    // setChecked(false) runs this listener again in its unchecked
                                    // branch, which stores 0 and sends it. Then this call goes on
                                    // to the updateSetting below and sends the same object again.
                                    switchMangaMail.setChecked(false);
                                    activity.actionWhenUserSelectSubscribe(userModel);
                                }
                                else
                                {
                                    st.setValue(1);
                                    switchMangaMail.setText(getString(R.string.title_on));
                                }

                            }
                            else
                            {
                                st.setValue(0);
                                switchMangaMail.setText(getString(R.string.title_off));
                            }
                            // Sends the current value of st after whichever branch ran.
                            updateSetting(st);
                        }
                    }
                }
            }
        });


        // Check login
        if (UserSharedPreferences.getInstance(this).isLoggedIn())
        {
            // The loading dialog and the callbacks use getParent() because this screen runs inside
            // a parent group activity, as the click handlers' casts show.
            Loading.show(getParent(), getResources().getString(R.string.loading));
            getFastNailApplication().getFastNailService().getSetting(new FastNailCallback<SettingResult>(getParent())
            {
                @Override
                public void success(SettingResult arg0, Response arg1)
                {
                    super.success(arg0, arg1);
                    Loading.hide();
                    // The list is saved before the switches are set. So any switch whose state
                    // changes here runs its listener, which finds the setting and sends the same
                    // value back through updateSetting.
                    _settingResult = arg0;
                    // Each known name sets its own switch: value 1 turns it on and any other value
                    // turns it off. Names that match none of the three are ignored.
                    for (int i = 0; i < arg0.getSettingList().size(); i++)
                    {
                        Setting st = arg0.getSettingList().get(i);
                        if (st.getName().equals("send_reminder_email"))
                        {
                            if (st.getValue() == 1)
                            {
                                switchMail.setChecked(true);
                            }
                            else
                            {
                                switchMail.setChecked(false);
                            }
                        }
                        else if (st.getName().equals("send_reminder_fastnailice"))
                        {
                            if (st.getValue() == 1)
                            {
                                switchPush.setChecked(true);
                            }
                            else
                            {
                                switchPush.setChecked(false);
                            }
                        }
                        else if (st.getName().equals("send_magazine_email"))
                        {
                            if (st.getValue() == 1)
                            {
                                switchMangaMail.setChecked(true);
                            }
                            else
                            {
                                switchMangaMail.setChecked(false);
                            }
                        }
                    }

                }

                @Override
                public void failure(RetrofitError e)
                {
                    // The dialog is hidden before the toast so a failed load does not leave it on
                    // screen. The switches keep their layout defaults.
                    Loading.hide();
                    Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                    super.failure(e);
                }
            });
        }
    }

    /**
     * Sends one setting as a map with "name" and "value". The int value becomes its decimal
     * string, so 1 goes out as "1". Success and failure only run the base callback, and a failed
     * send does not undo the switch.
     */
    private void updateSetting(Setting st)
    {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", st.getName());
        map.put("value", st.getValue() + "");

        SwitchCompat switchMangaMail = (SwitchCompat) findViewById(R.id.switchMangaMail);
        getFastNailApplication().getFastNailService().updateSetting(map, new FastNailCallback<RequestResult>(getParent())
        {
            @Override
            public void success(RequestResult arg0, Response arg1)
            {
                super.success(arg0, arg1);
            }

            @Override
            public void failure(RetrofitError arg0)
            {
                super.failure(arg0);
            }
        });
    }

    /**
     * Opens the terms page inside the parent group. The URL is a fixed base address plus a string
     * resource. Any entry already keyed "WebViewActivity" is removed before the new one is pushed
     * under that key.
     */
    public void termClick(View view)
    {
        Repro.track(getString(R.string.repro_title_other) + " " + getString(R.string.repro_action_term_of_use_click));
        FastNailGroupActivity parent = (FastNailGroupActivity) getParent();
        Intent intent = new Intent(getParent(), WebViewActivity.class);
        intent.putExtra("extra_url", "http://api.salon.example/" + getString(R.string.url_term));
        parent.removeActivty("WebViewActivity");
        parent.push("WebViewActivity", intent);
    }

    public void branchSiteClick(View view)
    {
        Repro.track(getString(R.string.repro_title_other) + " " + getString(R.string.repro_action_branchsite_click));
        // Unlike the other links, this one leaves the group and hands the fixed address to
        // whatever app handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.salon.example/")));
    }

    public void privatePolicyClick(View view)
    {
        Repro.track(getString(R.string.repro_title_other) + " " + getString(R.string.repro_action_privacy_click));
        // Same removal and push under the "WebViewActivity" key as termClick, but with the privacy
        // policy resource.
        FastNailGroupActivity parent = (FastNailGroupActivity) getParent();
        Intent intent = new Intent(getParent(), WebViewActivity.class);
        intent.putExtra("extra_url", "http://api.salon.example/" + getString(R.string.url_private_policy));
        parent.removeActivty("WebViewActivity");
        parent.push("WebViewActivity", intent);
    }

    public void appVersionClick(View view)
    {
        // Shows the same fixed version text as the label, centred on screen, without a Repro
        // event.
        Toast toast = Toast.makeText(this, "FastNail - version " + "1.0.57", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void appCreditClick(View view)
    {
        Repro.track(getString(R.string.repro_title_other) + " " + getString(R.string.repro_action_credit_click));
        // Same removal and push as termClick, but with the credits resource.
        FastNailGroupActivity parent = (FastNailGroupActivity) getParent();
        Intent intent = new Intent(getParent(), WebViewActivity.class);
        intent.putExtra("extra_url", "http://api.salon.example/" + getString(R.string.url_app_credit));
        parent.removeActivty("WebViewActivity");
        parent.push("WebViewActivity", intent);
    }

    /**
     * Pushes the contact screen into the parent group under "ContactActivity" after removing any
     * entry with that key. No tracking event is sent.
     */
    public void contactClick(View view)
    {
        Intent intent = new Intent(getParent(), ContactActivity.class);
        FastNailGroupActivity parent = (FastNailGroupActivity) getParent();
        parent.removeActivty("ContactActivity");
        parent.push("ContactActivity", intent);
    }

    /**
     * Only called when logged in, because it reads the stored user's id and sends it as "id". On
     * success it replaces userModel and writes the fresh user back to the preferences, so later
     * getUser calls see it. A failure leaves the cached user in place.
     */
    private void callAPIGetUserDetail()
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", String.valueOf(getFastNailApplication().getUserPrefs().getUser().getId()));
        getFastNailApplication().getFastNailService().getUserDetail(map, new FastNailCallback<RegisterResponse>(this.getParent())
        {
            @Override
            public void success(RegisterResponse registerResponse, Response response)
            {
                super.success(registerResponse, response);
                userModel = registerResponse.getUser();
                getFastNailApplication().getUserPrefs().updateUser(userModel);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                super.failure(retrofitError);
            }
        });
    }
}
