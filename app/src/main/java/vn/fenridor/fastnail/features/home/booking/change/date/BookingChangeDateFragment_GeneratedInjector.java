/*
 * Declares the one method through which a Dagger component injects the fields of a
 * BookingChangeDateFragment.
 */
package vn.fenridor.fastnail.features.home.booking.change.date;

public interface BookingChangeDateFragment_GeneratedInjector {
  void injectBookingChangeDateFragment(BookingChangeDateFragment bookingChangeDateFragment);
}
