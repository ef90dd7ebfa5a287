/*
 * Decoded error body with a nullable message and an Error list that defaults to null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.Error

@Serializable
data class ErrorResponse(
    var message: String?,
    var errors: List<Error>? = null
)
