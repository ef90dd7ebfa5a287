/*
 * Turns Float prices into Japanese-locale amount text, adding a fixed surcharge for two store
 * types unless the coupon is new-member; the top-level wrapper delegates to the extension.
 */
package vn.fenridor.fastnail.arch.extentions

import java.text.DecimalFormat
import java.util.Locale

import vn.fenridor.fastnail.data.model.CouponType
import vn.fenridor.fastnail.data.model.StoreType

private const val BONUS_PRICE_LOCO_PLUS = 1100
/**
 *
 * 日本円の表記（例: 1,980）に整形する。小数点以下は切り捨て
 */

fun Float.formatAmount() : String = DecimalFormat.getInstance(Locale.JAPANESE).format(toLong()) ?: ""

fun Float.getFinalPrice(storeType: Int, couponType: Int): String {
    // Example: 1980 at TYPE_LOCO with a non-new-member coupon gives 3080, formatted as 3,080.
    val price = if ((storeType == StoreType.TYPE_LOCO.value
            || storeType == StoreType.TYPE_PLUS.value)
            && couponType != CouponType.NEW_MEMBER.type
    ) {
        this + BONUS_PRICE_LOCO_PLUS
    } else this

    return price.formatAmount()
}

@JvmName("getFinalPriceOf")
fun getFinalPrice(price: Float, storeType: Int, couponType: Int): String = price.getFinalPrice(storeType, couponType)
