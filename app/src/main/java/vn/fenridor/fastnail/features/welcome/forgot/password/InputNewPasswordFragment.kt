/*
 * Lets the user set a new password during password recovery, using the email and code handed in
 * through the fragment arguments. newInstance stores both values in the arguments bundle, and
 * onCreate reads them back into fields. Once the view exists, every ValidationView in the layout
 * is gathered. Submit validates them all, checks that the two passwords match, and then sends a
 * reset request through the view model. On success the welcome back stack is cleared.
 */
package vn.fenridor.fastnail.features.welcome.forgot.password

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.clearBackStack
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.showToast
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.widgets.ValidationView
import vn.fenridor.fastnail.data.network.request.ResetPasswordRequest
import vn.fenridor.fastnail.databinding.FragmentInputNewPasswordBinding
import vn.fenridor.fastnail.features.welcome.WelcomeActivity
import vn.fenridor.fastnail.features.welcome.forgot.ForgotPasswordViewModel

@AndroidEntryPoint
class InputNewPasswordFragment :
    Hilt_InputNewPasswordFragment(R.layout.fragment_input_new_password) {

    private val binding by viewBinding(FragmentInputNewPasswordBinding::bind)

    private val validationViews: MutableList<ValidationView> = mutableListOf()
    override val viewModel: ForgotPasswordViewModel by viewModels()

    /**
     * Empty until onCreate copies it from the arguments, and stays empty if the key is absent.
     */
    private var email: String = ""
    private var code: String = ""

    companion object {
        private const val KEY_EMAIL = "key_email"
        private const val KEY_CODE = "key_code"
        /**
         * Keeping the values in arguments rather than constructor parameters lets them be read
         * again in onCreate when the system recreates the fragment.
         */
        fun newInstance(email: String, code: String): InputNewPasswordFragment {
            val fragment = InputNewPasswordFragment()
            val bundle = Bundle()
            bundle.putString(KEY_EMAIL, email)
            bundle.putString(KEY_CODE, code)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            email = it.getString(KEY_EMAIL, "")
            code = it.getString(KEY_CODE) ?: ""
        }
    }

    override fun afterViewCreated() {
        getValidationViews(binding.llParent)
    }

    /**
     * Walks the tree depth-first, so views are collected in layout order. A ValidationView that is
     * also a ViewGroup is not searched further, because the first matching when branch wins.
     */
    private fun getValidationViews(parent: ViewGroup) {
        for (index in 0 until parent.childCount) {
            when (val child: View = parent.getChildAt(index)) {
                is ValidationView -> validationViews.add(child)
                is ViewGroup -> getValidationViews(child)
            }
        }
    }

    override fun initListeners() {
        binding.vHeader.onBack = { onBack() }
        binding.btnSubmit.onClick { checkValid() }
    }

    private fun checkValid() {
        // Every view is validated so that each one can show its own error state
        var isAllValid = true
        var firstInvalidView: ValidationView? = null
        validationViews.forEach {
            // Storing the result before combining it keeps the && below from skipping isValid on
            // later views.
            val valid = it.isValid()
            if (!valid && firstInvalidView == null) {
                firstInvalidView = it
            }
            isAllValid = isAllValid && valid
        }
        if (isAllValid) {
            // Runs only after every field passes its own check. A mismatch shows an alert and
            // returns before any request is built.
            if (binding.vPassword.getText() != binding.vConfirmPassword.getText()) {
                showErrorAlert(message = getString(R.string.message_4))
                return
            }

            resetPassword()
        }
    }

    private fun resetPassword() {
        // The flow runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        viewModel.resetPassword(
            ResetPasswordRequest(
                email = email,
                password = binding.vPassword.getText(),
                confirmPassword = binding.vConfirmPassword.getText(),
                code = code
            )
        ).onSuccess {
            // Using context?. skips the toast if the fragment has already detached. Navigation
            // happens only when the host is a WelcomeActivity.
            context?.showToast(getString(R.string.message_5))
            (activity as? WelcomeActivity)?.clearBackStack()
        }.onError {
            handleOnApiError(it)
        }.launchIn(lifecycleScope)
    }

    /**
     * The header's back action is wired here, so it pops only this fragment.
     */
    override fun onBack() {
        (activity as? WelcomeActivity)?.popFragment()
    }
}
