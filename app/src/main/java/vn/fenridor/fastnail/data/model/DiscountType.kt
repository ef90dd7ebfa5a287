/*
 * Discount kinds mapped to integer codes 1 to 3, held in value.
 */
package vn.fenridor.fastnail.data.model

enum class DiscountType(val value: Int) {
    DISCOUNT_MONEY(1),
    DISCOUNT_PERCENT(2),
    DISCOUNT_PRICE(3)
}
