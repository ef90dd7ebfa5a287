/*
 * Holds one bookable service decoded from snake_case JSON keys, plus a local selection flag that
 * defaults to false.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookingService(
    @SerialName("service_id")
    val serviceId: Int,
    @SerialName("service_name")
    val serviceName: String,
    @SerialName("service_section")
    val serviceSection: Int,
    var isSelected: Boolean = false
)
