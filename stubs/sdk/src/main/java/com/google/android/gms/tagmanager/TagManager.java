/*
 * Stand-in for Google Tag Manager (play-services-tagmanager), which no registry reachable here
 * serves: one data layer per process that keeps what the app pushes.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;

public class TagManager {
  private static TagManager instance;
  private final DataLayer dataLayer = new DataLayer();

  private TagManager() {}

  public static synchronized TagManager getInstance(Context context) {
    if (instance == null) {
      instance = new TagManager();
    }
    return instance;
  }

  public DataLayer getDataLayer() {
    return dataLayer;
  }
}
