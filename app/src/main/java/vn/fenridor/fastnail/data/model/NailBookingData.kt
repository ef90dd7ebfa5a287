/*
 * Holds one nail booking selection and passes it between Android components as a Parcelable, using
 * a hand-written writeToParcel and a CREATOR that reads the fields back in the same order.
 * Nullable objects and hf_section are written as a 0/1 presence flag, followed by the value only
 * when the flag is 1. Each list is written as its size followed by its elements. The two internal
 * getters pick out the option entries the API marked as disabled.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcel
import android.os.Parcelable

data class NailBookingData(
    var nailData: BookingNailDetailData? = null,
    val nailOffs: MutableList<NailOption> = mutableListOf(),
    val nailOptions: MutableList<NailOption> = mutableListOf(),
    var nailShape: NailData? = null,
    var nailLength: NailData? = null,
    var requestCaution: String? = null,
    val nailService: MutableList<NailSpecItem> = mutableListOf(),
    var hf_section: Int? = null,
    var couponType: Int = -1
) : Parcelable {

    /**
     * Field order here must match createFromParcel exactly: nailData, nailOffs, nailOptions,
     * nailShape, nailLength, requestCaution, nailService, hf_section, couponType.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing 0 tells the reader to skip this object and use null instead of reading it.
        if (nailData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nailData?.writeToParcel(parcel, flags)
        }

        // The size goes first so the reader knows how many elements follow; an empty list writes
        // just 0.
        parcel.writeInt(nailOffs.size)
        nailOffs.forEach { nailOption ->
            nailOption.writeToParcel(parcel, flags)
        }

        parcel.writeInt(nailOptions.size)
        nailOptions.forEach { nailOption ->
            nailOption.writeToParcel(parcel, flags)
        }

        if (nailShape == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nailShape?.writeToParcel(parcel, flags)
        }
        
        if (nailLength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nailLength?.writeToParcel(parcel, flags)
        }
        // writeString accepts null, so this field needs no presence flag.
        parcel.writeString(requestCaution)
        
        parcel.writeInt(nailService.size)
        nailService.forEach { specItem ->
            specItem.writeToParcel(parcel, flags)
        }
        
        // For example, hf_section = 3 writes 1 and then 3, while null writes only 0.
        if (hf_section == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hf_section!!)
        }
        
        // couponType is non-null, so its value, including the default -1, is written directly.
        parcel.writeInt(couponType)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Items whose disable flag is set by the API
    internal val nailsOffDisable get() = nailOffs.filter { it.isDisableItemFront == API_FLAG_ON }
    /**
     * Like nailsOffDisable, this getter filters again on every access and returns a new list each
     * time.
     */
    internal val nailOptionsDisable get() = nailOptions.filter { it.isDisableItemFront == API_FLAG_ON }

    companion object {

        /**
         * Value of isDisableItemFront that marks an item as disabled.
         */
        private const val API_FLAG_ON = 1

        @JvmField
        val CREATOR: Parcelable.Creator<NailBookingData> = object : Parcelable.Creator<NailBookingData> {
            // Each read consumes the parcel in write order, so one out-of-order read would shift
            // every later field.
            override fun createFromParcel(parcel: Parcel): NailBookingData {
                return NailBookingData(
                    if (parcel.readInt() == 0) null else parcelCreator<BookingNailDetailData>().createFromParcel(parcel),
                    ArrayList<NailOption>().apply {
                        // This reads the count written before the elements; a count of 0 leaves
                        // the list empty.
                        val size = parcel.readInt()
                        repeat(size) {
                            add(NailOption.CREATOR.createFromParcel(parcel))
                        }
                    },
                    ArrayList<NailOption>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            add(NailOption.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else parcelCreator<NailData>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelCreator<NailData>().createFromParcel(parcel),
                    parcel.readString(),
                    ArrayList<NailSpecItem>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            add(parcelCreator<NailSpecItem>().createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<NailBookingData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
