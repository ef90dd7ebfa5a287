/*
 * Callable that starts BookingActivity again as a new screen, filling the launch intent with the
 * shop id and flag extras taken from the booking request.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design

import android.content.Intent
import vn.fenridor.fastnail.data.network.request.ConfirmBookingRequest
import vn.fenridor.fastnail.features.home.booking.BookingActivity

internal class BookingCancelRedirect(
    private val bookingActivity: BookingActivity,
    private val request: ConfirmBookingRequest
) : () -> Unit {
    override fun invoke() {
        // The null second argument means no launch options Bundle is passed.
        bookingActivity.startActivity(
            Intent(bookingActivity, BookingActivity::class.java).also(
                ConfirmBookingIntentExtras(request)
            ),
            null
        )
    }
}
