/*
 * Describes a shop decoded from JSON and passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in exactly that order, so both must change together. The companion CREATOR hands out a Creator
 * instance.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Shop(
    var id: Long,
    var name: String,

    @SerialName("prefecture_id")
    var prefectureId: Long? = -1,

    @SerialName("shop_type")
    var shopType: Int? = -1,

    var hasLineBottom: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // The writer emits a 0/1 flag before each nullable value, so a null writes only the flag
        // and its value is skipped.
        if (prefectureId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(prefectureId!!)
        }
        if (shopType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shopType!!)
        }
        // The boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (hasLineBottom) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shop> = Creator()
    }

    class Creator : Parcelable.Creator<Shop> {
        override fun createFromParcel(parcel: Parcel): Shop {
            // Nullable fields are preceded by a presence flag (0 = null)
            return Shop(
                parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) false else true
            )
        }

        override fun newArray(size: Int): Array<Shop?> {
            return arrayOfNulls(size)
        }
    }
}
