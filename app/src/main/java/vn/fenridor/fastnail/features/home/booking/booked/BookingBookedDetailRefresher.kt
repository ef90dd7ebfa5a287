/*
 * A callback that calls the fragment's refreshViews first and then its getRemoteBookingData, in
 * that order.
 */
package vn.fenridor.fastnail.features.home.booking.booked

private class BookingBookedDetailRefresher(private val fragment : BookingBookedDetailFragment) : () -> Unit {
  override operator fun invoke(): Unit {
    fragment.refreshViews()
  	fragment.getRemoteBookingData()
  }
}
