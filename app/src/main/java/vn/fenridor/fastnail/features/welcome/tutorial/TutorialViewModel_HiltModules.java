/*
 * Registers TutorialViewModel with Hilt's view-model lookup. BindsModule places the instance in a
 * map of ViewModel under the class's full name, and KeyModule contributes that same name to a set
 * of strings.
 */
package vn.fenridor.fastnail.features.welcome.tutorial;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TutorialViewModel_HiltModules {
  private TutorialViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string must equal the one KeyModule.provide returns, or the map entry and set entry
     * no longer match.
     */
    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.welcome.tutorial.TutorialViewModel")
    public abstract ViewModel binds(TutorialViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.welcome.tutorial.TutorialViewModel";
    }
  }
}
