/*
 * Describes one store decoded from snake_case JSON keys, and passable between Android components
 * as a Parcelable.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isSelected and hasLineBottom have no SerialName and default to false when the JSON leaves them
 * out.
 */
@Parcelize
@Serializable
data class BookStore(
    @SerialName("store_id") var storeId: Long,
    @SerialName("store_name") val storeName: String,
    @SerialName("store_type") val storeType: Int,
    @SerialName("prefecture_id") val prefectureId: Long,
    @SerialName("prefecture_name") val prefectureName: String,
    var isSelected: Boolean = false,
    var hasLineBottom: Boolean = false,
) : Parcelable
