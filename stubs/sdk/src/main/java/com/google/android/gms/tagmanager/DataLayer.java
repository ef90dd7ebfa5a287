/*
 * Stand-in for Tag Manager's data layer (play-services-tagmanager): takes the pushed events; with
 * no tags to feed, it drops them.
 */
package com.google.android.gms.tagmanager;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataLayer {
  DataLayer() {}

  /** mapOf("event", "openScreen", "screenName", "X") -> {event=openScreen, screenName=X}. */
  public static Map<String, Object> mapOf(Object... keysAndValues) {
    if (keysAndValues.length % 2 != 0) {
      throw new IllegalArgumentException("odd number of arguments");
    }
    Map<String, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
    }
    return map;
  }

  public void push(Map<String, Object> update) {
  }
}
