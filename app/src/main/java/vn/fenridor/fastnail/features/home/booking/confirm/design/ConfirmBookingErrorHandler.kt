/*
 * Chooses how to respond to a failed booking confirmation from its error code. Three codes each
 * show an error alert whose negative button runs a follow-up action. Any other code falls back to
 * the fragment's generic API error handling. The actions are small callables that capture the
 * activity, fragment or request, so they only run later, when the button is pressed.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design

import java.net.HttpURLConnection
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.data.network.request.ConfirmBookingRequest
import vn.fenridor.fastnail.features.home.booking.BookingActivity

internal class ConfirmBookingErrorHandler(
    private val bookingActivity: BookingActivity,
    private val fragment: DesignBookingConfirmFragment,
    private val request: ConfirmBookingRequest,
) {
    fun handle(errorModel: ErrorModel) {
        // Error codes are compared as strings, so the HTTP constants are converted first; for
        // example, 409 becomes "409".
        when(errorModel.errorCode) {
            // On a conflict, the button reopens the booking screen for the same shop.
            HttpURLConnection.HTTP_CONFLICT.toString() -> {
                bookingActivity.showErrorAlert(
                    message = errorModel.message.toString(),
                    negativeButton = bookingActivity.getString(R.string.go_to_store_detail),
                    negativeButtonClicked = BookingCancelRedirect(bookingActivity, request)
                )
            }
            // On a failed precondition, the button opens the date change screen.
            HttpURLConnection.HTTP_PRECON_FAILED.toString() -> {
                bookingActivity.showErrorAlert(
                    message = errorModel.message.toString(),
                    negativeButtonClicked = OpenDateChangeAction(fragment)
                )
            }
            // For the too-many-request code, the button opens the nail list change screen.
            ErrorModel.ApiErrorDetailCode.TOO_MANY_REQUEST.code -> {
                bookingActivity.showErrorAlert(
                    message = errorModel.message.toString(),
                    negativeButtonClicked = OpenNailListChangeAction(fragment)
                )
            }
            else -> {
                fragment.handleOnApiError(errorModel)
            }
        }
    }
}
