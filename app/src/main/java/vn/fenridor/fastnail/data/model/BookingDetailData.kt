/*
 * Carries an optional nail-detail part and an optional last-booking part through a Parcel. Each
 * field is written as an int flag, 0 for null and 1 for present, and the flag is followed by that
 * object's own parcel data when present. createFromParcel reads the fields back in the same order.
 * Changing the order or the flag layout on only one side misaligns every later read.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcel
import android.os.Parcelable

data class BookingDetailData(var bookingNailDetailData: BookingNailDetailData? = null,var bookingLastData: BookingLastData? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bookingNailDetailData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bookingNailDetailData?.writeToParcel(parcel, flags)
        }
        if (bookingLastData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bookingLastData?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookingDetailData> {
        override fun createFromParcel(parcel: Parcel): BookingDetailData {
            return BookingDetailData(
                parcel.readInt().takeIf {
                    it != 0
                }?.let {
                    // The nested object's data must be fully consumed here, before the next flag
                    // is read.
                    parcelCreator<BookingNailDetailData>().createFromParcel(parcel)
                },
                parcel.readInt().takeIf {
                    it != 0
                }?.let {
                    parcelCreator<BookingLastData>().createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<BookingDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
