/*
 * Registers BookingBookedDetailViewModel with Hilt's ViewModel support. BindsModule puts it into a
 * ViewModel map under its class name, and KeyModule adds that same name to a set of keys.
 */
package vn.fenridor.fastnail.features.home.booking.booked;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookingBookedDetailViewModel_HiltModules {
  private BookingBookedDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.booking.booked.BookingBookedDetailViewModel")
    public abstract ViewModel binds(BookingBookedDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the StringKey on binds exactly, or the key set and the map entry no longer
      // match.
      return "vn.fenridor.fastnail.features.home.booking.booked.BookingBookedDetailViewModel";
    }
  }
}
