/*
 * Wraps the API service calls for nail lists, details, favorites and recommendations, and turns
 * each response into a model or an exception. Each method makes one suspending call. It keeps the
 * response only if the response reports success and has a body, then casts its data to the
 * expected model. Any other response is converted by toError and thrown, so callers see failures
 * as exceptions rather than as status codes.
 */
package vn.fenridor.fastnail.data.remote

import java.io.IOException
import javax.inject.Inject
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.NailDetail
import vn.fenridor.fastnail.data.model.NailList
import vn.fenridor.fastnail.data.model.NailListFavorite
import vn.fenridor.fastnail.data.model.Recommend
import vn.fenridor.fastnail.data.network.ApiService
import vn.fenridor.fastnail.data.network.request.FavoriteNailRequest
import vn.fenridor.fastnail.data.network.request.GetNailFavoriteRequest
import vn.fenridor.fastnail.data.network.request.NailListRequest
import vn.fenridor.fastnail.data.network.request.UnFavoriteNailsRequest

class CatalogRemoteDataSource @Inject constructor(
    private val api: ApiService
) {

    @Throws(IOException::class)
    suspend fun getNailList(
        nailListRequest: NailListRequest
    ): NailList {
        // The request fields are passed by position, so their order must match the service
        // method's parameter order.
        val response = api.getNailList(
            nailListRequest.limit,
            nailListRequest.page,
            nailListRequest.tagId,
            nailListRequest.type,
            nailListRequest.hfSection
        )
        // Both checks are needed: a body without success, or success without a body, falls through
        // the elvis and throws.
        return response.body()?.takeIf { response.isSuccessful }?.run {
            (data ?: EmptyModel()) as NailList
        } ?: throw response.toError()
    }

    @Throws(IOException::class)
    suspend fun getNailDetail(id: Long, photoCd: Long): NailDetail {
        // An id of -1 switches the lookup to the photo code: id -1 with photoCd 42 calls the
        // photo-code endpoint with 42, while id 7 ignores photoCd.
        val response = if (id == -1L) api.getNailDetailByPhotoCd(photoCd)
        else api.getNailDetailById(id)
        return response.body()?.takeIf { response.isSuccessful }?.run {
            (data ?: EmptyModel()) as NailDetail
        } ?: throw response.toError()
    }

    @Throws(IOException::class)
    suspend fun favoriteNail(id: Long, status: Int): EmptyModel {
        val request = FavoriteNailRequest(status)
        val response = api.favoriteNail(id, request)
        return response.body()?.takeIf { response.isSuccessful }?.run {
            (data ?: EmptyModel()) as EmptyModel
        } ?: throw response.toError()
    }

    @Throws(IOException::class)
    suspend fun getNailFavorite(
        getNailFavoriteRequest: GetNailFavoriteRequest
    ): NailListFavorite {
        val response = api.getNailListFavorite(
            getNailFavoriteRequest.limit,
            getNailFavoriteRequest.page,
            getNailFavoriteRequest.orderBy,
            getNailFavoriteRequest.orderType,
            getNailFavoriteRequest.hfSection
        )
        return response.body()?.takeIf { response.isSuccessful }?.run {
            (data ?: EmptyModel()) as NailListFavorite
        } ?: throw response.toError()
    }

    @Throws(IOException::class)
    suspend fun unFavoriteNails(unFavoriteNailsRequest : UnFavoriteNailsRequest): Long {
        val response = api.unFavoriteNails(unFavoriteNailsRequest)
        // Data that is null or not a Long yields 0 instead of failing.
        return response.body()?.takeIf { response.isSuccessful }?.run {
            (data as? Long) ?: 0L
        } ?: throw response.toError()
    }

    @Throws(IOException::class)
    suspend fun getRecommends(
        id: Long,
        limit: Int,
        page: Int,
        photoCd: Long?
    ): Recommend {
        // Unlike the other calls here, photoCd may be null, and it is forwarded unchanged.
        val response = api.getRecommends(
            id,
            limit,
            page,
            photoCd
        )
        return response.body()?.takeIf { response.isSuccessful }?.run {
            (data ?: EmptyModel()) as Recommend
        } ?: throw response.toError()
    }
}
