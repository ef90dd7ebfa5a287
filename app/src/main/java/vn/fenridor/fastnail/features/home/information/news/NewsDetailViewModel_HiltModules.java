/*
 * Registers NewsDetailViewModel with Hilt: BindsModule binds it into a map of ViewModel bindings
 * keyed by its fully qualified class name, and KeyModule contributes that same name to a set of
 * strings.
 */
package vn.fenridor.fastnail.features.home.information.news;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsDetailViewModel_HiltModules {
  private NewsDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay equal to the string KeyModule.provide returns, as both name the same view
     * model.
     */
    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.information.news.NewsDetailViewModel")
    public abstract ViewModel binds(NewsDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.home.information.news.NewsDetailViewModel";
    }
  }
}
