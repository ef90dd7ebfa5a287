/*
 * Decides whether the booking's date may still be changed, using the server's current timestamp
 * from the TimeStamp argument. The result is stored in the fragment's isDisableChangeDate flag,
 * and then the code either shows an error and hides the change-date button or opens
 * BookingChangeDataActivity in DATE mode.
 */
package vn.fenridor.fastnail.features.home.booking.booked

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.gone
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.utils.TimeUtils
import vn.fenridor.fastnail.data.model.BookingData
import vn.fenridor.fastnail.data.model.TimeStamp
import vn.fenridor.fastnail.databinding.FragmentBookingBookedDetailBinding
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity

// Handles a change-date click once the current server time is known
internal class ChangeDateClickHandler(
  private val fragment: BookingBookedDetailFragment,
  private val data: BookingData,
  private val binding: FragmentBookingBookedDetailBinding
) : suspend (TimeStamp) -> Unit {
  override suspend fun invoke(it: TimeStamp) {
    // The flag is true when isDisableChangeData is already set or the booking falls today or
    // earlier; date and time are joined with a space to fit the yyyy-MM-dd HH:mm:ss pattern.
    fragment.isDisableChangeDate = fragment.isDisableChangeData ||
      TimeUtils.isTodayOrPast(
        value = data.date + " " + data.time,
        fromFormat = "yyyy-MM-dd HH:mm:ss",
        currentTimeStamp = it.currentTimestamp
      )
    // Date can no longer be changed: show an error and hide the button
    if (fragment.isDisableChangeDate) {
      fragment.showErrorAlert(
        message = fragment.getString(R.string.message_can_not_change_date)
      )
      binding.btnChangeDate.gone()
    } else {
      fragment.openChangeActivity(BookingChangeDataActivity.Type.DATE.ordinal)
    }
  }
}
