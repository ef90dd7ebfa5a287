/*
 * Holds one nail entry, decoded from JSON with snake_case keys and passed between Android
 * components as a Parcelable. writeToParcel puts fields in a fixed order, with a 0/1 presence flag
 * before each nullable value except photoCd; the private constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Nail(
    var id: Long,
    @SerialName("photo_url")
    var photoUrl : PhotoUrl? = null,
    var price: Float?,
    @SerialName("is_favorited")
    var isFavorite: Boolean? ,
    var thumbnail: PhotoUrl? = null,
    @SerialName("photo_cd")
    var photoCd: String? = null,
    @SerialName("hf_section")
    var hfSection: Int = -1,
    @SerialName("coupon_type")
    var couponType: Int = 0
): Parcelable {

    /**
     * Reads must match writeToParcel exactly; a flag of 0 means null, and any reordering shifts
     * every later field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) null else PhotoUrl.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else PhotoUrl.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        if (photoUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // PhotoUrl writes its fields inline without a class name, so reading must go through
            // PhotoUrl.CREATOR.
            photoUrl!!.writeToParcel(parcel, flags)
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(price!!)
        }
        if (isFavorite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFavorite!!) 1 else 0)
        }
        if (thumbnail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnail!!.writeToParcel(parcel, flags)
        }
        // No presence flag here, because writeString accepts null itself.
        parcel.writeString(photoCd)
        parcel.writeInt(hfSection)
        parcel.writeInt(couponType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, as Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Nail> = object : Parcelable.Creator<Nail> {
            override fun createFromParcel(parcel: Parcel): Nail {
                return Nail(parcel)
            }

            override fun newArray(size: Int): Array<Nail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
