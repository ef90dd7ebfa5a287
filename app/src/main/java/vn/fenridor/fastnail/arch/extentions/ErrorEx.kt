package vn.fenridor.fastnail.arch.extentions

import java.io.IOException

import kotlinx.serialization.json.Json

import retrofit2.Response

import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.data.network.response.ErrorResponse

/**
 * With these options an error body that has unknown keys or odd values still parses;
 * coerceInputValues replaces such values with the field defaults.
 */
private val errorJson = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
    isLenient = true
}

/**
 * The ErrorModel of a failed response: the message and errors of its ErrorResponse body, its
 * HTTP status and request URL.
 */
fun Response<*>.toError(): ErrorModel {
    // Any read or parse failure, or a blank body, leaves body null, and the message falls back to
    // the HTTP status message.
    val body = try {
        errorBody()?.string()?.takeIf { it.isNotBlank() }?.let {
            errorJson.decodeFromString(ErrorResponse.serializer(), it)
        }
    } catch (e: Exception) {
        null
    }
    // errorCode is the status as text, for example "401"; ErrorModel reads it back with
    // toIntOrNull.
    return ErrorModel(
        message = body?.message ?: message(),
        errorCode = code().toString(),
        url = raw().request.url.toString(),
        errors = body?.errors
    )
}

/**
 * The ErrorModel of an exception: no connection for an I/O failure, else the exception's message.
 */
fun Exception.toError(): ErrorModel = when (this) {
    is ErrorModel -> this
    is IOException -> ErrorModel(message = ErrorModel.LocalErrorException.NO_INTERNET_EXCEPTION.message)
    else -> ErrorModel(message = message)
}
