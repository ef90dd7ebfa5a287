package vn.fenridor.fastnail.data.network.error

import java.net.HttpURLConnection

import vn.fenridor.fastnail.data.model.Error

/**
 * A failed API call: the server's message, the HTTP status as text (errorCode), the request URL
 * and the server's error items. Thrown by the remote data sources and handed on in
 * FlowResult.Error.
 */
class ErrorModel(
    override val message: String? = null,
    val errorCode: String? = null,
    private val url: String = "",
    val errors: List<Error>? = null
) : Exception(message) {

    /**
     * Naming the getter message() leaves getMessage() free for the function below.
     */
    enum class LocalErrorException(@get:JvmName("message") val message: String) {
        NO_INTERNET_EXCEPTION("ネットワークに接続できません。通信環境をご確認ください。");

        fun getMessage(): String = message
    }

    enum class ApiErrorDetailCode(val code: String) {
        TOO_MANY_REQUEST("429")
    }

    companion object {
        /** The status the server answers when this version of the app must be updated. */
        const val HTTP_UPGRADE_REQUIRED = 426
        const val HTTP_LOCKED = 423
        const val KEY_CONSULTING_TIME = "consulting_time"
    }

    /**
     * A null or non-numeric errorCode gives -1, which matches none of the checks below.
     */
    private val status: Int get() = errorCode?.toIntOrNull() ?: -1

    /**
     * This renamed getter avoids a clash with fun isUnAuthorized(), which has the same JVM
     * signature.
     */
    @get:JvmName("unAuthorized")
    val isUnAuthorized: Boolean get() = status == HttpURLConnection.HTTP_UNAUTHORIZED

    fun isUnAuthorized(): Boolean = isUnAuthorized

    /**
     * Any status of 500 or above counts, for example 503.
     */
    val isInternalServerError: Boolean get() = status >= HttpURLConnection.HTTP_INTERNAL_ERROR

    /**
     * This renamed getter avoids a clash with fun isForceUpdate().
     */
    @get:JvmName("forceUpdate")
    val isForceUpdate: Boolean get() = status == HTTP_UPGRADE_REQUIRED

    fun isForceUpdate(): Boolean = isForceUpdate

    /** The booking is within the consulting time before it: it can no longer be changed. */
    val isConsultingTime: Boolean
        get() = status == HTTP_LOCKED || errors?.any { it.key == KEY_CONSULTING_TIME } == true

    fun getUrl(): String = url
}
