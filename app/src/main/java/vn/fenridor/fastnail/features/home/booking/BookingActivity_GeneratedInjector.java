/*
 * Lets the Hilt component inject dependencies into a BookingActivity.
 */
package vn.fenridor.fastnail.features.home.booking;

public interface BookingActivity_GeneratedInjector {
  void injectBookingActivity(BookingActivity bookingActivity);
}
