/*
 * Shows the code-entry step of the forgot-password flow. The email comes in through the fragment
 * arguments. When the entered code passes local validation, it is sent with the trimmed email to
 * the view model's code check. On success, the host activity opens the new-password screen with
 * the email and code. API errors go to the base error handler. Back, from the header or the
 * system, pops this fragment through the activity.
 */
package vn.fenridor.fastnail.features.welcome.forgot.code

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.network.request.CheckCodeRequest
import vn.fenridor.fastnail.databinding.FragmentInputCodeBinding
import vn.fenridor.fastnail.features.welcome.WelcomeActivity
import vn.fenridor.fastnail.features.welcome.forgot.ForgotPasswordViewModel

@AndroidEntryPoint
class SendCodeFragment : Hilt_SendCodeFragment(R.layout.fragment_input_code) {

    private val binding by viewBinding(FragmentInputCodeBinding::bind)

    override val viewModel: ForgotPasswordViewModel by viewModels()

    /**
     * Empty until onCreate copies the argument, and stays empty if the fragment was built without
     * newInstance.
     */
    var email = ""

    companion object {
        private const val KEY_EMAIL = "key_email"

        /**
         * Puts the email in the arguments bundle, which the framework restores when the fragment
         * is recreated.
         */
        fun newInstance(email: String): SendCodeFragment {
            val fragment = SendCodeFragment()
            val bundle = Bundle()
            bundle.putString(KEY_EMAIL, email)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(KEY_EMAIL)?.let {
            email = it
        }
    }

    override fun afterViewCreated() {
    }

    override fun initListeners() {
        binding.btnNext.onClick {
            if (binding.vInputCode.isValid()) {
                // Nothing is sent if the input is invalid. The flow is launched in lifecycleScope,
                // so collection is cancelled when the fragment is destroyed.
                viewModel.checkCode(CheckCodeRequest(email.trim(), binding.vInputCode.getText()))
                    .onSuccess {
                        (activity as? WelcomeActivity)?.openInputNewPasswordFragment(email, binding.vInputCode.getText())
                    }
                    .onError { handleOnApiError(it) }
                    .launchIn(lifecycleScope)
            }
        }
        binding.vHeader.onBack = { onBack() }
    }

    /**
     * The safe cast makes this a no-op when the host is not WelcomeActivity.
     */
    override fun onBack() {
        (activity as? WelcomeActivity)?.popFragment()
    }
}
