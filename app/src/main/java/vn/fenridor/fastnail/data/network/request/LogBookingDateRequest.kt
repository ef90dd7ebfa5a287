/*
 * Wraps booking-date log entries in a serializable body, sending the list under the JSON key
 * "logs".
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.LogBookingDate

@Serializable
data class LogBookingDateRequest(
    @SerialName("logs")
    val logBookingDates: List<LogBookingDate>
)
