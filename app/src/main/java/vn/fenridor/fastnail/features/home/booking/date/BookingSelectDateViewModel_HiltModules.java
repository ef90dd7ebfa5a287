/*
 * Registers BookingSelectDateViewModel with Hilt's view model lookup. BindsModule puts the view
 * model into a map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of keys.
 */
package vn.fenridor.fastnail.features.home.booking.date;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookingSelectDateViewModel_HiltModules {
  private BookingSelectDateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This string key must match the name KeyModule returns, or the map entry and the key set
     * would disagree.
     */
    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.booking.date.BookingSelectDateViewModel")
    public abstract ViewModel binds(BookingSelectDateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one element to the shared string set alongside other view models' keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.home.booking.date.BookingSelectDateViewModel";
    }
  }
}
