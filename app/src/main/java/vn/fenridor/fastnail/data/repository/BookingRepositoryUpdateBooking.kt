/*
 * Wraps one remote booking update in a cold Flow that emits a single FlowResult. It emits Success
 * with the returned EmptyModel, or Error built from whatever the data source threw, so collectors
 * get failures as values rather than exceptions.
 */
package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.data.network.request.ConfirmBookingRequest

fun updateBookingFlow(
    repository: BookingRepository,
    id: Long,
    confirmBookingRequest: ConfirmBookingRequest
): Flow<FlowResult<EmptyModel>> {
    // Nothing runs until the flow is collected, and each collection sends another updateBooking
    // call with the same id and request.
    return flow {
        try {
            val data = repository.bookingRemoteDataSource.updateBooking(id, confirmBookingRequest)
            emit(FlowResult.Success(data))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }
}
