/*
 * Wraps the remote shop-by-id lookup in a cold flow that emits exactly one FlowResult per
 * collection: Success with the returned list, or Error.
 */
package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.BookStore
import vn.fenridor.fastnail.data.network.error.ErrorModel

internal fun BookingRepository.getListShopByIdFlow(id: Long): Flow<FlowResult<out List<BookStore>>> {
    // The remote call runs again on every collect, since nothing is cached here.
    return flow {
        try {
            val result = bookingRemoteDataSource.getListStoreById(id)
            emit(FlowResult.Success(result))
        } catch (errorModel: ErrorModel) {
            emit(FlowResult.Error(errorModel))
        } catch (exception: Exception) {
            exception.printStackTrace()
            emit(FlowResult.Error(exception.toError()))
        }
    }
}
