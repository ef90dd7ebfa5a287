/*
 * A single filter choice; id defaults to -1 and value to null.
 */
package vn.fenridor.fastnail.data.model

data class FilterTag(
    var id: Long = -1,
    var name: String?,
    var type: FilterType,
    var value: Long? = null,
    var hasCoupon: Boolean = false
)
