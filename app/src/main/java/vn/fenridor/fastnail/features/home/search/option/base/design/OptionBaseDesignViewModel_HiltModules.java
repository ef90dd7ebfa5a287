/*
 * Wires OptionBaseDesignViewModel into Hilt with two modules. BindsModule maps the ViewModel under
 * its fully qualified class name. KeyModule puts that same name into a set of string keys. The two
 * literals must agree for the set and the map to refer to the same view model.
 */
package vn.fenridor.fastnail.features.home.search.option.base.design;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OptionBaseDesignViewModel_HiltModules {
  private OptionBaseDesignViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.search.option.base.design.OptionBaseDesignViewModel")
    public abstract ViewModel binds(OptionBaseDesignViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns exactly the key string used by BindsModule's StringKey.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.home.search.option.base.design.OptionBaseDesignViewModel";
    }
  }
}
