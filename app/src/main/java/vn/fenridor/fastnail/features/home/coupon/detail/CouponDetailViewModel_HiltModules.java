/*
 * Holds two Dagger modules that register CouponDetailViewModel with Hilt's view model lookup.
 * BindsModule puts the view model into a map of ViewModel bindings keyed by its fully qualified
 * class name. KeyModule adds the same name to a set of strings, so both entries use one identical
 * key.
 */
package vn.fenridor.fastnail.features.home.coupon.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CouponDetailViewModel_HiltModules {
  private CouponDetailViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailViewModel")
    public abstract ViewModel binds(CouponDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailViewModel";
    }
  }
}
