/*
 * Callable applied through Intent.also that writes the request's shop id and three fixed boolean
 * flags into the intent, marking the launch as coming from a booking cancel.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design

import android.content.Intent
import vn.fenridor.fastnail.data.network.request.ConfirmBookingRequest

internal class ConfirmBookingIntentExtras(
    private val request: ConfirmBookingRequest
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // putExtra returns the same intent, so each call chains onto that one instance.
        intent
            .putExtra("KEY_SHOP_ID", request.shopId)
            .putExtra("key_from_my_page", false)
            .putExtra("key_finish_on_back", true)
            .putExtra("key_is_from_booking_cancel", true)
    }
}
