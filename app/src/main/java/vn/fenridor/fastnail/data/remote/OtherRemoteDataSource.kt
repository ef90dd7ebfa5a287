/*
 * Reads and updates other settings, and sends withdrawal and logout requests through ApiService,
 * unwrapping the data field of each response body. Each method works inside the Response through
 * run, so isSuccessful, body() and toError all refer to that response. A failed status or a
 * missing body throws.
 */
package vn.fenridor.fastnail.data.remote

import javax.inject.Inject
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.OtherSetting
import vn.fenridor.fastnail.data.network.ApiService
import vn.fenridor.fastnail.data.network.request.OtherSettingRequest
import vn.fenridor.fastnail.data.network.request.OtherWithDrawRequest

class OtherRemoteDataSource @Inject constructor(private val api: ApiService) {
    suspend fun getOtherSetting(): OtherSetting {
        api.getOtherSetting().run {
            return if (isSuccessful && body() != null)
                body()?.data ?: EmptyModel() as OtherSetting
            else throw toError()
        }
    }

    suspend fun updateOtherSetting(otherSettingRequest: OtherSettingRequest): EmptyModel {
        api.updateOtherSetting(otherSettingRequest).run {
            return if (isSuccessful && body() != null)
                // Update, withdraw and logout need no payload: a null data field yields a new
                // EmptyModel instead of an error.
                body()?.data ?: EmptyModel()
            else throw toError()
        }
    }

    suspend fun otherWithDraw(otherWithDrawRequest: OtherWithDrawRequest): EmptyModel {
        api.otherWithDraw(otherWithDrawRequest).run {
            return if (isSuccessful && body() != null)
                body()?.data ?: EmptyModel()
            else throw toError()
        }
    }

    suspend fun logout(): EmptyModel {
        // A failed logout throws, so code after this call in the caller runs only if it catches
        // the exception.
        api.logout().run {
            return if (isSuccessful && body() != null)
                body()?.data ?: EmptyModel()
            else throw toError()
        }
    }
}
