/*
 * Loads coupons one page at a time from the repository and keeps them in an in-memory list that
 * the screen reads through getCoupons. Each getListCoupons call asks for the page after
 * currentPage. Only a successful result moves currentPage forward and updates lastPage, and
 * hasNextPage compares the two.
 */
package vn.fenridor.fastnail.features.home.coupon.list

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.Coupon
import vn.fenridor.fastnail.data.model.ListCoupons
import vn.fenridor.fastnail.data.repository.CouponRepository

class CouponListViewModel @Inject constructor(
    private val couponRepository: CouponRepository
) : BaseViewModel(), CouponListVMContract {

    private var currentPage = 0
    private var lastPage = 0

    private val coupons = mutableListOf<Coupon>()

    override fun getListCoupons(): Flow<FlowResult<ListCoupons>> {
        return couponRepository.getListCoupons(currentPage + 1).onSuccess {
            currentPage++
            if (currentPage == 1) {
                coupons.clear()
            }
            coupons.addAll(it.data ?: mutableListOf())
            lastPage = it.lastPage ?: 0
        }.bindCommonError(this).bindLoading(this)
    }

    override fun getCoupons(): MutableList<Coupon> = coupons

    override fun hasNextPage(): Boolean {
        // For example, after page 2 with lastPage 3, 3 <= 3 gives true; after page 3 it gives
        // false.
        return currentPage + 1 <= lastPage
    }
}
