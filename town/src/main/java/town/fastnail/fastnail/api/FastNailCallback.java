/*
 * Base Retrofit callback that logs the user out when the server answers 401 and otherwise does
 * nothing, so subclasses supply success and any other error handling. The application object is
 * reached through the stored context, and any exception on that path is printed rather than
 * thrown.
 */
package town.fastnail.fastnail.api;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;

public abstract class FastNailCallback<T> implements Callback<T> {

    Context context;

    public FastNailCallback(Context context) {
        this.context = context;
    }

    @Override
    public void success(T t, Response response) {
    }

    @Override
    public void failure(RetrofitError error) {
        Response response = error.getResponse();
        // A network error with no HTTP reply gives a null response, so only a real 401 status
        // reaches the logout path.
        if (response != null && response.getStatus() == 401) {
            FastNailApplication app = null;
            try {
                // A Service or an Activity reaches the application through getApplication, and a
                // FastNailApplication context is cast directly; any other Context leaves app null.
                if (context instanceof Service) {
                    app = (FastNailApplication) ((Service) context).getApplication();
                } else if (context instanceof Activity) {
                    app = (FastNailApplication) ((Activity) context).getApplication();
                } else if (context instanceof FastNailApplication) {
                    app = (FastNailApplication) context;
                }
                // With no context (a screen that hands on a parent it does not have), app stays
                // null and the NullPointerException here is caught below.
                if (app.isLoggedIn()) {
                    app.logout(this.context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
