/*
 * Wraps each call on the remote information data source in a flow that emits a FlowResult: Success
 * carrying the fetched value, or Error. Every method follows the same shape, so news lists, news
 * details, beauty lists, beauty details and mission starts are all handled alike. The flows are
 * cold, so no request runs until a collector starts, and collecting the same flow again repeats
 * the request.
 */
package vn.fenridor.fastnail.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.Beauty
import vn.fenridor.fastnail.data.model.BeautyDetail
import vn.fenridor.fastnail.data.model.ListNews
import vn.fenridor.fastnail.data.model.NewsData
import vn.fenridor.fastnail.data.model.StartBeautyMission
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.data.remote.InformationRemoteDataSource

/**
 * Its only state is the injected data source, which all five methods share.
 */
class InformationRepository @Inject constructor(private val informationRemoteDataSource: InformationRemoteDataSource) {

    fun getListNews(page: Int): Flow<FlowResult<ListNews>> {
        return flow {
            try {
                // The remote call suspends inside the flow builder, so it runs in the collector's
                // coroutine and context.
                emit(FlowResult.Success(value = informationRemoteDataSource.getListNews(page)))
            } catch (error: ErrorModel) {
                emit(FlowResult.Error(error = error))
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                emit(FlowResult.Error(error = throwable.toError()))
            }
        }
    }

    /**
     * Same pattern as getListNews, keyed by item id instead of page number.
     */
    fun getNewsDetail(id: Long): Flow<FlowResult<NewsData>> {
        return flow {
            try {
                emit(FlowResult.Success(value = informationRemoteDataSource.getNewsDetail(id)))
            } catch (error: ErrorModel) {
                emit(FlowResult.Error(error = error))
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                emit(FlowResult.Error(error = throwable.toError()))
            }
        }
    }

    fun getBeauties(page: Int): Flow<FlowResult<Beauty>> {
        return flow {
            try {
                emit(FlowResult.Success(value = informationRemoteDataSource.getBeauties(page)))
            } catch (error: ErrorModel) {
                emit(FlowResult.Error(error = error))
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                emit(FlowResult.Error(error = throwable.toError()))
            }
        }
    }

    fun getBeauty(id: Long): Flow<FlowResult<BeautyDetail>> {
        return flow {
            try {
                emit(FlowResult.Success(value = informationRemoteDataSource.getBeauty(id)))
            } catch (error: ErrorModel) {
                emit(FlowResult.Error(error = error))
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                emit(FlowResult.Error(error = throwable.toError()))
            }
        }
    }

    /**
     * As with the other methods, each collection calls startBeautyMission again for the given id.
     */
    fun startBeautyMission(id: Long): Flow<FlowResult<StartBeautyMission>> {
        return flow {
            try {
                emit(FlowResult.Success(value = informationRemoteDataSource.startBeautyMission(id)))
            } catch (error: ErrorModel) {
                emit(FlowResult.Error(error = error))
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                emit(FlowResult.Error(error = throwable.toError()))
            }
        }
    }
}
