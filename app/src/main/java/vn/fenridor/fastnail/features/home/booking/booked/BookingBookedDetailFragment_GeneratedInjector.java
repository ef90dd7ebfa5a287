/*
 * Lets the Hilt component inject dependencies into a BookingBookedDetailFragment.
 */
package vn.fenridor.fastnail.features.home.booking.booked;

public interface BookingBookedDetailFragment_GeneratedInjector {
  void injectBookingBookedDetailFragment(BookingBookedDetailFragment bookingBookedDetailFragment);
}
