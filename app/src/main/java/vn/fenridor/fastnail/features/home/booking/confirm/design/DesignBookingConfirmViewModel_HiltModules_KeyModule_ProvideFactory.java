/*
 * Exposes KeyModule's view model name to Dagger as a factory of strings. One shared instance
 * serves every caller, and each get() returns the same constant name.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesignBookingConfirmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DesignBookingConfirmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provider method returns null, so a null key never
    // enters the set.
    return Preconditions.checkNotNullFromProvides(DesignBookingConfirmViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The shared factory is built the first time create() reads this holder.
   */
  private static final class InstanceHolder {
    private static final DesignBookingConfirmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DesignBookingConfirmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
