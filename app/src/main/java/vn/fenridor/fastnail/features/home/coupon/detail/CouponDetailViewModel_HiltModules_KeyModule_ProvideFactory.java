/*
 * Supplies KeyModule's CouponDetailViewModel key string as a Dagger Factory. create always returns
 * one shared instance. provide checks that the module method did not return null before passing
 * the string on.
 */
package vn.fenridor.fastnail.features.home.coupon.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CouponDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CouponDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded on the first create call, so JVM class initialization builds the
   * single instance lazily and only once.
   */
  private static final class InstanceHolder {
    private static final CouponDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CouponDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
