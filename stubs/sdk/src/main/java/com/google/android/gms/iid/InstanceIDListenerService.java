/*
 * Stand-in for Instance ID's token-refresh service (play-services-iid): the app's subclass is told
 * to refresh its token when a caller calls onTokenRefresh.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {
  public void onTokenRefresh() {}

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
