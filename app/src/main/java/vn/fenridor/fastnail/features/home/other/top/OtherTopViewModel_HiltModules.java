/*
 * Registers OtherTopViewModel through two Dagger modules. BindsModule puts the class into a map of
 * ViewModel keyed by its fully qualified name. KeyModule adds that same name to a set of strings.
 */
package vn.fenridor.fastnail.features.home.other.top;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OtherTopViewModel_HiltModules {
  private OtherTopViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.other.top.OtherTopViewModel")
    public abstract ViewModel binds(OtherTopViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same literal used as the map key in BindsModule, so the set and the map name one
     * entry.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.home.other.top.OtherTopViewModel";
    }
  }
}
