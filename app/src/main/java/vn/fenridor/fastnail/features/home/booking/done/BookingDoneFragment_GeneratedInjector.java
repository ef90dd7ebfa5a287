package vn.fenridor.fastnail.features.home.booking.done;

/**
 * Declares the one call a component implements to inject a BookingDoneFragment's members.
 */
public interface BookingDoneFragment_GeneratedInjector {
  void injectBookingDoneFragment(BookingDoneFragment fragment);
}
