/*
 * Wraps each remote search call in a cold Flow that emits a FlowResult: Success carrying the data
 * source's result, or Error. Every method follows the same pattern. The network call runs only
 * when the flow is collected, and runs again on each new collection. ErrorModel reaches the Error
 * result unchanged, while any other exception is printed and converted with toError.
 */
package vn.fenridor.fastnail.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.SearchData
import vn.fenridor.fastnail.data.model.SearchSceneData
import vn.fenridor.fastnail.data.model.SearchScenesTags
import vn.fenridor.fastnail.data.model.SearchTagsData
import vn.fenridor.fastnail.data.model.Tag
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.data.network.request.SearchRequest
import vn.fenridor.fastnail.data.remote.SearchRemoteDataSource

/**
 * Built by constructor injection, and its only field is the data source, so one instance can serve
 * every call.
 */
class SearchRepository @Inject constructor(
    private val searchRemoteDataSource: SearchRemoteDataSource
) {
    /**
     * Passes limit and page straight through without checking them, so paging ranges are left to
     * the data source.
     */
    fun getScenes(limit: Int, page: Int): Flow<FlowResult<SearchSceneData>> = flow {
        try {
            val scenes = searchRemoteDataSource.getScenes(limit, page)
            emit(FlowResult.Success(scenes))
        } catch (e: ErrorModel) {
            emit(FlowResult.Error(e))
        } catch (e: Exception) {
            // The stack trace is only printed, and callers see just the converted error.
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }


    /**
     * Both id lists go to the data source in one call, and an empty list is forwarded unchanged.
     */
    fun getScenesTags(
        tags: List<Long>,
        scenes: List<Long>
    ): Flow<FlowResult<SearchScenesTags>> = flow {
        try {
            val scenesTags =
                searchRemoteDataSource.getScenesTags(tags, scenes)
            emit(FlowResult.Success(scenesTags))
        } catch (e: ErrorModel) {
            emit(FlowResult.Error(e))
        } catch (ex: Exception) {
            ex.printStackTrace()
            emit(FlowResult.Error(ex.toError()))
        }
    }

    /**
     * The whole request object is handed over, and this flow adds no paging or validation of its
     * own.
     */
    fun search(
        searchRequest: SearchRequest
    ): Flow<FlowResult<SearchData>> = flow {
        try {
            val resultSearchData = searchRemoteDataSource.search(searchRequest = searchRequest)
            emit(FlowResult.Success(resultSearchData))
        } catch (e: ErrorModel) {
            emit(FlowResult.Error(e))
        } catch (ex: Exception) {
            ex.printStackTrace()
            emit(FlowResult.Error(ex.toError()))
        }
    }

    fun searchTags(
        limit: Int,
        page: Int
    ): Flow<FlowResult<SearchTagsData>> = flow {
        try {
            val resultSearchData = searchRemoteDataSource.searchTags(limit,page)
            emit(FlowResult.Success(resultSearchData))
        } catch (e: ErrorModel) {
            emit(FlowResult.Error(e))
        } catch (ex: Exception) {
            ex.printStackTrace()
            emit(FlowResult.Error(ex.toError()))
        }
    }


    /**
     * Takes no arguments, so each collection fetches the full featured list again.
     */
    fun getFeaturedTags(): Flow<FlowResult<List<Tag>>> = flow {
        try {
            val featuredTags = searchRemoteDataSource.getFeaturedTags()
            emit(FlowResult.Success(featuredTags))
        } catch (e: ErrorModel) {
            emit(FlowResult.Error(e))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    fun getColors(): Flow<FlowResult<List<MasterData>>> = flow {
        try {
            // The data source call sits inside the Success constructor, so if it throws, nothing
            // is emitted before the catches run.
            emit(FlowResult.Success(searchRemoteDataSource.getColors()))
        } catch (e: ErrorModel) {
            emit(FlowResult.Error(e))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }
}
