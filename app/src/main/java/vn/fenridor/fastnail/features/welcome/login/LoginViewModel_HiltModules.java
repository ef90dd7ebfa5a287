/*
 * Registers LoginViewModel with the view model multibindings: BindsModule places the view model in
 * a map keyed by its fully qualified class name, and KeyModule adds that identical name to a
 * string set.
 */
package vn.fenridor.fastnail.features.welcome.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.welcome.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The set entry is a constant, so every call contributes the same class name.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.welcome.login.LoginViewModel";
    }
  }
}
