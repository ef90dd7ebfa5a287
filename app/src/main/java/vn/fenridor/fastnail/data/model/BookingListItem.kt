/*
 * One booking-list row: title display settings and an optional booked item.
 */
package vn.fenridor.fastnail.data.model

data class BookingListItem (
    var title: Int = 0,
    var titleStyle: Int = 1,
    var titleSize: Float = 16f,
    var titleMarginTop: Int = 0,
    var bookedListItem: NailBookedListItem? = null
)
