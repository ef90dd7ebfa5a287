/*
 * Stand-in for Google's Instance ID (play-services-iid). The id of this app install is made once
 * and kept in the app's preferences; a token names the install, the sender and the scope.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
  private static final String PREFS = "com.google.android.gms.iid.stand-in";

  private final Context context;

  private InstanceID(Context context) {
    this.context = context;
  }

  public static InstanceID getInstance(Context context) {
    return new InstanceID(context.getApplicationContext() != null ? context.getApplicationContext() : context);
  }

  public String getId() {
    SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    String id = prefs.getString("id", null);
    if (id == null) {
      id = UUID.randomUUID().toString().replace("-", "");
      prefs.edit().putString("id", id).commit();
    }
    return id;
  }

  public String getToken(String authorizedEntity, String scope) throws IOException {
    if (authorizedEntity == null || authorizedEntity.isEmpty()) {
      throw new IOException("MISSING_SENDER");
    }
    return getId() + ":" + scope + ":" + authorizedEntity;
  }
}
