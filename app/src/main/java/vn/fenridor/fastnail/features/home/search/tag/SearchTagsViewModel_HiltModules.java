/*
 * Registers SearchTagsViewModel with the view model multibindings: BindsModule places the view
 * model in a map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * string set.
 */
package vn.fenridor.fastnail.features.home.search.tag;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchTagsViewModel_HiltModules {
  private SearchTagsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed: the container supplies the SearchTagsViewModel it builds and stores it in
     * the map under this key.
     */
    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.search.tag.SearchTagsViewModel")
    public abstract ViewModel binds(SearchTagsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.home.search.tag.SearchTagsViewModel";
    }
  }
}
