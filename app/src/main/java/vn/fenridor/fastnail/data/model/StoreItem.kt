/*
 * Pairs a prefecture with a Shop; both fields are mutable and start as null.
 */
package vn.fenridor.fastnail.data.model

data class StoreItem(
    var prefecture: String? = null,
    var store: Shop? = null
)
