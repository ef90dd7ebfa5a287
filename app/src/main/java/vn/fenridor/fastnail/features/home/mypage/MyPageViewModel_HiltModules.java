/*
 * Registers MyPageViewModel with Hilt: BindsModule binds it into a map of ViewModel bindings keyed
 * by its fully qualified class name, and KeyModule contributes that name to a set of strings.
 */
package vn.fenridor.fastnail.features.home.mypage;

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
public final class MyPageViewModel_HiltModules {
  private MyPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key here must stay equal to the value KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.mypage.MyPageViewModel")
    public abstract ViewModel binds(MyPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.home.mypage.MyPageViewModel";
    }
  }
}
