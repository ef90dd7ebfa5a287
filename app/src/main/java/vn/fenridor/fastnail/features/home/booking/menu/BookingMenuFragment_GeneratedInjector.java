package vn.fenridor.fastnail.features.home.booking.menu;

/**
 * Declares the one call a component implements to inject a BookingMenuFragment's members.
 */
public interface BookingMenuFragment_GeneratedInjector {
  void injectBookingMenuFragment(BookingMenuFragment fragment);
}
