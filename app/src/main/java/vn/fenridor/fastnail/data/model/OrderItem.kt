/*
 * Holds one mutable order row with a name, price and count.
 */
package vn.fenridor.fastnail.data.model

/**
 * By default a row has amount 0, isOptionItem and isSwitchItem true, and the other flags false.
 */
data class OrderItem(
    var name: String,
    var price: Long,
    var amount: Int = 0,
    var isOptionItem: Boolean = true,
    var isTitle: Boolean = false,
    var isHand: Boolean = false,
    var isSwitchItem: Boolean = true,
    var isDisplayFull: Boolean = false,
)
