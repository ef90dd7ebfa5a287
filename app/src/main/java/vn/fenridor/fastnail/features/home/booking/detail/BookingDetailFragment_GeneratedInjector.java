/*
 * Declares the one call a component implements to inject a BookingDetailFragment's members.
 */
package vn.fenridor.fastnail.features.home.booking.detail;

public interface BookingDetailFragment_GeneratedInjector {
  void injectBookingDetailFragment(BookingDetailFragment fragment);
}
