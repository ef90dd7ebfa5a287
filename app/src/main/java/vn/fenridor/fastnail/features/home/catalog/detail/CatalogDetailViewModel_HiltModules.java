/*
 * Registers CatalogDetailViewModel through two Dagger modules. BindsModule puts it into a
 * string-keyed map of ViewModel bindings, and KeyModule adds the same key to a set of strings.
 */
package vn.fenridor.fastnail.features.home.catalog.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class CatalogDetailViewModel_HiltModules {
  private CatalogDetailViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailViewModel")
    public abstract ViewModel binds(CatalogDetailViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds, so that the set entry and the map entry
      // name the same view model.
      return "vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailViewModel";
    }
  }
}
