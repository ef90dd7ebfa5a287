/*
 * Describes a previous booking's nail-off list, shape and length. It works with
 * kotlinx.serialization under snake_case JSON keys and also as a Parcelable. Each nullable field
 * is parcelled as an int flag, 0 for null and 1 for present, followed by its value.
 * createFromParcel reads the fields back in the same order.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookingLastData(@SerialName("last_nail_offs")
var lastNailOffs: List<NailOff>? = null,
@SerialName("last_nail_shape")
var lastNailShape: Long? = null,
@SerialName("last_nail_length")
var lastNailLength: Long? = null) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (lastNailOffs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as its count and then each NailOff, so the reader knows how many
            // elements to consume. An empty list writes flag 1 and count 0, so it reads back as an
            // empty list, not null.
            parcel.writeInt(lastNailOffs?.size?:0)
            lastNailOffs?.forEach {
               it.writeToParcel(parcel, flags)
            }
        }
        // For offs with two items, a null shape and a length of 5, the parcel holds 1, 2, item,
        // item, 0, 1, 5L.
        if (lastNailShape == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
                parcel.writeLong(lastNailShape ?: 0L)
        }
        if (lastNailLength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastNailLength ?: 0L)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookingLastData> {
        override fun createFromParcel(parcel: Parcel): BookingLastData {
            return BookingLastData(
                parcel.readInt().takeIf {
                    it != 0
                }?.let {
                    // element count followed by each NailOff
                    val size = parcel.readInt()
                    val list: MutableList<NailOff> = ArrayList(size)
                    repeat(size) {
                        list.add(parcelCreator<NailOff>().createFromParcel(parcel))
                    }
                    list
                },
                parcel.readInt().takeIf {
                    it != 0
                }?.let {
                    parcel.readLong()
                },
                parcel.readInt().takeIf {
                    it != 0
                }?.let {
                    parcel.readLong()
                },
                )
        }

        override fun newArray(size: Int): Array<BookingLastData?> {
            return arrayOfNulls(size)
        }
    }
}
