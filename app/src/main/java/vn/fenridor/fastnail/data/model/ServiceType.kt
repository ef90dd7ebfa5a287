/*
 * Pairs each service kind with a fixed integer code: hand 1, foot 2.
 */
package vn.fenridor.fastnail.data.model

enum class ServiceType(val value: Int) {
    TYPE_HAND(1),
    TYPE_FOOT(2)
}
