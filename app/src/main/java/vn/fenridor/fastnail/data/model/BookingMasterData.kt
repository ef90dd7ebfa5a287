/*
 * Serializable container holding the nail shape and nail length lists for booking.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BookingMasterData(
    var nailShapes: List<NailData>,
    var nailLengths: List<NailData>
)
