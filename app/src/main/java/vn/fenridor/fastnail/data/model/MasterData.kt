package vn.fenridor.fastnail.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * An entry of the master lists (prefectures, parts, colours, designs, genres, areas, regions...);
 * isSelected is the client's selection mark.
 */
@Serializable
@Parcelize
data class MasterData(
    var id: Long,
    var name: String? = null,
    var icon: PhotoUrl? = null,
    @Transient
    var isSelected: Boolean = false
) : Parcelable {
    /** The same selection mark, under the name the option view models use. */
    var selected: Boolean
        /**
         * This getter is renamed to match the renamed setter below.
         */
        @JvmName("getSelectedMark")
        get() = isSelected
        /**
         * Without the rename, this setter and isSelected's setter would both compile to
         * setSelected(boolean).
         */
        @JvmName("setSelectedMark")
        set(value) {
            isSelected = value
        }
}
