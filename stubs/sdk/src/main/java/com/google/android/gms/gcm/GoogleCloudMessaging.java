/*
 * Stand-in for Google Cloud Messaging (play-services-gcm), which no registry reachable here
 * serves. register() hands out this app install's registration id (made once, kept in the app's
 * preferences) instead of asking Google's servers for one.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class GoogleCloudMessaging {
  public static final String INSTANCE_ID_SCOPE = "GCM";

  private final Context context;

  private GoogleCloudMessaging(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public static GoogleCloudMessaging getInstance(Context context) {
    return new GoogleCloudMessaging(context);
  }

  public String register(String... senderIds) throws IOException {
    if (senderIds == null || senderIds.length == 0) {
      throw new IOException("MISSING_SENDER");
    }
    return InstanceID.getInstance(context).getToken(String.join(",", senderIds), INSTANCE_ID_SCOPE);
  }
}
