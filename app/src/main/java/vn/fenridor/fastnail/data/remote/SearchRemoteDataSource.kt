/*
 * Wraps search-related ApiService calls in suspend functions that unwrap the response envelope's
 * data field or throw. Every method follows the same path: call the endpoint, read the body once,
 * and return body.data when the HTTP status is successful and a body exists. Otherwise the
 * Response is converted with toError and thrown. No state is shared beyond the injected api, so
 * the methods may be called in any order.
 */
package vn.fenridor.fastnail.data.remote

import javax.inject.Inject
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.SearchData
import vn.fenridor.fastnail.data.model.SearchSceneData
import vn.fenridor.fastnail.data.model.SearchScenesTags
import vn.fenridor.fastnail.data.model.SearchTagsData
import vn.fenridor.fastnail.data.model.Tag
import vn.fenridor.fastnail.data.network.ApiService
import vn.fenridor.fastnail.data.network.request.SearchRequest

class SearchRemoteDataSource @Inject constructor(private val api: ApiService) {

    suspend fun getScenes(
        limit: Int,
        page: Int,
    ): SearchSceneData {
        val response = api.getScenes(limit, page)
        val body = response.body()
        // Both conditions are required, so a successful status with a null body is thrown as an
        // error, just like a failed status.
        if (response.isSuccessful && body != null) {
            // A successful response without data yields an EmptyModel placeholder
            return body.data ?: EmptyModel() as SearchSceneData
        } else {
            // Callers get failures as exceptions rather than as a result type, so each call must
            // be wrapped in error handling.
            throw response.toError()
        }
    }

    suspend fun getScenesTags(
        tags: List<Long>,
        scenes: List<Long>,
    ): SearchScenesTags {
        // Named arguments keep tag IDs and scene IDs from being swapped, since both lists have the
        // type List<Long>.
        val response = api.getScenesTags(tags = tags, scenes = scenes)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            return body.data ?: EmptyModel() as SearchScenesTags
        } else {
            throw response.toError()
        }
    }

    suspend fun search(
        searchRequest: SearchRequest,
    ): SearchData {
        // Each SearchRequest field is passed one-to-one as a named argument, so a filter added to
        // SearchRequest must also be added here or it never reaches the API.
        val response = api.search(
            limit = searchRequest.limit,
            page = searchRequest.page,
            photoCd = searchRequest.photoCd,
            orderBy = searchRequest.orderBy,
            tags = searchRequest.tags,
            scenes = searchRequest.scenes,
            designs = searchRequest.designs,
            genres = searchRequest.genres,
            colors = searchRequest.colors,
            parts = searchRequest.parts,
            minPrice = searchRequest.minPrice,
            maxPrice = searchRequest.maxPrice,
            coupon = searchRequest.coupon
        )
        val body = response.body()
        if (response.isSuccessful && body != null) {
            return body.data ?: EmptyModel() as SearchData
        } else {
            throw response.toError()
        }
    }


    suspend fun searchTags(
        limit: Int,
        page: Int,
    ): SearchTagsData {
        // limit and page are passed by position, so their order must match the ApiService
        // declaration.
        val response = api.searchTags(limit, page)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            return body.data ?: EmptyModel() as SearchTagsData
        } else {
            throw response.toError()
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getFeaturedTags(): List<Tag> {
        val response = api.getFeaturedTags()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            return body.data ?: EmptyModel() as List<Tag>
        } else {
            throw response.toError()
        }
    }


    @Suppress("UNCHECKED_CAST")
    suspend fun getColors(): List<MasterData> {
        // This call takes no paging arguments, like getFeaturedTags, and its data is returned
        // directly as a list.
        val response = api.getColors()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            return body.data ?: EmptyModel() as List<MasterData>
        } else {
            throw response.toError()
        }
    }
}
