/*
 * Passes each API error model straight to the fragment's handleOnApiError, callable as a suspend
 * function.
 */
package vn.fenridor.fastnail.features.home.booking.change.spec

import vn.fenridor.fastnail.data.network.error.ErrorModel

internal class ApiErrorHandler(
    private val nailSpecFragment: ChangeNailSpecFragment,
) {
    suspend operator fun invoke(model: ErrorModel) {
        nailSpecFragment.handleOnApiError(model)
    }
}
