/* Stand-in for the Repro SDK's log helper (io.repro.android.Log): writes to Android's log. */
package io.repro.android;

public final class Log {
  private static final String TAG = "Repro";

  private Log() {}

  public static void d(String message) {
    android.util.Log.d(TAG, message);
  }
}
