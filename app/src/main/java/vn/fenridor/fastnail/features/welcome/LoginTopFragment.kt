/*
 * Shows the welcome screen's entry choices and hands each one to the hosting WelcomeActivity: log
 * in, sign up, opening the term or policy text, or going on without logging in. initViews turns
 * two character ranges of the term-and-policy string into colored, tappable links, and
 * initListeners wires the three buttons. Each navigation call casts the activity with as?, so
 * nothing happens when the host is another activity.
 */
package vn.fenridor.fastnail.features.welcome

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.color
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.FragmentLoginTopBinding
import vn.fenridor.fastnail.features.home.HomeActivity

@AndroidEntryPoint
class LoginTopFragment :
    Hilt_LoginTopFragment(R.layout.fragment_login_top) {

    companion object {

        // Character ranges of the term and policy links in the text
        private const val TERM_START = 14

        /**
         * These offsets match positions in the wording of fragment_login_top_tv_term_and_policy,
         * so editing that string or a translation of it moves the links.
         */
        private const val TERM_END = 18

        private const val POLICY_START = 21

        private const val POLICY_END = 31

        @JvmStatic
        fun newInstance() = LoginTopFragment()
    }

    private val binding by viewBinding(FragmentLoginTopBinding::bind)

    override fun afterViewCreated() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? BaseActivity)?.showStatusBar()
    }

    override fun initViews() {
        val text = getString(R.string.fragment_login_top_tv_term_and_policy)
        val span = SpannableString(text)
        // With no context attached, no range is colored and the text shows plain.
        context?.let {
            span.color(it, R.color.colorMexicanRed, TERM_START, TERM_END) {
                (activity as? WelcomeActivity)?.openTermOfUseFragment()
            }.color(it, R.color.colorMexicanRed, POLICY_START, POLICY_END) {
                (activity as? WelcomeActivity)?.openPolicyFragment()
            }
        }
        binding.tvTermAndPolicy.run {
            setText(span)
            // LinkMovementMethod lets taps on the clickable ranges reach their handlers, and the
            // transparent highlight hides the press color.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    override fun initListeners() {
        binding.btnLogin.onClick {
            (activity as? WelcomeActivity)?.openLoginFragment()
        }

        binding.btnSignUp.onClick {
            (activity as? WelcomeActivity)?.openSignUpFragment()
        }

        binding.tvWithoutLogin.onClick {
            // If the host reports an auth error, skipping login sets the booking-confirm result to
            // false instead of opening the home screen.
            if ((activity as? WelcomeActivity)?.isAuthError == true) {
                (activity as? WelcomeActivity)?.setResultToBookingConfirm(false)
            } else {
                val intent = Intent(requireContext(), HomeActivity::class.java)
                startActivity(intent, null)
                // Finishing the welcome activity keeps Back from returning to it after home opens.
                activity?.finish()
            }
        }
    }
}
