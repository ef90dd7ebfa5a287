/*
 * Registers BookingViewModel with Hilt's ViewModel support. BindsModule adds it to a ViewModel map
 * keyed by its class name, and KeyModule contributes the same name to a set of keys.
 */
package vn.fenridor.fastnail.features.home.booking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookingViewModel_HiltModules {
  private BookingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.booking.BookingViewModel")
    public abstract ViewModel binds(BookingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey above exactly, or the key set and the map entry disagree.
      return "vn.fenridor.fastnail.features.home.booking.BookingViewModel";
    }
  }
}
