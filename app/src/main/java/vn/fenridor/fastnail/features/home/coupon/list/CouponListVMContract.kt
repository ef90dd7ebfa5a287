/*
 * Declares what the coupon list screen needs from its view model: a paged fetch, the shared coupon
 * list, and a check for more pages.
 */
package vn.fenridor.fastnail.features.home.coupon.list

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.Coupon
import vn.fenridor.fastnail.data.model.ListCoupons

interface CouponListVMContract {
    fun getListCoupons(): Flow<FlowResult<ListCoupons>>
    fun getCoupons(): MutableList<Coupon>
    fun hasNextPage(): Boolean
}
