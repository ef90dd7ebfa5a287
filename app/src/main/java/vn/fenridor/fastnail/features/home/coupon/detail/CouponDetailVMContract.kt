/*
 * Declares the two coupon operations used by the detail screen, each taking a coupon id and
 * returning a Flow of FlowResult.
 */
package vn.fenridor.fastnail.features.home.coupon.detail

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.Coupon
import vn.fenridor.fastnail.data.model.EmptyModel

interface CouponDetailVMContract {
    fun getCoupon(id: Long): Flow<FlowResult<Coupon>>
    fun useCoupon(id: Long): Flow<FlowResult<EmptyModel>>
}
