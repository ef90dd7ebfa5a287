/*
 * Shows the detail screen for one coupon. On view creation it turns on Repro in-app messages for
 * foreground transitions, passes each DeepLinkEvent uri to finishOpenDeepLink, and places a
 * CouponDetailFragment built from the coupon id in the launching intent.
 */
package vn.fenridor.fastnail.features.home.coupon.detail

import dagger.hilt.android.AndroidEntryPoint
import io.repro.android.Repro
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.bus.event.DeepLinkEvent
import vn.fenridor.fastnail.arch.extentions.finishOpenDeepLink
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.replaceFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.ActivityCouponDetailBinding

@AndroidEntryPoint
class CouponDetailActivity : Hilt_CouponDetailActivity(R.layout.activity_coupon_detail) {
    private val binding by viewBinding(ActivityCouponDetailBinding::inflate)

    override fun afterViewCreated() {
        // Enable InApp
        Repro.enableInAppMessagesOnForegroundTransition(this)
        // Implement deeplink
        listenEvent(DeepLinkEvent::class.java) { finishOpenDeepLink(it.uri) }
        // Init fragment
        replaceFragment(
            R.id.frmCouponDetailContainer,
            CouponDetailFragment.newInstance(intent.getLongExtra(KEY_COUPON_ID, 0))
        )
    }

    companion object {
        /**
         * Intent extra key that holds the coupon id read in afterViewCreated; if the extra is
         * absent, the fragment receives id 0.
         */
        const val KEY_COUPON_ID = "KEY_COUPON_ID"
    }
}
