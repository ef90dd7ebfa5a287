/*
 * Registers BookingOptionViewModel with Dagger under its fully qualified class name. BindsModule
 * puts the instance into a String-keyed ViewModel map, and KeyModule adds the same name to a
 * String set.
 */
package vn.fenridor.fastnail.features.home.booking.options;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookingOptionViewModel_HiltModules {
  private BookingOptionViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.booking.options.BookingOptionViewModel")
    public abstract ViewModel binds(BookingOptionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on BindsModule.binds character for character, or the set entry
      // and the map key will name different things.
      return "vn.fenridor.fastnail.features.home.booking.options.BookingOptionViewModel";
    }
  }
}
