/*
 * Registers OptionColorViewModel through two Dagger modules. BindsModule places the class in a
 * ViewModel map keyed by its fully qualified name. KeyModule adds that same name to a set of
 * strings, so both collections identify the same view model.
 */
package vn.fenridor.fastnail.features.home.search.option.color;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OptionColorViewModel_HiltModules {
  private OptionColorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.search.option.color.OptionColorViewModel")
    public abstract ViewModel binds(OptionColorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must stay identical to the StringKey literal on binds().
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.home.search.option.color.OptionColorViewModel";
    }
  }
}
