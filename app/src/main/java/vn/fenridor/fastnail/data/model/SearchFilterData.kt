/*
 * Lets a search filter's selections (parts, colors, designs, genres, a price range, a photo code,
 * scenes and tags) be flattened into an Android Parcel and rebuilt from it. writeToParcel and
 * createFromParcel must walk the fields in exactly the same order, because a Parcel is read by
 * position with no field names. Each list item is written by its own writeToParcel and read back
 * through parcelCreator for its type, so item layouts belong to those classes. A null list and an
 * empty list stay distinct after a round trip.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcel
import android.os.Parcelable

data class SearchFilterData(
    var parts: MutableList<MasterData>? = null,
    var colors: MutableList<MasterData>? = null,
    var designs: MutableList<MasterData>? = null,
    var genres: MutableList<MasterData>? = null,
    var minPrice: Long = 0,
    var maxPrice: Long = 0,
    var photoCd: String? = null,
    var scenes: MutableList<Scene>? = null,
    var tags: MutableList<Tag>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        // Zero says the parcel holds no special objects such as file descriptors.
        return 0
    }

    // Each list is written as a presence flag (0 = null, 1 = present), then its size and items.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (parts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(parts!!.size)
            parts!!.forEach { it.writeToParcel(out, flags) }
        }
        if (colors == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(colors!!.size)
            colors!!.forEach { it.writeToParcel(out, flags) }
        }
        if (designs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(designs!!.size)
            designs!!.forEach { it.writeToParcel(out, flags) }
        }
        if (genres == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(genres!!.size)
            genres!!.forEach { it.writeToParcel(out, flags) }
        }
        // The prices and photoCd sit between genres and scenes and have no presence flag;
        // createFromParcel reads them at the same point.
        out.writeLong(minPrice)
        out.writeLong(maxPrice)
        // writeString also accepts null, so photoCd needs no flag of its own.
        out.writeString(photoCd)
        if (scenes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(scenes!!.size)
            scenes!!.forEach { it.writeToParcel(out, flags) }
        }
        if (tags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tags!!.size)
            tags!!.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchFilterData> {
        override fun createFromParcel(parcel: Parcel): SearchFilterData {
            // Kotlin evaluates named arguments in the order they are written, which keeps these
            // reads in step with the write order.
            return SearchFilterData(
                parts = if (parcel.readInt() == 0) {
                    null
                } else {
                    // map returns a read-only List, so it is copied into an ArrayList to fit the
                    // MutableList field.
                    java.util.ArrayList(
                        ((0 until parcel.readInt()).map {
                            parcelCreator<MasterData>().createFromParcel(parcel)
                        })
                    )
                },
                colors = if (parcel.readInt() == 0) {
                    null
                } else {
                    java.util.ArrayList(
                        ((0 until parcel.readInt()).map {
                            parcelCreator<MasterData>().createFromParcel(parcel)
                        })
                    )
                },
                designs = if (parcel.readInt() == 0) {
                    null
                } else {
                    java.util.ArrayList(
                        ((0 until parcel.readInt()).map {
                            parcelCreator<MasterData>().createFromParcel(parcel)
                        })
                    )
                },
                genres = if (parcel.readInt() == 0) {
                    null
                } else {
                    java.util.ArrayList(
                        ((0 until parcel.readInt()).map {
                            parcelCreator<MasterData>().createFromParcel(parcel)
                        })
                    )
                },
                minPrice = parcel.readLong(),
                maxPrice = parcel.readLong(),
                photoCd = parcel.readString(),
                scenes = if (parcel.readInt() == 0) {
                    null
                } else {
                    java.util.ArrayList(
                        ((0 until parcel.readInt()).map {
                            parcelCreator<Scene>().createFromParcel(parcel)
                        })
                    )
                },
                tags = if (parcel.readInt() == 0) {
                    null
                } else {
                    java.util.ArrayList(
                        ((0 until parcel.readInt()).map {
                            parcelCreator<Tag>().createFromParcel(parcel)
                        })
                    )
                }
            )
        }

        override fun newArray(size: Int): Array<SearchFilterData?> {
            // Fills the array with nulls for the Parcelable framework.
            return arrayOfNulls(size)
        }
    }
}
