package vn.fenridor.fastnail.features.home.booking.booked

import vn.fenridor.fastnail.data.network.error.ErrorModel

// Forwards API errors to the fragment's error handling
internal class BookingBookedDetailErrorHandler(
  private val fragment: BookingBookedDetailFragment
) : suspend (ErrorModel) -> Unit {
  /**
   * Suspends only so it fits suspending error callbacks; all handling is delegated to the
   * fragment.
   */
  override suspend fun invoke(errorModel: ErrorModel) {
    fragment.handleOnApiError(errorModel)
  }
}
