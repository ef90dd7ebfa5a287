/*
 * Registers StoreDetailViewModel with Dagger under its fully qualified class name. BindsModule
 * adds the instance to a String-keyed ViewModel map, and KeyModule adds the same name to a String
 * set.
 */
package vn.fenridor.fastnail.features.home.booking.store.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StoreDetailViewModel_HiltModules {
  private StoreDetailViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.booking.store.detail.StoreDetailViewModel")
    public abstract ViewModel binds(StoreDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on BindsModule.binds exactly, or the set entry and the map key
      // will refer to different names.
      return "vn.fenridor.fastnail.features.home.booking.store.detail.StoreDetailViewModel";
    }
  }
}
