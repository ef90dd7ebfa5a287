/*
 * Gives each coupon kind a fixed integer code, zero to two.
 */
package vn.fenridor.fastnail.data.model

enum class CouponType(val type: Int) {
    NONE(0),
    NEW_MEMBER(1),
    ALL_MEMBER(2)
}
