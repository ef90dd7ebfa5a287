/*
 * Screen for sending a withdraw request. Ticking the agreement toggle enables the next button,
 * which opens a two-button confirmation dialog. Confirming sends the typed reason, with agreement
 * set to true, through the view model. On success the hosting activity is asked to log out, and
 * errors go to the shared API error handler. Back from the header pops this fragment off
 * OtherActivity.
 */
package vn.fenridor.fastnail.features.home.other.draw

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.showTwoButtonDialog
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.network.request.OtherWithDrawRequest
import vn.fenridor.fastnail.databinding.FragmentOtherWithDrawBinding
import vn.fenridor.fastnail.features.home.other.OtherActivity

@AndroidEntryPoint
class OtherWithDrawFragment : Hilt_OtherWithDrawFragment(R.layout.fragment_other_with_draw) {
    private val binding: FragmentOtherWithDrawBinding by viewBinding(FragmentOtherWithDrawBinding::bind)
    companion object {
        private const val AGREEMENT = true
        fun newInstance() = OtherWithDrawFragment()
    }

    override val viewModel: OtherWithDrawViewModel by viewModels()

    override fun initListeners() {
        super.initListeners()
        binding.apply {
            vWithDrawHeader.onBack = {
                onBack()
            }
            // The request flow is collected with launchIn in lifecycleScope, so collection stops
            // when the fragment's lifecycle scope is cancelled.
            btnNext.onClick {
                showTwoButtonDialog(
                    message = getString(R.string.fragment_other_with_draw_unsubscribe_confirm_content),
                    buttonOne = getString(R.string.fragment_other_with_draw_btn),
                    buttonTwo = getString(R.string.fragment_other_with_draw_no),
                    onClickBtnOne = { dialog ->
                        viewModel.otherWithDraw(
                            OtherWithDrawRequest(
                                reason = edtWithDrawReason.text.toString(),
                                agreement = true
                            )
                        ).onSuccess {
                            (activity as? BaseActivity)?.logout()
                        }.onError(::handleOnApiError).launchIn(lifecycleScope)
                    },
                    onClickBtnTwo = { dialog ->
                        dialog.dismiss()
                    },
                    isAutoDismiss = true
                )
            }
            // The toggle's selected state is what gets passed to btnNext. Each tap flips it and
            // forwards it to setEnable, so two taps leave the button disabled again.
            imgAgree.onClick {
                it.isSelected = !it.isSelected
                btnNext.setEnable(it.isSelected)
            }
        }
    }

    /**
     * super.onBack runs first. The pop happens only when the host is OtherActivity; under any
     * other activity the safe cast yields null and nothing is popped.
     */
    override fun onBack() {
        super.onBack()
        (activity as? OtherActivity)?.popFragment()
    }

    override fun afterViewCreated() {

    }
}
