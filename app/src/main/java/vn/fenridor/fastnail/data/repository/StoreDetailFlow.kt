/*
 * Fetches one store's details by id from the remote data source inside a cold Flow; each
 * collection repeats the request and emits either Success with the StoreDetail or Error.
 */
package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.StoreDetail
import vn.fenridor.fastnail.data.network.error.ErrorModel

// region StoreDetail
fun BookingRepository.getStoreDetail(
    id : Long
): Flow<FlowResult<StoreDetail>> =
    flow {
        try {
            // The id is passed on without checks, so a failed lookup shows up as an Error emission
            // from the catch clauses below.
            val data = bookingRemoteDataSource.getStoreDetail(id)
            emit(FlowResult.Success(data))
        } catch (model : ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }
// endregion
