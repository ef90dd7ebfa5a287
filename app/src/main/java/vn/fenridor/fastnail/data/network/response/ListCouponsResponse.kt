/*
 * Decodes a server reply holding a message and a coupon list object, which may be null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.ListCoupons

@Serializable
data class ListCouponsResponse(
    override val message: String,
    override val data: ListCoupons?
): BaseResponse<ListCoupons?>()
