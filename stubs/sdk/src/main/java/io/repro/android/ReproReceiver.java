/*
 * Stand-in for the Repro SDK's push receiver (see Repro): a received push is recorded with
 * Repro.markPushNotificationReceived, as Repro's own receiver would report it.
 */
package io.repro.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReproReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras == null) {
      return;
    }
    Map<String, String> data = new LinkedHashMap<>();
    for (String key : extras.keySet()) {
      Object value = extras.get(key);
      data.put(key, value == null ? null : String.valueOf(value));
    }
    Repro.markPushNotificationReceived(context, data);
  }
}
