/*
 * Maps one JSON store record, with coordinates, region ids and a default flag, onto Kotlin
 * properties using kotlinx.serialization.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present, including
 * the nullable ones.
 */
@Serializable
data class NearMe(
    @SerialName("store_id")
    val storeId: Long,
    @SerialName("store_name")
    val storeName: String,
    @SerialName("latitude")
    val lat: Double,
    @SerialName("longitude")
    val long: Double,
    @SerialName("business_hours")
    val businessHours: String?,
    @SerialName("prefecture_id")
    val prefectureId: Long?,
    @SerialName("area_id")
    val areaId: Long,
    @SerialName("region_id")
    val regionId: Long,
    @SerialName("default")
    val isDefault: Boolean
)
