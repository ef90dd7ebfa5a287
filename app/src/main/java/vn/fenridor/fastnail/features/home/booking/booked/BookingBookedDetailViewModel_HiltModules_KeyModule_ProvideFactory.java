/*
 * Supplies BookingBookedDetailViewModel's class-name key by delegating to KeyModule.provide and
 * rejecting a null result.
 */
package vn.fenridor.fastnail.features.home.booking.booked;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookingBookedDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookingBookedDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves every caller; the holder class
    // creates it on first access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BookingBookedDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BookingBookedDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookingBookedDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
