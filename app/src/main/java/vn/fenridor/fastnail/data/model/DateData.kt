/*
 * Serializable date string paired with its Time list, read from JSON key "time".
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DateData(
    var date: String, @SerialName("time") var times: MutableList<Time>
)
