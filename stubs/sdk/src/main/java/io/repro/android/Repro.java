/*
 * Stand-in for the Repro analytics SDK (io.repro:repro-android-sdk), which no registry reachable
 * here serves. It keeps what the apps hand it (user id, push token, tracked events, received
 * pushes) in memory instead of sending it to Repro's servers; what nothing here reads (setup token,
 * user profile, push and in-app message switches) it takes and drops.
 */
package io.repro.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Repro {
  private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());
  private static final List<Map<String, String>> RECEIVED_PUSHES = Collections.synchronizedList(new ArrayList<>());
  private static String userId;
  private static String pushRegistrationId;

  private Repro() {}

  public static void setup(Application application, String token) {
  }

  public static void enablePushNotification() {
  }

  public static void disableInAppMessagesOnForegroundTransition() {
  }

  public static void enableInAppMessagesOnForegroundTransition(Activity activity) {
  }

  public static void track(String event) {
    if (event != null) EVENTS.add(event);
  }

  public static void setUserID(String id) {
    userId = id;
  }

  public static void setStringUserProfile(String key, String value) {
  }

  public static void setIntUserProfile(String key, int value) {
  }

  public static void setPushRegistrationID(String id) {
    pushRegistrationId = id;
  }

  public static void markPushNotificationReceived(Context context, Map<String, String> data) {
    RECEIVED_PUSHES.add(new LinkedHashMap<>(data));
  }

  /** What the app has handed over so far, as Repro's dashboard would show it. */
  public static List<String> trackedEvents() {
    return new ArrayList<>(EVENTS);
  }

  public static List<Map<String, String>> receivedPushes() {
    return new ArrayList<>(RECEIVED_PUSHES);
  }

  public static String userId() {
    return userId;
  }

  public static String pushRegistrationId() {
    return pushRegistrationId;
  }
}
