/*
 * Draws the top login page with login, sign-up and continue-without-login buttons, plus a consent
 * sentence holding two links. Each button casts the host activity to LoginActivity and calls one
 * of its navigation methods. If the fragment is detached, activity is null and the click does
 * nothing. A host of any other type throws ClassCastException.
 */
package vn.fenridor.fastnail.Controllers.Login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import vn.fenridor.fastnail.Extentions.onClick
import vn.fenridor.fastnail.databinding.LoginTopBinding

class LoginTopPageFragment : Fragment() {
    companion object {

        fun newInstance(): LoginTopPageFragment {
            return LoginTopPageFragment()
        }
    }

    private lateinit var binding: LoginTopBinding

    /**
     * The first %s gets the terms URL and the second gets the privacy URL, in the argument order
     * used in onCreateView.
     */
    private val linkHtmlStrFormat = "いずれかをタップすることで、<a href=\"%s\">利用規約</a>及び<a href=\"%s\">プライバシーポリシー</a>に同意するものとします。"
    private val riyoukiyakuURL: String = "https://service.example/term?__lt__cid=CID_PLACEHOLDER"
    private val privacyURL: String = "https://service.example/policy?__lt__cid=CID_PLACEHOLDER"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginTopBinding.inflate(layoutInflater)
        val root = binding.root

        val linkHtmlStr = String.format(linkHtmlStrFormat, riyoukiyakuURL, privacyURL)
        binding.btnLogin.onClick {
            (activity as LoginActivity?)?.goLoginPage()
        }
        binding.btnSignUp.onClick {
            (activity as LoginActivity?)?.goEntryPage()
        }
        // Opens MainActivity straight away without any change to the login status.
        binding.withoutLogin.onClick {
            (activity as LoginActivity?)?.goMain()
        }
        // Makes the anchor spans from fromHtml react to taps; without it the links show but cannot
        // be tapped.
        binding.termAndPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.termAndPolicy.text =
            HtmlCompat.fromHtml(linkHtmlStr, HtmlCompat.FROM_HTML_MODE_COMPACT)
        return root
    }
}
