/*
 * Holds an id and a name that can be serialized as JSON and also used as an Android Parcelable.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class NailData(
    @SerialName("id")
    var id: Long,
    @SerialName("name")
    var name: String
): Parcelable
