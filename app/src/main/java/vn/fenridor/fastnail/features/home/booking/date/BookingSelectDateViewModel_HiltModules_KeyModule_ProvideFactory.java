/*
 * Exposes KeyModule's view model name to Dagger as a factory of strings. One shared instance
 * serves every caller, and each get() returns the same constant name.
 */
package vn.fenridor.fastnail.features.home.booking.date;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookingSelectDateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookingSelectDateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provider method returns null, so a null key never
    // enters the set.
    return Preconditions.checkNotNullFromProvides(BookingSelectDateViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The shared factory is built the first time create() reads this holder.
   */
  private static final class InstanceHolder {
    private static final BookingSelectDateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookingSelectDateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
