package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's clock, in epoch seconds.
 */
@Serializable
data class TimeStamp(
    @SerialName("current_timestamp")
    var currentTimestamp: Long? = null
)
