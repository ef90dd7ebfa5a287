package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.network.error.ErrorModel

// region LogBookingDate
fun BookingRepository.logBookingDate(
    logBookingDates : List<*>
): Flow<FlowResult<EmptyModel>> =
    flow {
        // Nothing is sent until the flow is collected, and each collection sends the log again.
        try {
            // The element type is unchecked (List<*>), so whatever the data source accepts is what
            // reaches it.
            val data = bookingRemoteDataSource.logBookingDate(logBookingDates)
            emit(FlowResult.Success(data))
        } catch (model : ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }
// endregion
