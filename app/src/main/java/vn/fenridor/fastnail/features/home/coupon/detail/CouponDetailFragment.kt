/*
 * Shows one coupon's details and lets the user redeem it. The coupon id comes in through the
 * fragment arguments. initViews loads the coupon from the view model, caches its name, discount
 * and one-time flag, and binds it into the coupon card. The use button opens a confirmation dialog
 * that reads those cached fields, which keep their defaults until the load succeeds. Confirming
 * calls useCoupon with the same id. When hosted by CouponDetailActivity, a successful use returns
 * RESULT_OK with the id, while back navigation returns RESULT_CANCELED.
 */
package vn.fenridor.fastnail.features.home.coupon.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.DeepLinkEvent
import vn.fenridor.fastnail.arch.extentions.formatAmount
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.setImageGlideWithOriginSize
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.showUseCouponDialog
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.Coupon
import vn.fenridor.fastnail.data.model.DiscountType
import vn.fenridor.fastnail.databinding.FragmentCouponDetailBinding
import vn.fenridor.fastnail.databinding.ItemCouponBinding

@AndroidEntryPoint
class CouponDetailFragment :
    Hilt_CouponDetailFragment(R.layout.fragment_coupon_detail) {
    companion object {
        fun newInstance(couponId: Long): CouponDetailFragment {
            return CouponDetailFragment().apply {
                // This key string must match the one read in initViews and the one put into the
                // result intent.
                arguments = bundleOf("KEY_COUPON_ID" to couponId)
            }
        }
    }

    override val viewModel: CouponDetailViewModel by viewModels()
    private val binding: FragmentCouponDetailBinding by viewBinding(FragmentCouponDetailBinding::bind)

    /**
     * Set only by a successful load. While it is false, the dialog is shown as unlimited.
     */
    private var isUsingOneTimeOnly = false
    /**
     * -1 marks a missing argument, and it is still passed to getCoupon as is.
     */
    var couponId: Long = -1L
    private var couponName: String = ""
    private var discount: String = ""

    override fun initViews() {
        super.initViews()
        // The -1 fallback covers both a missing bundle and a missing key.
        couponId = arguments?.getLong("KEY_COUPON_ID", -1L) ?: -1
        // A usageCount of 1 means one-time only. Null or any other value leaves the flag false, so
        // a count of 0 shows as unlimited.
        viewModel.getCoupon(couponId).onSuccess { coupon ->
            isUsingOneTimeOnly = coupon.usageCount?.let { it == 1 } ?: false
            couponName = coupon.couponName ?: ""
            discount = coupon.discount ?: ""
            bindViews(coupon)
        }.onError({
            // Error code "400" is treated as an invalid coupon id. The alert's button leaves the
            // screen through onBack instead of going to the generic handler.
            if (it.errorCode == "400") {
                showErrorAlert(
                    message = getString(R.string.fragment_coupon_detail_valid_id_message),
                    positiveButtonClicked = { onBack() })
            } else {
                handleOnApiError(it, true)
            }
        }) {
            // Failures reported through this second callback go to the same handler with the same
            // flag as the non-400 case.
            handleOnApiError(it, true)
        }.launchIn(lifecycleScope)
    }

    override fun initListeners() {
        super.initListeners()
        binding.viewCouponDetailHeader.onBack = ::onBack
        binding.viewCoupon.btnCouponUse.onClick {
            showUseCouponDialog(
                isUnlimited = !isUsingOneTimeOnly,
                couponName = couponName,
                couponValue = discount
            ) {
                // Runs only after the user confirms in the dialog. The dialog is dismissed right
                // after the request is launched, not when it finishes.
                viewModel.useCoupon(couponId).onSuccess {
                    // close coupon activity after use success
                    EventBus.publish(event = DeepLinkEvent(null))
                    (activity as? CouponDetailActivity)?.apply {
                        // The caller gets back the used id under the same key that was used for
                        // the argument.
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("KEY_COUPON_ID", couponId)
                        })
                        finish()
                    }
                }.onError({
                    handleOnApiError(it)
                }).launchIn(lifecycleScope)
                it.dismiss()
            }
        }
    }

    /**
     * In any host other than CouponDetailActivity, only super.onBack runs and no result is set.
     */
    override fun onBack() {
        super.onBack()
        (activity as? CouponDetailActivity)?.apply {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun afterViewCreated() {

    }

    private fun bindViews(coupon: Coupon) {
        coupon.apply {
            binding.viewCoupon.apply {
                imgCoupon.setImageGlideWithOriginSize(couponImage?.url)
                tvCouponName.text = couponName.orEmpty()
                btnCouponUse.makeVisible(true)
                // For a count of 1 or 0, exactly one of the two labels shows. For null or any
                // other count, both stay hidden.
                tvUsageCountOneTimeOnly.makeVisible(usageCount?.let { it == 1 } ?: false)
                tvUsageCountUnlimited.makeVisible(usageCount?.let { it == 0 } ?: false)
                tvCouponDescription.text = description.orEmpty()
                // Money and percent hide the prefix and show the suffix, and differ only in their
                // format string. Price shows the prefix and hides the suffix, using the sale
                // string. Any other type leaves these views as inflated.
                when (discountType) {
                    DiscountType.DISCOUNT_MONEY.value -> {
                        tvCouponPrefix.makeVisible(false)
                        tvCouponPrice.text = getString(
                            R.string.fragment_coupon_detail_price_reduction_type_sale,
                            discountValue?.formatAmount()
                        )
                        tvCouponSuffixes.makeVisible(true)
                    }
                    DiscountType.DISCOUNT_PERCENT.value -> {
                        tvCouponPrefix.makeVisible(false)
                        tvCouponPrice.text = getString(
                            R.string.fragment_coupon_detail_price_reduction_type_discount,
                            discountValue?.formatAmount()
                        )
                        tvCouponSuffixes.makeVisible(true)
                    }
                    DiscountType.DISCOUNT_PRICE.value -> {
                        tvCouponPrefix.makeVisible(true)
                        tvCouponPrice.text = getString(
                            R.string.fragment_coupon_detail_price_reduction_type_sale,
                            discountValue?.formatAmount()
                        )
                        tvCouponSuffixes.makeVisible(false)
                    }
                }
            }
        }
    }
}
