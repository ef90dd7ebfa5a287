/*
 * Collects an email address for the forgot-password flow, sends it through
 * ForgotPasswordViewModel, and on success shows a toast and asks the hosting WelcomeActivity to
 * open the code screen. Failures go to handleOnApiError. The request flow is collected in
 * lifecycleScope, so collection ends with the fragment's lifecycle. Both the header back button
 * and onBack pop this fragment through the host activity.
 */
package vn.fenridor.fastnail.features.welcome.forgot.mail

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.showToast
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.FragmentInputEmailBinding
import vn.fenridor.fastnail.features.welcome.WelcomeActivity
import vn.fenridor.fastnail.features.welcome.forgot.ForgotPasswordViewModel

@AndroidEntryPoint
class SendEmailFragment: Hilt_SendEmailFragment(R.layout.fragment_input_email){

  private val binding by viewBinding(FragmentInputEmailBinding::bind)

  override val viewModel by viewModels<ForgotPasswordViewModel>()

  override fun initListeners() {

    binding.btnSubmit.onClick {
      // When the input is invalid, nothing is sent and no message is shown from here.
      if(binding.vInputEmail.isValid()) {
        // The address is trimmed before sending, and the same trimmed text is passed to the code
        // screen, so the two match even when the user typed surrounding spaces.
        viewModel.sendEmail(binding.vInputEmail.getText().trim()).onSuccess {
          context?.showToast(getString(R.string.message_1))
          (activity as? WelcomeActivity)?.openInputCodeFragment(binding.vInputEmail.getText().trim())
        }.onError {
          handleOnApiError(it)
        }.launchIn(lifecycleScope)
      }
    }

    // The header back button reuses onBack, so both back paths behave the same way.
    binding.vHeader.onBack = {
      onBack()
    }
  }

  override fun onBack() {
    (activity as? WelcomeActivity)?.popFragment()
  }

  override fun afterViewCreated() {}

  companion object {
    fun newInstance(): SendEmailFragment {
      return SendEmailFragment()
    }
  }
}
