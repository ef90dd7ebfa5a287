/*
 * Exposes the remote nail-option query for a given id and section as a single-value flow, turning
 * thrown failures into FlowResult.Error instead of letting them reach the collector.
 */
package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.NailOption
import vn.fenridor.fastnail.data.network.error.ErrorModel

internal fun BookingRepository.getNailOptionFlow(id: Long, section: Int): Flow<FlowResult<out List<NailOption>>> {
    return flow {
        try {
            val result = bookingRemoteDataSource.getNailOption(id, section)
            emit(FlowResult.Success(result))
        } catch (errorModel: ErrorModel) {
            emit(FlowResult.Error(errorModel))
        } catch (exception: Exception) {
            // Failures other than ErrorModel are printed to the stack trace and then mapped with
            // toError.
            exception.printStackTrace()
            emit(FlowResult.Error(exception.toError()))
        }
    }
}
