/*
 * Shows a paged list of coupons in a RecyclerView whose adapter is built on the view model's
 * mutable coupon list; after each fetch or removal, the fragment tells the adapter what changed.
 * initViews loads the first page and switches between the list and an empty message. Scrolling to
 * the last item loads the next page if the view model reports one. Tapping a coupon opens its
 * detail screen, and an OK result may remove that coupon from the list.
 */
package vn.fenridor.fastnail.features.home.coupon.list

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.loadMore
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.FragmentCouponListBinding
import vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailActivity
import vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailActivity.Companion.KEY_COUPON_ID

@AndroidEntryPoint
class CouponListFragment : Hilt_CouponListFragment(R.layout.fragment_coupon_list) {

    companion object {
        fun newInstance() = CouponListFragment()
    }

    private val binding by viewBinding { FragmentCouponListBinding.bind(it) }

    override val viewModel by viewModels<CouponListViewModel>()

    /**
     * Lazy, so the view model is read only when the view is set up; the click callback gets an
     * adapter position and looks up that coupon's id.
     */
    private val couponAdapter by lazy {
        CouponAdapter(viewModel.getCoupons()).apply {
            couponItemClicked = { openCouponDetail(viewModel.getCoupons()[it].id) }
        }
    }

    override fun afterViewCreated() {
    }

    private fun openCouponDetail(couponId: Long) {
        resultLauncherCouponDetail.launch(
            Intent(
                context,
                CouponDetailActivity::class.java,
            ).apply { putExtra(KEY_COUPON_ID, couponId) }
        )
    }


    // On RESULT_OK, remove the returned coupon if it had only one use left
    private val resultLauncherCouponDetail = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // The returned id comes from the result extra, 0 if absent; if no coupon matches,
            // indexOf gets null and gives -1. Example: ids [5, 7, 9] and returned id 7 give
            // position 1.
            val removePosition = viewModel.getCoupons().indexOf(viewModel.getCoupons().findLast { coupon ->
                coupon.id == it.data?.getLongExtra(KEY_COUPON_ID, 0L)
            })
            // Only a coupon whose stored usageCount is 1 is removed; removing it from the list and
            // then notifying the adapter keeps the two in step.
            if (removePosition != -1 && viewModel.getCoupons()[removePosition].usageCount == 1) {
                viewModel.getCoupons().removeAt(removePosition)
                couponAdapter.notifyItemRemoved(removePosition)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.rvCoupon.run {
            setHasFixedSize(true)
            adapter = couponAdapter
        }

        viewModel.getListCoupons()
            .onSuccess { listCoupons ->
                binding.rvCoupon.makeVisible(!listCoupons.data.isNullOrEmpty())
                // Null and empty data both count as no coupons, so the empty message shows.
                binding.tvNoCoupon.makeVisible(listCoupons.data.isNullOrEmpty())
                if (!listCoupons.data.isNullOrEmpty()) couponAdapter.notifyDataSetChanged()
            }
            .onError { handleOnApiError(it) }
            .launchIn(lifecycleScope)

    }

    override fun initListeners() {
        super.initListeners()

        binding.rvCoupon.run {
            // The callback gets a position; another page is requested only when that position is
            // the adapter's last item.
            loadMore(layoutManager as LinearLayoutManager) {
                if (it != RecyclerView.NO_POSITION && it == adapter?.itemCount?.minus(1)) {
                    if (viewModel.hasNextPage()) {
                        viewModel.getListCoupons()
                            .onSuccess { listCoupons ->
                                couponAdapter.notifyItemRangeInserted(
                                    it + 1,
                                    listCoupons.data?.size ?: 0,
                                )
                            }
                            .onError { handleOnApiError(it) }
                            .launchIn(lifecycleScope)
                    }
                }
            }
        }
    }

}
