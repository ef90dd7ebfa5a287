/*
 * Pairs an optional header with an optional item; both start as null.
 */
package vn.fenridor.fastnail.data.model

data class NailDetailItem(
        var header: NailDetail? = null,
        var item: Nail? = null)
