/*
 * Turns each catalog call on CatalogRemoteDataSource into a cold Flow that emits a single
 * FlowResult, either Success with the returned data or Error. Every method follows the same
 * pattern. The remote call runs only when the flow is collected, and each new collection repeats
 * the call. An ErrorModel thrown by the data source is emitted unchanged, while any other
 * Exception is printed and converted with toError, so collectors handle failures as values.
 */
package vn.fenridor.fastnail.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.NailDetail
import vn.fenridor.fastnail.data.model.NailList
import vn.fenridor.fastnail.data.model.NailListFavorite
import vn.fenridor.fastnail.data.model.Recommend
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.data.network.request.GetNailFavoriteRequest
import vn.fenridor.fastnail.data.network.request.NailListRequest
import vn.fenridor.fastnail.data.network.request.UnFavoriteNailsRequest
import vn.fenridor.fastnail.data.remote.CatalogRemoteDataSource

/**
 * The data source is supplied by injection, and the repository keeps no state of its own between
 * calls.
 */
class CatalogRepository @Inject constructor(
    val catalogRemoteDataSource: CatalogRemoteDataSource
) {
    fun getNailList(
        nailListRequest: NailListRequest
    ): Flow<FlowResult<NailList>> = flow {
        // Nothing here runs until a collector starts the flow, so creating the flow alone sends no
        // request.
        try {
            val data = catalogRemoteDataSource.getNailList(nailListRequest)
            emit(FlowResult.Success(data))
        } catch (errorModel: ErrorModel) {
            emit(FlowResult.Error(errorModel))
        } catch (e: Exception) {
            // The stack trace is printed only for failures that are not already an ErrorModel.
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    fun getNailDetail(
        id: Long,
        photoCd: Long,
    ): Flow<FlowResult<NailDetail>> = flow {
        try {
            val data = catalogRemoteDataSource.getNailDetail(id, photoCd)
            emit(FlowResult.Success(data))
        } catch (errorModel: ErrorModel) {
            emit(FlowResult.Error(errorModel))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    fun favoriteNail(
        id: Long,
        status: Int,
    ): Flow<FlowResult<EmptyModel>> = flow {
        try {
            // The status value is passed through unchanged; this method does no checking of it.
            val data = catalogRemoteDataSource.favoriteNail(id, status)
            emit(FlowResult.Success(data))
        } catch (errorModel: ErrorModel) {
            emit(FlowResult.Error(errorModel))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    fun getNailFavorite(
        getNailFavoriteRequest: GetNailFavoriteRequest
    ): Flow<FlowResult<NailListFavorite>> = flow {
        try {
            val data = catalogRemoteDataSource.getNailFavorite(getNailFavoriteRequest)
            emit(FlowResult.Success(data))
        } catch (errorModel: ErrorModel) {
            emit(FlowResult.Error(errorModel))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    fun unFavoriteNails(
        unFavoriteNailsRequest: UnFavoriteNailsRequest
    ): Flow<FlowResult<Long>> = flow {
        try {
            // On success the Long returned by the data source is emitted directly as the payload.
            val data = catalogRemoteDataSource.unFavoriteNails(unFavoriteNailsRequest)
            emit(FlowResult.Success(data))
        } catch (errorModel: ErrorModel) {
            emit(FlowResult.Error(errorModel))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    fun getRecommends(
        id: Long,
        limit: Int,
        page: Int,
        photoCd: Long?,
    ): Flow<FlowResult<Recommend>> = flow {
        try {
            // A null photoCd is forwarded as null.
            val data = catalogRemoteDataSource.getRecommends(id, limit, page, photoCd)
            emit(FlowResult.Success(data))
        } catch (errorModel: ErrorModel) {
            emit(FlowResult.Error(errorModel))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }
}
