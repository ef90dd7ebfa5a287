/*
 * Retries a request that got an authentication challenge, after getting a new access token through
 * AuthRepository, by returning a copy of that request with a new Bearer Authorization header.
 * Returning null tells OkHttp to stop and pass the failing response to the caller. Concurrent
 * refreshes are serialized by synchronized(this) and the shared isRefreshCalling flag from
 * Constant. The shared refreshStatus records the last outcome, and a failed refresh also publishes
 * an AuthEvent on the EventBus.
 */
package vn.fenridor.fastnail.di.modules

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.singleOrNull

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.AuthEvent
import vn.fenridor.fastnail.arch.constant.Constant.isRefreshCalling
import vn.fenridor.fastnail.arch.constant.Constant.refreshStatus
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.RefreshStatus
import vn.fenridor.fastnail.data.repository.AuthRepository
import vn.fenridor.fastnail.data.repository.LocalRepository

/**
 * AuthRepository comes through a Provider, so it is resolved only when a refresh is made, by the
 * get() inside authenticate.
 */
@Singleton
class UnAuthorizeInterceptor @Inject constructor(
    private val localRepository: LocalRepository,
    private val authRepository: Provider<AuthRepository>
) : Authenticator {

    /**
     * Holds the request to retry or null; it is set and read only inside the synchronized block,
     * whose value it becomes.
     */
    private var tempReQuest: Request? = null

    override fun authenticate(route: Route?, response: Response): Request? {
        return try {
            // Challenges from the refresh and login calls and from the two log endpoints are not
            // retried, so a rejected refresh cannot start another refresh.
            if (response.request.url.toString().contains("auth/refresh") ||
                response.request.url.toString().contains("auth/login") ||
                response.request.url.toString().contains("bookings/click-logs") || response.request.url.toString()
                    .contains("bookings/access-logs")
            ) {
                return null
            }
            localRepository.saveSupplyToken("")
            refreshStatus = RefreshStatus.START
            synchronized(this) { runBlocking {
                // Spins until no other refresh has the shared flag set, then claims it.
                while (isRefreshCalling) {}
                isRefreshCalling = true
                // When a supply token is present, the request is retried with it and no refresh
                // call is made.
                if (localRepository.getSupplyToken().isNotBlank()) {
                    tempReQuest = response.request.newBuilder()
                        .removeHeader("Authorization")
                        .addHeader("Authorization", "Bearer ${localRepository.getSupplyToken()}")
                        .build()
                    isRefreshCalling = false
                    return@runBlocking
                }
                // A refresh that another call has already marked as CALL_FAIL drops this request
                // without contacting the server again.
                if (refreshStatus == RefreshStatus.CALL_FAIL) tempReQuest = null
                else {
                    // singleOrNull gives null when the flow emits nothing or more than one value,
                    // and that case goes to the null branch.
                    when (val refreshTokenResult =
                        authRepository.get().refreshToken(localRepository.getRefreshToken()).singleOrNull()) {
                        is FlowResult.Error -> {
                            EventBus.publish(AuthEvent())
                            refreshStatus = RefreshStatus.CALL_FAIL
                            tempReQuest = null
                        }
                        is FlowResult.Success -> {
                            refreshTokenResult.value?.let {
                                refreshStatus = RefreshStatus.CALL_SUCCESS
                                // Both tokens are stored before the retried request is built, so
                                // later requests read the new access token.
                                localRepository.saveToken(it.accessToken)
                                localRepository.saveRefreshToken(it.refreshToken)
                                tempReQuest = response.request.newBuilder()
                                    .removeHeader("Authorization")
                                    .addHeader("Authorization", "Bearer ${it.accessToken}")
                                    .build()
                            }
                        }
                        null -> tempReQuest = null
                    }
                }

                isRefreshCalling = false
            }
            tempReQuest }
        } catch (e: Exception) {
            // Clearing the flag here stops a failed refresh from leaving every later call spinning
            // in the wait loop.
            isRefreshCalling = false
            null
        }
    }
}
