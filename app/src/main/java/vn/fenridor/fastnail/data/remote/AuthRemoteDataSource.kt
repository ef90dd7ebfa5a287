/*
 * Wraps each authentication, account and master-data endpoint of the injected ApiService in a
 * suspend function that returns only the response payload. Every method follows one pattern:
 * optionally build a request object, await the API call, then return the body's data field when
 * the response is successful and has a body, or throw the value from response.toError() otherwise.
 * The class keeps no state beyond api, so its methods can be called in any order. Callers must
 * invoke them from a coroutine and handle the thrown error.
 */
package vn.fenridor.fastnail.data.remote

import javax.inject.Inject

import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.Auth
import vn.fenridor.fastnail.data.model.BookingMasterData
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.RemoteMasterData
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.data.network.ApiService
import vn.fenridor.fastnail.data.network.request.CheckCodeRequest
import vn.fenridor.fastnail.data.network.request.EmailRequest
import vn.fenridor.fastnail.data.network.request.LoginRequest
import vn.fenridor.fastnail.data.network.request.LoginSNSRequest
import vn.fenridor.fastnail.data.network.request.RefreshTokenRequest
import vn.fenridor.fastnail.data.network.request.ResetPasswordRequest
import vn.fenridor.fastnail.data.network.request.SignUpWithEmailRequest

class AuthRemoteDataSource @Inject constructor(private val api: ApiService) {
    suspend fun login(email: String, password: String): Auth {
        val request = LoginRequest(email.trim(), password.trim())
        val response = api.login(request)

        // A successful status with an empty body is treated like a failure and takes the throwing
        // branch.
        return if (response.isSuccessful && response.body() != null) {
            (response.body()?.data ?: EmptyModel()) as Auth
        } else throw response.toError()
    }

    suspend fun sendEmail(email: String): EmptyModel {
        val request = EmailRequest(email.trim())
        val response = api.sendEmail(request)

        return if (response.isSuccessful && response.body() != null) {
            // When data is null, a new EmptyModel is returned instead, so a successful call always
            // yields a non-null value.
            response.body()?.data ?: EmptyModel()
        } else throw response.toError()
    }

    suspend fun loginSNS(accessToken: String): Auth {
        // The provider string is fixed to "facebook", so accessToken must come from that
        // provider's login.
        val request = LoginSNSRequest(accessToken, "facebook")
        val response = api.loginSNS(request)

        return if (response.isSuccessful && response.body() != null) {
            (response.body()?.data ?: EmptyModel()) as Auth
        } else throw response.toError()
    }

    /**
     * The request is passed through exactly as the caller built it; unlike login, no fields are
     * trimmed here.
     */
    suspend fun signUpWithEmail(request: SignUpWithEmailRequest): Auth {
        val response = api.signUpWithEmail(request)

        return if (response.isSuccessful && response.body() != null) {
            (response.body()?.data ?: EmptyModel()) as Auth
        } else throw response.toError()
    }

    /**
     * This takes no input and differs from getBookingMasterData only in the endpoint it calls and
     * the type it casts the data to.
     */
    suspend fun getMasterData(): RemoteMasterData {
        val response = api.getMasterData()

        return if (response.isSuccessful && response.body() != null) {
            (response.body()?.data ?: EmptyModel()) as RemoteMasterData
        } else throw response.toError()
    }

    suspend fun checkCode(checkCodeRequest: CheckCodeRequest): EmptyModel {
        val response = api.checkCode(checkCodeRequest)

        return if (response.isSuccessful && response.body() != null) {
            response.body()?.data ?: EmptyModel()
        } else throw response.toError()
    }

    suspend fun resetPassword(resetPasswordRequest: ResetPasswordRequest): EmptyModel {
        val response = api.resetPassword(resetPasswordRequest)

        return if (response.isSuccessful && response.body() != null) {
            response.body()?.data ?: EmptyModel()
        } else throw response.toError()
    }

    suspend fun getBookingMasterData(): BookingMasterData {
        val response = api.getBookingMaster()

        return if (response.isSuccessful && response.body() != null) {
            (response.body()?.data ?: EmptyModel()) as BookingMasterData
        } else throw response.toError()
    }

    /**
     * The token is wrapped unchanged in a RefreshTokenRequest, with no trimming.
     */
    suspend fun refreshToken(token: String): Auth {
        val request = RefreshTokenRequest(token)
        val response = api.refreshToken(request)

        return if (response.isSuccessful && response.body() != null) {
            (response.body()?.data ?: EmptyModel()) as Auth
        } else throw response.toError()
    }

    /**
     * This takes no arguments, so the request carries no user identifier supplied by this method.
     */
    suspend fun getUser(): UserData {
        val response = api.getUser()

        return if (response.isSuccessful && response.body() != null) {
            (response.body()?.data ?: EmptyModel()) as UserData
        } else throw response.toError()
    }
}
