/*
 * Wraps one remote call that sends booking-access log entries in a cold Flow, which on each
 * collection emits a single FlowResult: Success with the call's return value, or Error when the
 * call throws.
 */
package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.LogBookingAccess
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.network.error.ErrorModel

// region LogBookingAccess
fun BookingRepository.logBookingAccess(
    logsBookingAccess : List<LogBookingAccess>
): Flow<FlowResult<EmptyModel>> =
    flow {
        try {
            val data = bookingRemoteDataSource.logBookingAccess(logsBookingAccess)
            emit(FlowResult.Success(data))
        } catch (model : ErrorModel) {
            // ErrorModel is matched before the generic Exception clause, so it is emitted
            // unchanged instead of going through toError.
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }
// endregion
