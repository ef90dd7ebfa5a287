/*
 * Registers BeautyDetailViewModel with Hilt in two parts: BindsModule puts the view model into a
 * map of ViewModel bindings under its fully qualified class name, and KeyModule adds that same
 * name to a set of strings.
 */
package vn.fenridor.fastnail.features.home.information.beauty;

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
public final class BeautyDetailViewModel_HiltModules {
  private BeautyDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string KeyModule.provide returns, since both name the same
     * view model.
     */
    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailViewModel")
    public abstract ViewModel binds(BeautyDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailViewModel";
    }
  }
}
