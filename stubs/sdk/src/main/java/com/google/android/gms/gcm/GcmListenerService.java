/*
 * Stand-in for GCM's message service (play-services-gcm). Nothing delivers pushes here: the app's
 * subclass gets its messages when a caller (a test, as the push host would) calls
 * onMessageReceived.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {
  public void onMessageReceived(String from, Bundle data) {}

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
