/*
 * Declares the one call a component implements to inject a BookingDesignFragment's members.
 */
package vn.fenridor.fastnail.features.home.booking.design;

public interface BookingDesignFragment_GeneratedInjector {
  void injectBookingDesignFragment(BookingDesignFragment fragment);
}
