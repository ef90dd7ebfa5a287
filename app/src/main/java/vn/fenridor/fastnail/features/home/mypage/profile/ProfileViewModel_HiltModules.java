/*
 * Registers ProfileViewModel with Hilt. BindsModule binds it into a ViewModel map, and KeyModule
 * contributes its key to a string set.
 */
package vn.fenridor.fastnail.features.home.mypage.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.mypage.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same fully qualified name used as the map key above, so the two literals must
     * stay identical.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.home.mypage.profile.ProfileViewModel";
    }
  }
}
