/*
 * Shows the "other" menu screen: a list built from every OtherType value in declaration order,
 * with the app version below it. A tap reports the item's position, and handleClickItem compares
 * it with OtherType ordinals to open a screen in OtherActivity, a web page, a mail draft or a
 * logout confirmation. A confirmed logout collects the view model's logout flow and, on success,
 * hands off to the host BaseActivity. Back finishes the host activity.
 */
package vn.fenridor.fastnail.features.home.other.top

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.openBrowser
import vn.fenridor.fastnail.arch.extentions.sendMail
import vn.fenridor.fastnail.arch.extentions.showTwoButtonDialog
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.OtherType
import vn.fenridor.fastnail.databinding.FragmentOtherTopBinding
import vn.fenridor.fastnail.features.home.other.OtherActivity

@AndroidEntryPoint
class OtherTopFragment : Hilt_OtherTopFragment(R.layout.fragment_other_top) {
    override val viewModel by viewModels<OtherTopViewModel>()
    private val binding by viewBinding(FragmentOtherTopBinding::bind)

    /**
     * Built lazily on first use in afterViewCreated. The callback passes a position, so the list
     * must stay in OtherType.values() order for handleClickItem to route correctly.
     */
    private val otherAdapter: OtherAdapter by lazy {
        OtherAdapter(OtherType.values().map {
            it.value
        }).apply {
            onOtherItemClicked = {
                handleClickItem(it)
            }
        }
    }

    override fun afterViewCreated() {
        binding.rvOtherTop.apply {
            setHasFixedSize(true)
            adapter = otherAdapter
        }

        // The version shown is a fixed literal formatted into the string resource.
        binding.tvAppVersionNumber.text =
            getString(R.string.fragment_other_top_version_number, "2.0.27")
    }

    override fun initListeners() {
        super.initListeners()
        binding.vOtherHeader.onBack = ::onBack
    }

    /**
     * Positions are matched to ordinals, so position 0 is the first declared OtherType, and a
     * position with no matching branch is ignored. Because of the safe casts, nothing happens when
     * the host is not an OtherActivity.
     */
    private fun handleClickItem(position: Int) {
        when (position) {
            OtherType.SETTING.ordinal -> {
                (activity as? OtherActivity)?.openOtherSettingFragment()
            }
            OtherType.TERM_OF_USE.ordinal -> {
                (activity as? OtherActivity)?.openOtherTermOfUseFragment()
            }
            OtherType.PRIVACY_POLICY.ordinal -> {
                (activity as? OtherActivity)?.openOtherPolicyFragment()
            }
            OtherType.FAST_NAIL_WEBSITE.ordinal -> {
                context?.openBrowser("https://beauty-shop.example/")
            }
            OtherType.CONTACT.ordinal -> {
                sendMail(this, FAST_NAIL_MAIL)
            }
            OtherType.LOG_OUT.ordinal -> {
                // The dialog is dismissed before logout starts. The flow is launched in the
                // fragment's lifecycleScope, so its collection is cancelled when the fragment is
                // destroyed.
                showTwoButtonDialog(
                    message = getString(R.string.fragment_other_top_logout_dialog_content),
                    buttonOne = getString(R.string.fragment_other_top_btn_logout),
                    buttonTwo = getString(R.string.fragment_other_top_btn_logout_stop),
                    isCancelable = true,
                    onClickBtnOne = {
                        it.dismiss()
                        viewModel.logout()
                            .onSuccess {
                                (activity as? BaseActivity)?.logout()
                            }
                            .onError {
                                // On failure, BaseActivity.logout is not called and the error goes
                                // to the base handler.
                                handleOnApiError(it)
                            }
                            .launchIn(lifecycleScope)
                    },
                    onClickBtnTwo = {
                        it.dismiss()
                    }
                )
            }
            OtherType.WITH_DRAW.ordinal -> {
                (activity as? OtherActivity)?.openWithDrawFragment()
            }
        }
    }

    override fun onBack() {
        super.onBack()
        // After the base back handling, the host activity is closed as well.
        activity?.finish()
    }

    companion object {
        private const val FAST_NAIL_MAIL = "support@beauty-shop.example"

        fun newInstance(): OtherTopFragment {
            return OtherTopFragment()
        }
    }
}
