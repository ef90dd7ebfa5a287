/*
 * Plain row holder pairing an id with an optional icon and name; nameResources defaults to -1.
 */
package vn.fenridor.fastnail.data.model

data class BookingDetailItem(
    var id: Long, var icon: Int? = null, val name: String? = null,
    val nameResources: Int = -1
)
