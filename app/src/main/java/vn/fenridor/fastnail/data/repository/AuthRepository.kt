/*
 * Each public method wraps one AuthRemoteDataSource call in a cold flow. The call runs only when
 * the flow is collected, and it runs again on every new collection. A collection ends with one
 * FlowResult: Success with the returned data, or Error. An ErrorModel thrown by the data source
 * reaches the collector unchanged. Any other Exception is printed and turned into an error through
 * toError. The repository keeps no state besides the data source.
 */
package vn.fenridor.fastnail.data.repository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.Auth
import vn.fenridor.fastnail.data.model.BookingMasterData
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.RemoteMasterData
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.data.network.request.CheckCodeRequest
import vn.fenridor.fastnail.data.network.request.ResetPasswordRequest
import vn.fenridor.fastnail.data.network.request.SignUpWithEmailRequest
import vn.fenridor.fastnail.data.remote.AuthRemoteDataSource

/**
 * Sign-in, sign-up, password reset, token refresh and the master data, each remote call wrapped
 * in a cold flow like the other repositories.
 */
class AuthRepository @Inject constructor(
    private val authRemoteDataSource: AuthRemoteDataSource
) {

    /**
     * The email and password are passed on as given, with no trimming or blank check here, and
     * Success carries the Auth from the data source.
     */
    fun login(email: String, password: String): Flow<FlowResult<Auth>> {
        return flow {
            try {
                val data = authRemoteDataSource.login(email, password)
                emit(FlowResult.Success(data))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                // The trace is printed for the log, and the exception is then converted, so the
                // collector receives an Error value rather than the exception itself.
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }

    /**
     * This signs in with a single access token instead of email and password, and the result has
     * the same Success or Error shape as login.
     */
    fun loginSNS(accessToken: String): Flow<FlowResult<Auth>> {
        return flow {
            try {
                val data = authRemoteDataSource.loginSNS(accessToken)
                emit(FlowResult.Success(data))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }

    /**
     * The whole request object goes to the data source, and Success carries the Auth returned for
     * the new account.
     */
    fun signUpWithEmail(request: SignUpWithEmailRequest): Flow<FlowResult<Auth>> {
        return flow {
            try {
                val data = authRemoteDataSource.signUpWithEmail(request)
                emit(FlowResult.Success(data))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }

    /**
     * No arguments are taken, so every collection asks the server again; nothing here caches the
     * master data between calls.
     */
    fun getMasterData(): Flow<FlowResult<RemoteMasterData>> {
        return flow {
            try {
                val data = authRemoteDataSource.getMasterData()
                emit(FlowResult.Success(data))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }

    /**
     * This is the same flow as getMasterData, but for the booking master data.
     */
    fun getBookingMasterData(): Flow<FlowResult<BookingMasterData>> {
        return flow {
            try {
                val data = authRemoteDataSource.getBookingMasterData()
                emit(FlowResult.Success(data))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }

    /**
     * Success carries the UserData returned by the server for the current caller.
     */
    fun getUser(): Flow<FlowResult<UserData>> {
        return flow {
            try {
                val data = authRemoteDataSource.getUser()
                emit(FlowResult.Success(data))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }

    /**
     * Success carries only an EmptyModel, so a collector learns just that the call completed
     * without an error.
     */
    fun sendEmail(email: String): Flow<FlowResult<EmptyModel>> {
        return flow {
            try {
                val data = authRemoteDataSource.sendEmail(email)
                emit(FlowResult.Success(data))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }

    /**
     * The code check passes the request object through unchanged, and the outcome is shown only as
     * Success or Error.
     */
    fun checkCode(checkCodeRequest: CheckCodeRequest): Flow<FlowResult<EmptyModel>> {
        return flow {
            try {
                val data = authRemoteDataSource.checkCode(checkCodeRequest)
                emit(FlowResult.Success(data))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }

    /**
     * Like checkCode, Success holds an EmptyModel, and failure details come only through the Error
     * branch.
     */
    fun resetPassword(resetPasswordRequest: ResetPasswordRequest): Flow<FlowResult<EmptyModel>> {
        return flow {
            try {
                val data = authRemoteDataSource.resetPassword(resetPasswordRequest)
                emit(FlowResult.Success(data))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }

    /**
     * The Success payload here is a nullable Auth, so a collector must handle a refresh that
     * completes but returns no Auth.
     */
    fun refreshToken(token: String): Flow<FlowResult<Auth?>> {
        return flow {
            try {
                val data = authRemoteDataSource.refreshToken(token)
                emit(FlowResult.Success(data))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }
}
