/*
 * Reads the current timestamp from the remote data source when the flow is collected and emits it
 * as FlowResult.Success, or as FlowResult.Error if the call fails.
 */
package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.TimeStamp
import vn.fenridor.fastnail.data.network.error.ErrorModel

fun BookingRepository.getCurrentTimeStampFlow(): Flow<FlowResult<TimeStamp>> =
    flow {
        try {
            // Nothing is cached, so collecting this flow twice makes two remote calls and can
            // yield two different timestamps.
            emit(FlowResult.Success(bookingRemoteDataSource.getCurrentTimeStamp()))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }
