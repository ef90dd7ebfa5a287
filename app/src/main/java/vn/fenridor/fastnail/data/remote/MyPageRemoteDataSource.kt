/*
 * Fetches the user's future and past bookings and profile through ApiService, and sends profile
 * updates. Each method suspends on one request and returns the data field of the response body. A
 * response is accepted only if it is successful and has a body. Otherwise the method throws what
 * toError builds from that response, so callers get exceptions, not raw responses.
 */
package vn.fenridor.fastnail.data.remote

import javax.inject.Inject
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.NailBookedListItem
import vn.fenridor.fastnail.data.model.PastBookedList
import vn.fenridor.fastnail.data.model.UserProfile
import vn.fenridor.fastnail.data.network.ApiService
import vn.fenridor.fastnail.data.network.request.UpdateUserRequest

class MyPageRemoteDataSource @Inject constructor(private val api: ApiService) {

    suspend fun getFutureBooking(): List<NailBookedListItem> {
        val response = api.getFutureBooking()
        return if (response.isSuccessful && response.body() != null) {
            response.body()?.data ?: EmptyModel() as List<NailBookedListItem>
        } else throw response.toError()
    }

    /**
     * page is forwarded unchanged to getPassBooking, with no range check here.
     */
    suspend fun getPastBooking(page: Int): PastBookedList {
        val response = api.getPassBooking(page)
        return if (response.isSuccessful && response.body() != null) {
            response.body()?.data ?: EmptyModel() as PastBookedList
        } else throw response.toError()
    }

    suspend fun getUserProfile(): UserProfile {
        val response = api.getUserProfile()
        return if (response.isSuccessful && response.body() != null) {
            response.body()?.data ?: EmptyModel() as UserProfile
        } else throw response.toError()
    }

    suspend fun updateUserProfile(updateUserRequest: UpdateUserRequest): EmptyModel {
        val response = api.updateUserProfile(updateUserRequest)
        return if (response.isSuccessful && response.body() != null) {
            // If the body's data is null, a new EmptyModel is returned, so a successful update
            // without a payload still completes.
            response.body()?.data ?: EmptyModel()
        } else throw response.toError()
    }
}
