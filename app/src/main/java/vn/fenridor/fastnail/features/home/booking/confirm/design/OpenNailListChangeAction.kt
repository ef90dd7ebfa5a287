/*
 * Callable for an alert button that opens the fragment's change screen with the NAIL_LIST type.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design

import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity

internal class OpenNailListChangeAction(
    private val fragment: DesignBookingConfirmFragment
) : () -> Unit {
    override fun invoke() {
        // The type is passed as its enum ordinal, so the value depends on declaration order.
        fragment.openChangeActivity(BookingChangeDataActivity.Type.NAIL_LIST.ordinal)
    }
}
