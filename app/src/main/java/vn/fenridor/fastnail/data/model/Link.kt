/*
 * A serializable link whose url, label and active fields are nullable; missing keys decode as
 * empty strings or false.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val url: String? = "",
    val label: String? = "",
    val active: Boolean? = false
)
