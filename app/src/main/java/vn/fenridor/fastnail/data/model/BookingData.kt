/*
 * Holds one booking being built as a mutable, Parcelable record, plus checks that classify the
 * chosen services and a reset. Hand or foot presence comes from two sources: style codes in
 * services, or the hf_section of handData or footData. Design checks compare services against
 * NailServiceType values only. refreshData puts every field back to its constructor default in
 * place.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vn.fenridor.fastnail.features.home.booking.NailServiceType
import vn.fenridor.fastnail.features.home.booking.NailType

/**
 * Unset markers are -1 for ids, storeType and orderId, "" for date and time, and null for
 * references; refreshData must keep to these same values.
 */
@Parcelize
data class BookingData(
    var handId: Long = -1,
    var footId: Long = -1,
    var areaId: Long? = null,
    var store: Shop? = null,
    var prefectureId: Long = -1,
    var date: String = "",
    var time: String = "",
    var handData: NailBookingData = NailBookingData(),
    var footData: NailBookingData = NailBookingData(),
    var storeType: Int = -1,
    var isStorePlus: Boolean = false,
    val services: MutableList<Int> = mutableListOf(),
    var nailMaker: NailMaker? = null,
    var orderId: Long = -1
) : Parcelable {

    /**
     * Check if user select both hand and foot nail design
     */
    fun isHandAndFoot(): Boolean {
        // This is isContainHand() && isContainFoot(), written out: each side holds if any service
        // is one of that side's style values or that side's hf_section matches.
        return (services.any {
            it in HandNailStyle.values().map { s -> s.value }
        } || handData.hf_section == NailType.HAND.value)
                && (services.any {
            it in FootNailStyle.values().map { s -> s.value }
        } || footData.hf_section == NailType.FOOT.value)
    }

    /**
     * Check if both hand and foot design services are selected while no hand or foot design is chosen
     */
    fun isHandAndFootDesign(): Boolean {
        // For example, services [HAND, FOOT] with handId and footId both -1 gives true; setting
        // handId to 5 makes it false.
        return services.any { it == NailServiceType.HAND.value }
                && services.any { it == NailServiceType.FOOT.value }
                && handId == -1L && footId == -1L
    }

    /**
     * Check hand design appoinment
     */
    fun isContainHand(): Boolean {
        return (services.any {
            it in HandNailStyle.values().map { s -> s.value }
        } || handData.hf_section == NailType.HAND.value)
    }

    /**
     * Check foot design appoinment
     */
    fun isContainFoot(): Boolean {
        return (services.any {
            it in FootNailStyle.values().map { s -> s.value }
        } || footData.hf_section == NailType.FOOT.value)
    }

    fun isHandDesign(): Boolean {
        return services.any { it == NailServiceType.HAND.value }
    }

    fun isFootDesign(): Boolean {
        return services.any { it == NailServiceType.FOOT.value }
    }

    /**
     * An empty services list gives true.
     */
    fun isNoDesign(): Boolean {
        return !services.contains(NailServiceType.HAND.value) && !services.contains(NailServiceType.FOOT.value)
    }

    fun refreshData() {
        handId = -1
        footId = -1
        areaId = null
        store = null
        prefectureId = -1
        date = ""
        time = ""
        handData = NailBookingData()
        footData = NailBookingData()
        storeType = -1
        isStorePlus = false
        // services is a val, so it is cleared rather than replaced, and any other holder of this
        // same list sees it emptied.
        services.clear()
        nailMaker = null
        orderId = -1
    }
}
