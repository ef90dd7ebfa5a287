/*
 * Describes a color by id and name that can be serialized and passed through an Android Parcel,
 * writing id then name and reading them back in that order.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Color(var id: Long, var name: String) : Parcelable {
    /**
     * Zero signals no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Color> = object : Parcelable.Creator<Color> {
            // The `!!` asserts a non-null name, since the constructor requires a String.
            override fun createFromParcel(parcel: Parcel) = Color(parcel.readLong(), parcel.readString()!!)
            override fun newArray(size: Int): Array<Color?> = arrayOfNulls(size)
        }
    }
}
