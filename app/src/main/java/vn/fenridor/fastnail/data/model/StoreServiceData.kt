/*
 * Carries booking choices as a parcelable, serializable value, with -1 or null marking anything
 * unset.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.features.home.booking.NailServiceType

@Parcelize
@Serializable
data class StoreServiceData(
    var areaId: Long = -1,
    var prefectureId: Long = -1,
    var services: MutableList<Int> = mutableListOf(),
    var store: Shop? = null,
    var storeType: Int = -1,
    var nailMaker: NailMaker? = null
) : Parcelable {

    /**
     * True only when services holds both the HAND and FOOT codes; an empty list gives false.
     */
    fun isHandAndFootDesign() : Boolean {
        return this.services.any { it == NailServiceType.HAND.value } &&
                this.services.any { it == NailServiceType.FOOT.value }
    }
}
