/*
 * Pairs an item id with a boolean status in one mutable event.
 */
package vn.fenridor.fastnail.arch.bus.event

data class FavoriteEvent(
    var id: Long,

    var status: Boolean
)
