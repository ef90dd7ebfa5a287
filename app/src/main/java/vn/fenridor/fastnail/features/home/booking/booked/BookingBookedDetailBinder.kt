package vn.fenridor.fastnail.features.home.booking.booked

import android.view.View
import vn.fenridor.fastnail.databinding.FragmentBookingBookedDetailBinding

// Binds the booked-detail layout to its view binding
internal object BookingBookedDetailBinder : (View) -> FragmentBookingBookedDetailBinding {
  /**
   * Wraps an already inflated view; bind fails if the view lacks the layout's expected child ids.
   */
  override fun invoke(view: View): FragmentBookingBookedDetailBinding {
    return FragmentBookingBookedDetailBinding.bind(view)
  }
}
