package vn.fenridor.fastnail.data.model

import kotlinx.serialization.Serializable

/**
 * A seat slot: time "HH:mm" and its state (TimeView.TimeType: 5 available, 1 one left, 0 full;
 * negative values are set by the client).
 */
@Serializable
data class Time(
    var time: String,
    var value: Int
)
