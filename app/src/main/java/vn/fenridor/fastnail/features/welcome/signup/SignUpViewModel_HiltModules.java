/*
 * Registers SignUpViewModel with Hilt's view-model lookup. BindsModule places the instance in a
 * map of ViewModel keyed by the class's full name, and KeyModule adds that same name to a set of
 * strings.
 */
package vn.fenridor.fastnail.features.welcome.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignUpViewModel_HiltModules {
  private SignUpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string returned by KeyModule.provide, or the set and map fall out of
     * step.
     */
    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.welcome.signup.SignUpViewModel")
    public abstract ViewModel binds(SignUpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.welcome.signup.SignUpViewModel";
    }
  }
}
