package vn.fenridor.fastnail.features.home.booking.naillist;

/**
 * Declares the one call a component implements to inject a BookingNailListFragment's members.
 */
public interface BookingNailListFragment_GeneratedInjector {
  void injectBookingNailListFragment(BookingNailListFragment fragment);
}
