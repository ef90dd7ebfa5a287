/*
 * Writes and reads PhotoUrl through Parcel by hand, with the same field order in both directions.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * An image of the server: its URL and the URL of its thumbnail.
 */
@Serializable
data class PhotoUrl(
    var url: String = "",
    var thumbnail: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoUrl> = object : Parcelable.Creator<PhotoUrl> {
            // Fields are read in the order writeToParcel wrote them; a null url becomes the empty
            // string to fit the non-null property.
            override fun createFromParcel(parcel: Parcel) = PhotoUrl(parcel.readString() ?: "", parcel.readString())
            override fun newArray(size: Int): Array<PhotoUrl?> = arrayOfNulls(size)
        }
    }
}
