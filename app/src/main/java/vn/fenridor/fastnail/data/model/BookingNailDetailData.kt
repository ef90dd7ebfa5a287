/*
 * Holds one booked nail design's image, picture number, base designs, colors, price and coupon
 * type, decoded from JSON and passed between Android components as a Parcelable.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case JSON keys map through SerialName, while colors and price use their property names;
 * every field has a default, so a missing key decodes to null, empty or zero.
 */
@Parcelize
@Serializable
data class BookingNailDetailData(
    @SerialName("nail_image")
    var nailImage: PhotoUrl? = null,

    @SerialName("picture_number")
    var pictureNumber: String = "",

    @SerialName("base_designs")
    var baseDesigns: List<BaseDesign> = mutableListOf(),

    var colors: List<Color> = mutableListOf(),

    var price: Float = 0f,

    @SerialName("coupon_type")
    var couponType: Int = 0
) : Parcelable
