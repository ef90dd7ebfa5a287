/*
 * Handles the server reply to MainRegisterTask's push-registration upload. It keeps the task, to
 * reach its activity's application context, and the token that was sent. On success it records the
 * token and 129 under the same two keys that LoginActivity.registerPush writes, which MainActivity
 * checks on later launches. On failure it only logs before the base callback handles the error.
 */
package town.fastnail.fastnail.activity;

import android.content.Context;
import android.util.Log;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.localstore.StoreLocal;
import town.fastnail.fastnail.model.RequestResult;

class MainRegisterCallback extends FastNailCallback<RequestResult>{
    final MainRegisterTask owner;
    final String token;

    MainRegisterCallback(MainRegisterTask task, Context context,String value) {
        super(context);
        this.owner = task;
        this.token = value;
    }

    @Override
    public void success(RequestResult requestResult, Response response) {
        super.success(requestResult, response);
        Log.d("MainActivity", "registerNotification success");
        super.success(requestResult, response);
        StoreLocal.save(owner.activity.getApplicationContext(), "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.NOTIFICATION", token);
        StoreLocal.save(owner.activity.getApplicationContext(), "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.VERSION_CODE", 129);
    }

    @Override
    public void failure(RetrofitError error) {
        Log.d("MainActivity", "registerNotification failure");
        super.failure(error);
    }
}
