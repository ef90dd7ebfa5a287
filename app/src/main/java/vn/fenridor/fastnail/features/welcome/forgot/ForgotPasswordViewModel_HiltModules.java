/*
 * Registers ForgotPasswordViewModel with the view model multibindings: BindsModule places the view
 * model in a map keyed by its fully qualified class name, and KeyModule adds that identical name
 * to a string set.
 */
package vn.fenridor.fastnail.features.welcome.forgot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed: the container supplies the ForgotPasswordViewModel it builds and stores
     * it under this key.
     */
    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.welcome.forgot.ForgotPasswordViewModel")
    public abstract ViewModel binds(ForgotPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.welcome.forgot.ForgotPasswordViewModel";
    }
  }
}
