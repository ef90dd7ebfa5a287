/*
 * Declares the one method through which a Dagger component injects the fields of a
 * BookingSelectDateFragment.
 */
package vn.fenridor.fastnail.features.home.booking.date;

public interface BookingSelectDateFragment_GeneratedInjector {
  void injectBookingSelectDateFragment(BookingSelectDateFragment bookingSelectDateFragment);
}
