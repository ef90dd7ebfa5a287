/*
 * Callable that, when invoked (for example from an alert button), hands off to the fragment's
 * unauthorized-error handling.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design

internal class HandleUnAuthErrorAction(
    private val fragment: DesignBookingConfirmFragment
) : () -> Unit {
    override fun invoke() {
        fragment.handleUnAuthError()
    }
}
