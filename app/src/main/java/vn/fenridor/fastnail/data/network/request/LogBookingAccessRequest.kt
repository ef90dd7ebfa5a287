/*
 * Wraps booking-access log entries in one serializable body, sending the list under the JSON key
 * "logs".
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.LogBookingAccess

@Serializable
class LogBookingAccessRequest(
    @SerialName("logs")
    val logBookingAccess: List<LogBookingAccess>
)
