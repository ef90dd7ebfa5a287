/*
 * Wraps each call on the remote data source behind the my-page screen in a cold Flow that emits a
 * FlowResult: Success with the returned data, or Error. All four methods follow the same pattern:
 * an ErrorModel thrown by the data source is passed on unchanged, while any other Exception is
 * printed and converted with toError. Nothing runs until the flow is collected, and each new
 * collection repeats the remote call.
 */
package vn.fenridor.fastnail.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.NailBookedListItem
import vn.fenridor.fastnail.data.model.PastBookedList
import vn.fenridor.fastnail.data.model.UserProfile
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.data.network.request.UpdateUserRequest
import vn.fenridor.fastnail.data.remote.MyPageRemoteDataSource

/**
 * Keeps no state of its own; every method only delegates to myPageRemoteDataSource.
 */
class MyPageRepository @Inject constructor(private val myPageRemoteDataSource: MyPageRemoteDataSource) {

    fun getFutureBooking(): Flow<FlowResult<List<NailBookedListItem>>> {
        return flow {
            try {
                // The suspend call runs inside the flow builder, so it runs in the collector's
                // coroutine each time the flow is collected.
                emit(FlowResult.Success(myPageRemoteDataSource.getFutureBooking()))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }

    fun getPastBooking(page: Int): Flow<FlowResult<PastBookedList>> {
        return flow {
            try {
                // The page number is passed through as given, with no range check here.
                emit(FlowResult.Success(myPageRemoteDataSource.getPastBooking(page)))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }

    fun getUserProfile(): Flow<FlowResult<UserProfile>> {
        return flow {
            try {
                emit(FlowResult.Success(myPageRemoteDataSource.getUserProfile()))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }

    fun updateUserProfile(updateUserRequest: UpdateUserRequest): Flow<FlowResult<EmptyModel>> {
        return flow {
            try {
                // On success the EmptyModel carries no data.
                emit(FlowResult.Success(myPageRemoteDataSource.updateUserProfile(updateUserRequest)))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }
}
