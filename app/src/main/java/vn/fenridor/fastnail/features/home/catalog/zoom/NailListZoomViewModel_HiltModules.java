/*
 * Holds two Dagger modules that register NailListZoomViewModel with Hilt's view model lookup.
 * BindsModule puts the view model into a map of ViewModel bindings keyed by its fully qualified
 * class name. KeyModule adds the same name to a set of strings, so both entries use one identical
 * key.
 */
package vn.fenridor.fastnail.features.home.catalog.zoom;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NailListZoomViewModel_HiltModules {
  private NailListZoomViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomViewModel")
    public abstract ViewModel binds(NailListZoomViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomViewModel";
    }
  }
}
