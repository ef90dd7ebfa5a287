/*
 * Models a nail service option that is decoded from JSON with kotlinx.serialization and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * write and read the fields in the same order, using the same presence flags, so a change to
 * either one needs the matching change in the other.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without SerialName are still serialized under their own names, and their defaults let
 * them be missing from the input.
 */
@Serializable
data class NailOption(
    @SerialName("item_id")
    val itemId: Long,
    @SerialName("item_name")
    val itemName: String? = null,
    @SerialName("item_section")
    var itemSection: Int? = null,
    @SerialName("item_taxed_price")
    val price: Float? = null,
    @SerialName("quantity_input_format")
    val quantityInputFormat: Int? = null,
    @SerialName("quantity")
    var quantity: Int = 0,
    @SerialName("disable_item_front")
    var isDisableItemFront: Int? = null,

    var isNailOff: Boolean = true,
    var isSelected: Boolean = false,
    var isNoneItem: Boolean = false,
) : Parcelable {

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Parcelable unmarshalling looks for
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NailOption> = Creator()
    }

    class Creator : Parcelable.Creator<NailOption> {
        override fun createFromParcel(parcel: Parcel): NailOption {
            // Arguments are evaluated in order, so each read follows writeToParcel's sequence. For
            // example, a 0 flag for itemSection means the next int is price's flag, not a section
            // value.
            return NailOption(
                itemId = parcel.readLong(),
                itemName = parcel.readString(),
                itemSection = if (parcel.readInt() == 0) null else parcel.readInt(),
                price = if (parcel.readInt() == 0) null else parcel.readFloat(),
                quantityInputFormat = if (parcel.readInt() == 0) null else parcel.readInt(),
                quantity = parcel.readInt(),
                isDisableItemFront = if (parcel.readInt() == 0) null else parcel.readInt(),
                isNailOff = parcel.readInt() != 0,
                isSelected = parcel.readInt() != 0,
                isNoneItem = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NailOption?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        parcel.writeLong(itemId)
        parcel.writeString(itemName)
        if (itemSection != null) {
            parcel.writeInt(1)
            // itemSection is a var, so it cannot be smart cast after the null check.
            parcel.writeInt(itemSection!!)
        } else {
            parcel.writeInt(0)
        }
        if (price != null) {
            parcel.writeInt(1)
            parcel.writeFloat(price)
        } else {
            parcel.writeInt(0)
        }
        if (quantityInputFormat != null) {
            parcel.writeInt(1)
            parcel.writeInt(quantityInputFormat)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(quantity)
        if (isDisableItemFront != null) {
            parcel.writeInt(1)
            parcel.writeInt(isDisableItemFront!!)
        } else {
            parcel.writeInt(0)
        }
        // Booleans are written as 1 or 0 and read back as != 0.
        parcel.writeInt(if (isNailOff) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isNoneItem) 1 else 0)
    }

    override fun describeContents() = 0
}
