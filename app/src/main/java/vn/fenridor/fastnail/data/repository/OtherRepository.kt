/*
 * Wraps four remote calls (settings read, settings update, withdraw, logout) in cold flows that
 * turn each outcome into a FlowResult. Each method returns a flow whose block calls the remote
 * data source only when collected, and calls it again on every new collection. Each collection
 * emits a single value: Success with the returned data, or Error. ErrorModel failures pass through
 * unchanged, while other exceptions are printed and converted with toError. The methods share no
 * state beyond the injected data source, so no call order is needed.
 */
package vn.fenridor.fastnail.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.OtherSetting
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.data.network.request.OtherSettingRequest
import vn.fenridor.fastnail.data.network.request.OtherWithDrawRequest
import vn.fenridor.fastnail.data.remote.OtherRemoteDataSource

class OtherRepository @Inject constructor(
    private val otherRemoteDataSource: OtherRemoteDataSource
) {
    fun getOtherSetting(): Flow<FlowResult<OtherSetting>> {
        return flow {
            try {
                val otherSetting = otherRemoteDataSource.getOtherSetting()
                emit(FlowResult.Success(otherSetting))
            } catch (baseaExtend: ErrorModel) {
                // An ErrorModel is emitted as it is, without passing through toError.
                emit(FlowResult.Error(baseaExtend))
            } catch (e: Exception) {
                e.printStackTrace()
                // Any other exception is printed, then mapped by toError, so collectors receive an
                // Error value instead of the exception.
                emit(FlowResult.Error(e.toError()))
            }
        }
    }


    fun updateOtherSetting(otherSettingRequest: OtherSettingRequest): Flow<FlowResult<EmptyModel>> {
        return flow {
            try {
                val data = otherRemoteDataSource.updateOtherSetting(otherSettingRequest)
                emit(FlowResult.Success(data))
            } catch (baseaExtend: ErrorModel) {
                emit(FlowResult.Error(baseaExtend))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }


    fun otherWithDraw(otherWithDrawRequest: OtherWithDrawRequest): Flow<FlowResult<EmptyModel>> {
        return flow {
            try {
                // The request is passed to the data source as received.
                val data = otherRemoteDataSource.otherWithDraw(otherWithDrawRequest)
                emit(FlowResult.Success(data))
            } catch (baseaExtend: ErrorModel) {
                emit(FlowResult.Error(baseaExtend))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }


    fun logout(): Flow<FlowResult<EmptyModel>> {
        return flow {
            try {
                // Takes no arguments and wraps the result the same way as the other three methods.
                val data = otherRemoteDataSource.logout()
                emit(FlowResult.Success(data))
            } catch (baseaExtend: ErrorModel) {
                emit(FlowResult.Error(baseaExtend))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }

}
