package vn.fenridor.fastnail.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A design tag; isSelected is the client's selection mark.
 */
@Serializable
@Parcelize
data class Tag(
    var id: Long,
    var name: String? = null,
    @Transient
    var isSelected: Boolean = false
) : Parcelable
