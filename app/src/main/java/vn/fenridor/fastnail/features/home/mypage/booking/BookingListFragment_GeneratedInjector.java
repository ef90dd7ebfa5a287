package vn.fenridor.fastnail.features.home.mypage.booking;

/**
 * Injects classes and instances using the Hilt components.
 */
public interface BookingListFragment_GeneratedInjector {
  /**
   * The fragment passed in gets its injected fields filled in by the component that implements
   * this interface.
   */
  void injectBookingListFragment(BookingListFragment bookingListFragment);
}
