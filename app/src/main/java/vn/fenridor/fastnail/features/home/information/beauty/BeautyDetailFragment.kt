/*
 * Shows one beauty information entry and sends the user on from its button. onViewCreated passes
 * the argument id to the view model and collects the detail flow into refreshViews. The button
 * starts a mission, and the returned URL is opened either as an app deep link or in the host
 * activity's site screen. Both flows run in lifecycleScope, and failures go to handleOnApiError.
 */
package vn.fenridor.fastnail.features.home.information.beauty

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import io.repro.android.Repro
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.DeepLinkEvent
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.openDeeplink
import vn.fenridor.fastnail.arch.extentions.setImageGlideWithOriginSize
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.BeautyDetail
import vn.fenridor.fastnail.databinding.FragmentBeautyDetailBinding

@AndroidEntryPoint
class BeautyDetailFragment : Hilt_BeautyDetailFragment(R.layout.fragment_beauty_detail) {

    private val binding by viewBinding(FragmentBeautyDetailBinding::bind)

    override val viewModel: BeautyDetailViewModel by viewModels()

    override fun afterViewCreated() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null arguments bundle or a missing key yields id 0, and the id is set before the
        // detail fetch is requested.
        viewModel.setBeautyId(arguments?.getLong(KEY_BEAUTY_ID) ?: 0)

        // Collection is tied to the fragment's lifecycleScope, and both error callbacks go to the
        // same handler.
        viewModel.getBeautyInformation()
            .onSuccess { refreshViews(it) }
            .onError(
                { handleOnApiError(it) },
                { handleOnApiError(it) })
            .launchIn(lifecycleScope)
    }

    override fun initListeners() {
        super.initListeners()
        binding.viewBeautyDetailHeader.onBack = { onBack() }
        binding.btnInfoDetail.onClick {
            viewModel.startBeautyMission()
                .onSuccess { response ->
                    Repro.track("${KEY_REPRO_TRACKING_TAP_TO_BUTTON}_${arguments?.getLong(KEY_BEAUTY_ID)}")
                    // The event tracked above is the tracking key, an underscore and the argument
                    // id, so id 42 ends in _42.
                    val targetUrl = response.beautyDetailUrl
                    // Only URLs starting with DEEPLINK_START_STRING take the deep link path. A
                    // null URL fails the == true check and reaches the site screen as an empty
                    // string.
                    if (targetUrl?.startsWith(DEEPLINK_START_STRING) == true) {
                        activity?.openDeeplink(
                            Uri.parse(response.beautyDetailUrl),
                            isFromBeautyDetail = true,
                        ) {
                            // openDeeplink decides whether this block runs, and the block
                            // announces the same URI as a DeepLinkEvent.
                            EventBus.publish(DeepLinkEvent(Uri.parse(response.beautyDetailUrl)))
                        }
                        // Leaving here keeps a deep link from also opening the site screen.
                        return@onSuccess
                    }

                    (activity as? BeautyDetailActivity)?.openSiteAccessFragment(response.beautyDetailUrl.orEmpty())
                }
                .onError(
                    { handleOnApiError(it) },
                )
                .launchIn(lifecycleScope)
        }
    }

    /**
     * The base back handling runs first, then the host is finished only if it is a
     * BeautyDetailActivity.
     */
    override fun onBack() {
        super.onBack()
            (activity as? BeautyDetailActivity)?.finish()
    }

    private fun refreshViews(beautyDetail: BeautyDetail) {
        binding.run {
            tvBeautyDetailTitle.text = beautyDetail.beautyInformationTitle
            tvBeautyDetailExpiredDate.text = beautyDetail.beautyInformationDay
            imgBeautyDetail.setImageGlideWithOriginSize(beautyDetail.beautyInformationImage?.url)
            tvBeautyDetailContent.text = beautyDetail.beautyInformationArticle
            // A null label falls back to the default button string.
            btnInfoDetail.text = beautyDetail.beautyInformationButton
                ?: getString(R.string.fragment_information_detail_default_button)
        }
    }

    companion object {
        private const val KEY_REPRO_TRACKING_TAP_TO_BUTTON = "サイト遷移ボタンをタップした"
        private const val KEY_BEAUTY_ID = "KEY_BEAUTY_ID"
        private const val DEEPLINK_START_STRING = "fastnailopenapp"

        /**
         * The id is kept in the arguments Bundle, which Android restores when it recreates the
         * fragment.
         */
        fun newInstance(beautyId: Long): BeautyDetailFragment {
            val args = Bundle().apply { putLong(KEY_BEAUTY_ID, beautyId) }
            return BeautyDetailFragment().apply { arguments = args }
        }
    }
}
