/*
 * Declares the hook Dagger calls to inject dependencies into BookingOptionFragment.
 */
package vn.fenridor.fastnail.features.home.booking.options;

public interface BookingOptionFragment_GeneratedInjector {
  void injectBookingOptionFragment(BookingOptionFragment bookingOptionFragment);
}
