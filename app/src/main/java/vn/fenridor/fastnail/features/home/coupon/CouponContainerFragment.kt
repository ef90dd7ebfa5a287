/*
 * Hosts the coupon screen, whose layout holds a child container; openCouponListFragment swaps a
 * new coupon list fragment into it, and afterViewCreated does no setup.
 */
package vn.fenridor.fastnail.features.home.coupon

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.replaceChildFragment
import vn.fenridor.fastnail.features.home.coupon.list.CouponListFragment

class CouponContainerFragment : BaseFragment(R.layout.fragment_coupon_container) {
    companion object {
        fun newInstance() = CouponContainerFragment()
    }

    override fun afterViewCreated() {

    }

    internal fun openCouponListFragment() {
        replaceChildFragment(R.id.frmCouponContainer, CouponListFragment.newInstance())
    }
}
