/*
 * Holds one favorite record for kotlinx.serialization, where id and price have no defaults, so
 * decoding fails if either key is missing.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NailFavorite(
        var id: Long,
        var picture: PhotoUrl? = null,
        var price: Float?,
        var thumbnail: PhotoUrl? = null,
        @SerialName("picture_number")
        var pictureNumber: String? = null,
        @SerialName("hf_section")
        var hfSection: Int? = null,
        @SerialName("coupon_type")
        var couponType: Int = 0,
        var isSelected: Boolean = false
)
