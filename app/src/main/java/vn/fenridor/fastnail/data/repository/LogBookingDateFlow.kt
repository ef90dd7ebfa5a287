/*
 * Sends a list of booking-date log entries through the remote data source and reports the outcome
 * as one FlowResult per collection, with Success carrying the returned EmptyModel.
 */
package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.LogBookingDate
import vn.fenridor.fastnail.data.network.error.ErrorModel

// region LogBookingDate
fun BookingRepository.logBookingDate(
    logBookingDates : List<LogBookingDate>
): Flow<FlowResult<EmptyModel>> =
    flow {
        try {
            val data = bookingRemoteDataSource.logBookingDate(logBookingDates)
            emit(FlowResult.Success(data))
        } catch (model : ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            // Any other exception is printed and converted with toError, so collectors receive an
            // Error value instead of a thrown exception.
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }
// endregion
