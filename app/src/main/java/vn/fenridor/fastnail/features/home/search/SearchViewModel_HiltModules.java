/*
 * Adds SearchViewModel to Hilt's view-model lookup. BindsModule binds the class into a ViewModel
 * map under its fully qualified name. KeyModule contributes that identical name to a set of string
 * keys.
 */
package vn.fenridor.fastnail.features.home.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.search.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This literal matches the StringKey above character for character, so the map entry and the
     * set entry line up.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.home.search.SearchViewModel";
    }
  }
}
