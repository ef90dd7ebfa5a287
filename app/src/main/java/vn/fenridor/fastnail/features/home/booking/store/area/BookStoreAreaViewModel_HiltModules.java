/*
 * Registers BookStoreAreaViewModel with Dagger under its fully qualified class name. BindsModule
 * places the instance in a String-keyed ViewModel map, and KeyModule adds the identical name to a
 * String set.
 */
package vn.fenridor.fastnail.features.home.booking.store.area;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookStoreAreaViewModel_HiltModules {
  private BookStoreAreaViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.booking.store.area.BookStoreAreaViewModel")
    public abstract ViewModel binds(BookStoreAreaViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the @StringKey on BindsModule.binds exactly, or the set entry and the map key
      // stop naming the same ViewModel.
      return "vn.fenridor.fastnail.features.home.booking.store.area.BookStoreAreaViewModel";
    }
  }
}
