/*
 * Asks the remote source which shops are available for a prefecture, date-time string, service ids
 * and store, emitting one Success or Error FlowResult per collection.
 */
package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.Shop
import vn.fenridor.fastnail.data.network.error.ErrorModel

internal fun BookingRepository.getStoreAvailableFlow(
    prefectureId: Long,
    dateTime: String,
    services: List<Int>,
    storeId: Long,
    orderId: Long?
): Flow<FlowResult<out List<Shop>>> {
    return flow {
        try {
            // Arguments pass through unchanged; a null orderId is forwarded as null.
            val result = bookingRemoteDataSource.getStoreAvailable(
                prefectureId,
                dateTime,
                services,
                storeId,
                orderId
            )
            emit(FlowResult.Success(result))
        } catch (errorModel: ErrorModel) {
            emit(FlowResult.Error(errorModel))
        } catch (exception: Exception) {
            // Throwables that are not Exceptions are not caught here and reach the collector.
            exception.printStackTrace()
            emit(FlowResult.Error(exception.toError()))
        }
    }
}
