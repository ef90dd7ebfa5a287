/*
 * Stand-in for Tag Manager's data layer (play-services-tagmanager): keeps the pushed events in
 * memory in the order they came.
 */
package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataLayer {
  private final List<Map<String, Object>> pushed = Collections.synchronizedList(new ArrayList<>());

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
    pushed.add(new LinkedHashMap<>(update));
  }

  /** What the app has pushed so far. */
  public List<Map<String, Object>> pushed() {
    return new ArrayList<>(pushed);
  }
}
