/*
 * Implements the coupon detail contract by passing each call to CouponRepository and wrapping the
 * returned flow with bindCommonError and bindLoading against this view model, so both fetching and
 * using a coupon route their errors and loading state through BaseViewModel.
 */
package vn.fenridor.fastnail.features.home.coupon.detail

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.Coupon
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.repository.CouponRepository

class CouponDetailViewModel @Inject constructor(
    private val couponRepository: CouponRepository
) : BaseViewModel(), CouponDetailVMContract {

    override fun getCoupon(id: Long): Flow<FlowResult<Coupon>> {
        return couponRepository.getCoupon(id).bindCommonError(this).bindLoading(this)
    }

    override fun useCoupon(id: Long): Flow<FlowResult<EmptyModel>> {
        return couponRepository.useCoupon(id).bindCommonError(this).bindLoading(this)
    }
}
