/*
 * Exposes the news and beauty endpoints of ApiService as suspend calls, each turning a response
 * into its typed payload or a thrown error. All five methods follow the same steps: call the API,
 * then unwrap `data` only when the body is present and the status is successful. Otherwise they
 * throw `response.toError()`.
 */
package vn.fenridor.fastnail.data.remote

import javax.inject.Inject
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.Beauty
import vn.fenridor.fastnail.data.model.BeautyDetail
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.ListNews
import vn.fenridor.fastnail.data.model.NewsData
import vn.fenridor.fastnail.data.model.StartBeautyMission
import vn.fenridor.fastnail.data.network.ApiService

class InformationRemoteDataSource @Inject constructor(
    private val api: ApiService
) {

    /**
     * `page` is passed unchanged to `api.getListNews`, and no range check happens here.
     */
    suspend fun getListNews(page: Int): ListNews {
        val response = api.getListNews(page)
        response.body()?.let { resp ->
            if(response.isSuccessful) {
                return (resp.data ?: EmptyModel()) as ListNews
            }
        }
        // This throw covers both a null body and a failed status, so callers get an exception
        // rather than a null result.
        throw response.toError()
    }

    suspend fun getNewsDetail(id: Long): NewsData {
        val response = api.getNewsDetail(id)
        response.body()?.let { resp ->
            if(response.isSuccessful) {
                return (resp.data ?: EmptyModel()) as NewsData
            }
        }
        throw response.toError()
    }

    suspend fun getBeauties(page: Int): Beauty {
        val response = api.getBeauties(page)
        response.body()?.let { resp ->
            if(response.isSuccessful) {
                return (resp.data ?: EmptyModel()) as Beauty
            }
        }
        throw response.toError()
    }

    suspend fun getBeauty(id: Long): BeautyDetail {
        val response = api.getBeauty(id)
        response.body()?.let { resp ->
            if(response.isSuccessful) {
                return (resp.data ?: EmptyModel()) as BeautyDetail
            }
        }
        throw response.toError()
    }

    suspend fun startBeautyMission(id: Long): StartBeautyMission {
        val response = api.startBeautyMission(id)
        response.body()?.let { resp ->
            if(response.isSuccessful) {
                return (resp.data ?: EmptyModel()) as StartBeautyMission
            }
        }
        // This is the same error path as in the other methods, so callers of any of them must
        // catch whatever `toError` produces.
        throw response.toError()
    }
}
