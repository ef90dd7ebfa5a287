/*
 * Loads user data from the remote data source with no arguments, emitting a single Success or
 * Error result each time the returned Flow is collected.
 */
package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.data.network.error.ErrorModel

// region User
fun BookingRepository.getUser(
): Flow<FlowResult<UserData>> =
    flow {
        try {
            val data = bookingRemoteDataSource.getUser()
            emit(FlowResult.Success(data))
        } catch (model : ErrorModel) {
            // Failures already typed as ErrorModel skip the toError conversion and are emitted as
            // they are.
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }
// endregion
