/*
 * Models a nail booking request that kotlinx.serialization encodes under snake_case keys.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has a default, which is null; requestCaution maps to the JSON key requests.
 */
@Serializable
data class NailBookingRequest(
    @SerialName("id")
    var id:Long? = null,
    @SerialName("nail_length")
    var nailLength: Long,
    @SerialName("nail_shape")
    var nailShape: Long,
    @SerialName("requests")
    var requestCaution: String,
    @SerialName("nail_offs")
    var nailOffs: List<NailOption>,
    @SerialName("nail_options")
    var nailOptions: List<NailOption>
)
