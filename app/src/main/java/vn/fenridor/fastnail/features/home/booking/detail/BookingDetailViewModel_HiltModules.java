/*
 * Registers BookingDetailViewModel with Dagger multibindings. BindsModule puts the injected
 * instance into a String-keyed map of ViewModel, and KeyModule adds a String to a set. Both use
 * the same fully qualified class-name literal, so a name found in the set also keys the map entry.
 */
package vn.fenridor.fastnail.features.home.booking.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookingDetailViewModel_HiltModules {
  /**
   * The private constructor means the outer class only groups the two modules and cannot be
   * instantiated.
   */
  private BookingDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.booking.detail.BookingDetailViewModel")
    public abstract ViewModel binds(BookingDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.home.booking.detail.BookingDetailViewModel";
    }
  }
}
