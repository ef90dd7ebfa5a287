/*
 * Runs the sign-in screen inside WelcomeActivity and offers two ways to log in: email and
 * password, or Facebook. Either way, the view model is called first (login or loginSNS). On
 * success both paths reach getUser, which loads the profile, gives it to the host activity and
 * picks the next screen. A Facebook result comes back through onActivityResult into the shared
 * CallbackManager, which fires the callback registered in loginFacebook. Flows are collected in
 * lifecycleScope, and API failures from the view model go to handleOnApiError.
 */
package vn.fenridor.fastnail.features.welcome.login

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.color
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.startActivityWithPushData
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.databinding.FragmentLoginBinding
import vn.fenridor.fastnail.features.home.HomeActivity
import vn.fenridor.fastnail.features.welcome.WelcomeActivity

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(R.layout.fragment_login) {

    /**
     * region Properties
     * */
    override val viewModel by viewModels<LoginViewModel>()
    private val binding by viewBinding(FragmentLoginBinding::bind)
    /**
     * One manager per fragment, shared by onActivityResult and the Facebook button's registered
     * callback.
     */
    private val callback: CallbackManager = CallbackManager.Factory.create()
    /**
     * endregion Properties
     * */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handle facebook login result
        callback.onActivityResult(requestCode, resultCode, data)
    }

    override fun afterViewCreated() {
        // Clears any Facebook session left from before, so the button starts a fresh login rather
        // than reusing an old token.
        LoginManager.getInstance().logOut()
        loginFacebook()
    }

    override fun initListeners() {
        binding.tvForgotPassword.onClick {
            ((activity as? WelcomeActivity))?.openInputEmailFragment()
        }
        binding.vHeader.onBack = { onBack() }
        binding.btnLogin.onClick {
            // Both fields are validated into separate values before the check, so the password is
            // still validated when the email is invalid.
            val validateEmail: Boolean = binding.edtEmail.isValid()
            val validatePassword: Boolean = binding.edtPassword.isValid()
            if (validateEmail && validatePassword) {
                viewModel.login(binding.edtEmail.getText(), binding.edtPassword.getText()).onSuccess {
                    getUser(false)
                }.onError {
                    handleOnApiError(it)
                }.launchIn(lifecycleScope)
            }

        }
    }

    /**
     * isRegister is true only after a Facebook login that the server marks as a registration;
     * email login always passes false.
     */
    fun getUser(isRegister: Boolean) {
        // Blocks repeat taps while the profile loads. Only the error branch enables the button
        // again, and on success the screen is left.
        binding.btnLogin.isClickable = false
        viewModel.getUser().onSuccess { currentUser: UserData ->
            (activity as? WelcomeActivity)?.apply {
                pushUserProfile(currentUser)
                // If the host activity reports isAuthError, it receives a true result and no
                // navigation happens here.
                if (isAuthError) {
                    setResultToBookingConfirm(true)
                    return@apply
                }
                // Home opens only for a user with an email who did not just register. Anyone else
                // is sent to confirm an email first.
                if (viewModel.isUserHasEmail() && !isRegister) {
                    activity?.startActivityWithPushData<HomeActivity> {
                        if (isRegister) putExtra("key_from_sign_up", true)
                    }
                    // Finishes the welcome activity so Back from home does not return to login.
                    activity?.finish()
                } else {
                    ((activity as? WelcomeActivity))?.openConfirmEmailFragment()
                }
            }
        }.onError {
            handleOnApiError(it)
            binding.btnLogin.isClickable = true
        }.launchIn(lifecycleScope)
    }

    override fun initViews() {
        val sourceString = SpannableString(getString(R.string.fragment_login_register))
        context?.also {
            // The tappable, colored span runs from SIGN_UP_START to the end of the text. Tapping
            // it opens the sign-up screen.
            sourceString.color(it, R.color.colorMexicanRed, SIGN_UP_START, sourceString.length) {
                ((activity as? WelcomeActivity))?.openSignUpFragment()
            }
        }
        binding.tvSignUp.apply {
            text = sourceString
            // LinkMovementMethod is needed for the clickable span to receive taps, and the
            // transparent highlight hides the tap flash.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * region Implementation
     * */
    private fun loginFacebook() {
        with(binding.btnLoginFacebook) {
            setPermissions("email", "public_profile")
            // Makes the button launch Facebook login from this fragment, so the result reaches
            // this fragment's onActivityResult.
            setFragment(this@LoginFragment)
            registerCallback(callback, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    viewModel.loginSNS(result.accessToken.token).onSuccess {
                        // A null response or a missing isRegister flag counts as false.
                        getUser(it?.isRegister == true)
                    }.onError {
                        handleOnApiError(it)
                    }.launchIn(lifecycleScope)
                }

                override fun onCancel() {
                    // A cancelled Facebook login is reported to the user as a failure.
                    showErrorAlert(message = context.getString(R.string.message_facebook_login_failure))
                }

                override fun onError(error: FacebookException) {
                    showErrorAlert(message = error.message.toString())
                }
            })
        }
    }
    /**
     * endregion Implementation
     */

    /**
     * region Callback
     * */
    override fun onBack() {
        (activity as? WelcomeActivity)?.popFragment()
    }
    /**
     * endregion Callback
     * */


    companion object {
        /**
         * Takes no arguments, because all state comes from the Hilt-provided view model.
         */
        fun newInstance(): LoginFragment = LoginFragment()

        // Start index of the colored sign-up link in the register text
        private const val SIGN_UP_START = 11
    }
}
