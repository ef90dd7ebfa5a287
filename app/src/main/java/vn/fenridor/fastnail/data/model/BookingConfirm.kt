/*
 * Decodes a serialized booking confirmation that carries only a numeric id.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BookingConfirm(
	val id: Long
)
