/*
 * Holds the detail of one nail booking as a kotlinx.serialization model, mapping snake_case JSON
 * keys onto properties through SerialName.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and couponType have defaults, so with default Json settings the other keys must appear
 * in the JSON even when null; nailOffs and nailOptions share the NailOff element type.
 */
@Serializable
data class BookingNailDetail(
    var id: Long? = null,
    @SerialName("nail_image")
    var nailImage: PhotoUrl?,
    @SerialName("picture_number")
    var pictureNumber: String?,
    @SerialName("base_designs")
    var baseDesigns: List<BaseDesign>?,
    var colors: List<Color>?,
    var price: Float?,
    @SerialName("nail_shape")
    var nailShape: Long?,
    @SerialName("nail_length")
    var nailLength: Long?,
    @SerialName("request_caution")
    var requestCaution: String?,
    @SerialName("nail_offs")
    var nailOffs: List<NailOff>?,
    @SerialName("nail_options")
    var nailOptions: List<NailOff>?,
    @SerialName("hf_section")
    val hfSection: Int?,
    @SerialName("coupon_type")
    var couponType: Int? = 0
)
