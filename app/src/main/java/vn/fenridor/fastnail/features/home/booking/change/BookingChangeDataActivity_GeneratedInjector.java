/*
 * Declares the one method through which a Dagger component injects the fields of a
 * BookingChangeDataActivity.
 */
package vn.fenridor.fastnail.features.home.booking.change;

public interface BookingChangeDataActivity_GeneratedInjector {
  void injectBookingChangeDataActivity(BookingChangeDataActivity bookingChangeDataActivity);
}
