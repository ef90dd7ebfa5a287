/*
 * Adapts a BookingBookedDetailFragment into a suspending ErrorModel callback that passes each
 * error to the fragment's handleOnApiError.
 */
package vn.fenridor.fastnail.features.home.booking.booked

import vn.fenridor.fastnail.data.network.error.ErrorModel

private class BookingBookedDetailFragmentApiErrorHandler(private val fragment : BookingBookedDetailFragment) : suspend (ErrorModel) -> Unit {
  override suspend operator fun invoke(model: ErrorModel) = fragment.handleOnApiError(model)
}
