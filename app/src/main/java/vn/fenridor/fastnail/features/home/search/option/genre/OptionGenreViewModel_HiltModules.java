/*
 * Registers OptionGenreViewModel with Hilt under its fully qualified class name. BindsModule maps
 * that name to the view model, and KeyModule adds the same name to a set of strings. The two
 * string literals must stay identical, so both need editing if the class is moved or renamed.
 */
package vn.fenridor.fastnail.features.home.search.option.genre;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OptionGenreViewModel_HiltModules {
  private OptionGenreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.search.option.genre.OptionGenreViewModel")
    public abstract ViewModel binds(OptionGenreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.home.search.option.genre.OptionGenreViewModel";
    }
  }
}
