/*
 * Assigns each reserve search mode a fixed integer code, from 1 to 3.
 */
package vn.fenridor.fastnail.Controllers.Reserve

enum class ReserveType (val type: Int) {
    SEARCH_AREA(1),
    SEARCH_HERE(2),
    SEARCH_HIDDEN(3)
}
