/*
 * Plain area record with a mutable id and name, not marked as serializable.
 */
package vn.fenridor.fastnail.data.model

data class Area(
    var id: Long,
    var name: String
)
