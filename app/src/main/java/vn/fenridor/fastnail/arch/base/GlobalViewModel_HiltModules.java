/*
 * Registers GlobalViewModel with Dagger through two modules. BindsModule puts the view model into
 * a map of ViewModel bindings under its fully qualified class name. KeyModule adds that same name
 * to a set of strings. Renaming or moving the class means updating both strings so that the map
 * key and the set entry stay equal.
 */
package vn.fenridor.fastnail.arch.base;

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
public final class GlobalViewModel_HiltModules {
  // The private constructor keeps this grouping class, which only holds the two modules, from
  // being created elsewhere.
  private GlobalViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.arch.base.GlobalViewModel")
    public abstract ViewModel binds(GlobalViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.arch.base.GlobalViewModel";
    }
  }
}
