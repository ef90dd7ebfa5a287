/*
 * Fetches the nearest shops from the remote source when collected and emits one FlowResult; with
 * no arguments, each collection repeats the same request.
 */
package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.NearMe
import vn.fenridor.fastnail.data.network.error.ErrorModel

internal fun BookingRepository.getShopsNearestFlow(): Flow<FlowResult<out List<NearMe>>> {
    return flow {
        try {
            val result = bookingRemoteDataSource.getShopsNearest()
            emit(FlowResult.Success(result))
        } catch (errorModel: ErrorModel) {
            // An ErrorModel is emitted as is, without the toError conversion used below.
            emit(FlowResult.Error(errorModel))
        } catch (exception: Exception) {
            exception.printStackTrace()
            emit(FlowResult.Error(exception.toError()))
        }
    }
}
