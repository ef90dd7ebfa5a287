/*
 * Turns a given Fragment into a no-argument producer that returns that same fragment on every
 * call.
 */
package vn.fenridor.fastnail.features.home.booking.booked

import androidx.fragment.app.Fragment

private class BookingBookedDetailFragmentOwnerProvider(private val thisViewModels : Fragment) : () -> Fragment {
  override operator fun invoke(): Fragment = thisViewModels
}
