/*
 * Gives each store kind a fixed integer code, read through value.
 */
package vn.fenridor.fastnail.data.model

enum class StoreType(val value: Int) {
    TYPE_STANDARD(0),
    TYPE_JUNIOR(1),
    TYPE_LOCO(2),
    TYPE_PLUS(3)
}
