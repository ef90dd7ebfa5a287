package vn.fenridor.fastnail.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A base design of a nail (its name is shown in the booking details).
 */
@Serializable
@Parcelize
data class BaseDesign(
    var id: Long = 0,
    var name: String = ""
) : Parcelable
