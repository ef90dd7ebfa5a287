/*
 * Declares the one method through which a Dagger component injects the fields of a
 * DesignBookingConfirmFragment.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design;

public interface DesignBookingConfirmFragment_GeneratedInjector {
  void injectDesignBookingConfirmFragment(
      DesignBookingConfirmFragment designBookingConfirmFragment);
}
