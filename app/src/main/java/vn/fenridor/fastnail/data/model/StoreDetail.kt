/*
 * Holds one store's details decoded from JSON by kotlinx.serialization, each property bound to a
 * snake_case key through SerialName.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys for storeId, storeName, storeImage and storeType must be present, since they have no
 * defaults; other missing keys fall back to an empty string, null for address, or -1 for areaId
 * and regionId.
 */
@Serializable
data class StoreDetail(
    @SerialName("store_id")
    val storeId: Long,
    @SerialName("store_name")
    val storeName: String,
    @SerialName("store_image")
    val storeImage: PhotoUrl?,
    @SerialName("phone_number")
    val phoneNumber: String? = "",
    @SerialName("address")
    val address: String? = null,
    @SerialName("business_hours")
    val businessHour: String? = "",
    @SerialName("regular_holiday")
    val regularHoliday: String? = "",
    @SerialName("postal_code")
    val zipCode: String? = "",
    @SerialName("map_url")
    val mapUrl: String? = "",
    @SerialName("line_friend_url")
    val lineFriendUrl: String? = "",
    @SerialName("twitter_url")
    val twitterUrl: String? = "",
    @SerialName("instagram_url")
    val instagramUrl: String? = "",
    @SerialName("store_type")
    val storeType: Int,
    @SerialName("area_id")
    val areaId: Long? = -1,
    @SerialName("region_id")
    val regionId: Long? = -1
)
