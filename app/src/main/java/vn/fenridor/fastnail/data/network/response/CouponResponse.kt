/*
 * Defines a serializable reply that pairs a message with a single coupon, which may be null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.Coupon

@Serializable
data class CouponResponse(
    override val message: String,
    override val data: Coupon?
) : BaseResponse<Coupon?>()
