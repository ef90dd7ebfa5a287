/*
 * Holds one seat response: server timestamp, reservation interval, and a mutable list of per-date
 * entries.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SeatData(
    @SerialName("current_timestamp")
    var currentTime: Long,
    @SerialName("reservation_interval")
    var timeInterval: Int,
    var data: MutableList<DateData>
)
