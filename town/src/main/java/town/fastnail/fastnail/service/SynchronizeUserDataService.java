/*
 * Background service that refreshes the signed-in user's stored profile from the server. It reads
 * the current user from the application's user prefs and asks the API for that user's detail by
 * id. On success it passes the returned user to updateUser, so later reads of the prefs see server
 * data. Both outcomes are logged and also handed to FastNailCallback's own handling.
 */
package town.fastnail.fastnail.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.model.RegisterResponse;
import town.fastnail.fastnail.model.UserModel;

public class SynchronizeUserDataService extends IntentService {
    private static final String TAG = "SynchronizeUserData";

    public SynchronizeUserDataService() {
        // The tag also names the IntentService worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final FastNailApplication fastNailApplication = (FastNailApplication) getApplication();
        // The id of the locally stored user picks the record to fetch.
        UserModel user = fastNailApplication.getUserPrefs().getUser();
        fastNailApplication.getFastNailService().getUserDetail(user.getId(),
                new FastNailCallback<RegisterResponse>(this) {
            @Override
            public void success(RegisterResponse registerResponse, Response response1) {
                // The base callback runs before the prefs update.
                super.success(registerResponse, response1);
                fastNailApplication.getUserPrefs().updateUser(registerResponse.getUser());
                Log.d(TAG,"Synchronize User Data success");
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Log.d(TAG,"Synchronize User Data fail");
                super.failure(retrofitError);
            }
        });
    }
}
