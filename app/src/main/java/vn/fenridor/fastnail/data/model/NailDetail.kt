/*
 * Holds one nail item's details as decoded by kotlinx.serialization, with snake_case JSON keys
 * mapped to properties through SerialName.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, price, tags, image_number, is_favorited or hf_section is missing; every
 * other key falls back to its default value.
 */
@Serializable
data class NailDetail(
    var id: Long,
    @SerialName("nail_image") var nailImage: PhotoUrl? = null,
    var price: Float,
    @SerialName("discription")
    var discription: String? = "",
    var tags: List<Tag>,
    @SerialName("image_number") var imageNumber: String,
    @SerialName("is_favorited") var isFavorite: Boolean,
    var recommends: List<Nail>? = null,
    @SerialName("hf_section")
    var hfSection: Int,
    @SerialName("coupon_type") var couponType: Int = 0,
    @SerialName("nail_sub_images") var nailSubImages: List<PhotoUrl>? = null,
)
