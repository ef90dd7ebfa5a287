/*
 * Holds one coupon for kotlinx.serialization, mapping snake_case serialized keys onto camelCase
 * properties.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the input take the defaults below on decoding, so partial objects still
 * decode; nullable fields also accept explicit nulls.
 */
@Serializable
data class Coupon(
    val id: Long = -1,
    @SerialName("coupon_image")
    val couponImage: PhotoUrl? = null,
    @SerialName("coupon_name")
    val couponName: String? = "",
    @SerialName("discount_type")
    val discountType: Int? = 1,
    @SerialName("discount_value")
    val discountValue: Long? = -1,
    val discount: String? = "",
    @SerialName("usage_count")
    val usageCount: Int? = 1,
    @SerialName("expired_date")
    val expiredDate: String? = "",
    val description: String? = "",
)
