/*
 * Runs once a server TimeStamp arrives and picks a dialog from the view model's cancel type.
 * CANCEL_A asks for confirmation before calling cancelBooking, while CANCEL_C only informs the
 * user and sends them to the store screen. Success is reported through the EventBus, and failures
 * go to the fragment's handleOnApiError.
 */
package vn.fenridor.fastnail.features.home.booking.booked

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.BookingSuccessEvent
import vn.fenridor.fastnail.arch.bus.event.DoneBookingEvent
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.showOneButtonDialog
import vn.fenridor.fastnail.arch.extentions.showTwoButtonDialog
import vn.fenridor.fastnail.data.model.CancelType
import vn.fenridor.fastnail.data.model.TimeStamp
import vn.fenridor.fastnail.features.home.booking.BookingActivity

// Shows the cancel dialog matching the booking's cancel type
internal class BookingBookedDetailCancelHandler(
  private val fragment: BookingBookedDetailFragment
) : suspend (TimeStamp) -> Unit {
  override suspend fun invoke(it: TimeStamp) {
    // Compares getCancelType() with each CancelType's value field; a value equal to neither
    // CANCEL_A nor CANCEL_C takes no branch, so no dialog appears.
    when (fragment.viewModel.getCancelType()) {
      CancelType.CANCEL_A.value -> {
        val title = fragment.getString(R.string.fragment_booking_booked_detail_dialog_cancel_a_title)
        val confirmText = fragment.getString(R.string.fragment_booking_booked_detail_dialog_cancel_a_btn_confirm)
        val cancelText = fragment.getString(R.string.fragment_booking_booked_detail_dialog_cancel_a_btn_cancel)
        // The confirm button dismisses the dialog first, then collects the cancel flow in the
        // fragment's lifecycleScope, so the request is cancelled if that lifecycle ends before it
        // finishes.
        fragment.showTwoButtonDialog(
          title = title,
          buttonOne = confirmText,
          buttonTwo = cancelText,
          onClickBtnOne = {
            it.dismiss()
            fragment.viewModel.cancelBooking()
              .onSuccess {
                // Publishes DoneBookingEvent and then BookingSuccessEvent, only on success; an
                // error publishes neither and is passed to handleOnApiError.
                EventBus.publish(DoneBookingEvent())
                EventBus.publish(BookingSuccessEvent())
              }
              .onError { errorModel -> fragment.handleOnApiError(errorModel) }
              .launchIn(fragment.lifecycleScope)
          },
          onClickBtnTwo = { it.dismiss() }
        )
      }

      // CANCEL_C offers no cancel action. Its single button opens the store detail through
      // BookingActivity and finishes on back; if the host is not a BookingActivity nothing opens,
      // and a missing store id falls back to 0.
      CancelType.CANCEL_C.value -> {
        val title = fragment.getString(R.string.fragment_booking_booked_detail_dialog_cancel_c_title)
        val content = fragment.getString(R.string.fragment_booking_booked_detail_dialog_cancel_c_content)
        val confirmText = fragment.getString(R.string.fragment_booking_booked_detail_dialog_cancel_c_btn_confirm)
        fragment.showOneButtonDialog(
          title = title,
          message = content,
          buttonText = confirmText,
          onCLick = {
            it.dismiss()
            (fragment.activity as? BookingActivity)?.openStoreDetail(
              storeId = (fragment.activity as? BookingActivity)?.bookingData?.store?.id ?: 0,
              isFinishOnBack = true,
              isFromMyPage = false
            )
          }
        )
      }
    }
  }
}
