/*
 * Holds a serializable master-data payload of eight nullable MasterData lists, plus a timestamp
 * read from the JSON key current_timestamp.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding expects every key; only the lists accept null.
 */
@Serializable
data class RemoteMasterData(
    val prefectures: List<MasterData>?,
    val visitElements: List<MasterData>?,
    val parts: List<MasterData>?,
    val colors: List<MasterData>?,
    val designs: List<MasterData>?,
    val genres: List<MasterData>?,
    val areas: List<MasterData>?,
    val regions: List<MasterData>?,
    @SerialName(value = "current_timestamp") val currentTimeStamp: Long
)
