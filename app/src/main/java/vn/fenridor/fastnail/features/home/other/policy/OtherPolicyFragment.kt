/*
 * Shows a web page in a WebView with JavaScript and DOM storage turned on, and ties the host
 * activity's progress dialog to each page start and finish. When the main page fails to load, it
 * shows a no-internet alert once and stops loading. Confirming that alert resets the alert guard
 * and leaves the screen through onBack, the same path the header's back button takes. onBack pops
 * this fragment through BaseActivity.
 */
package vn.fenridor.fastnail.features.home.other.policy

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import dagger.hilt.android.AndroidEntryPoint

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.databinding.FragmentOtherPolicyBinding

@AndroidEntryPoint
class OtherPolicyFragment : Hilt_OtherPolicyFragment(R.layout.fragment_other_policy) {
    companion object {
        fun newInstance(): OtherPolicyFragment {
            return OtherPolicyFragment()
        }
    }

    private val binding by viewBinding(FragmentOtherPolicyBinding::bind)

    override fun initListeners() {
        super.initListeners()
        // The header's back action goes through onBack, so every way out of this screen pops the
        // fragment the same way.
        binding.vPolicyHeader.onBack = ::onBack
    }

    // Keeps the error alert from being shown again until the current one is dismissed
    private var isShowError = true
    override fun afterViewCreated() {
        // The settings and the client are set before loadUrl, so the first load already reports to
        // these callbacks.
        binding.webViewPolicy.settings.javaScriptEnabled = true
        binding.webViewPolicy.settings.domStorageEnabled = true
        binding.webViewPolicy.webViewClient = object : WebViewClient() {
            // If the host is not a BaseActivity, the safe cast gives null and no progress dialog
            // is shown or hidden.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                (activity as? BaseActivity)?.progressDialogStatus(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                (activity as? BaseActivity)?.progressDialogStatus(false)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Failed sub-resources such as images or scripts get only the default handling,
                // with no alert. A null request makes this test false, so the error is handled as
                // a main-page failure.
                if (request?.isForMainFrame == false) {
                    super.onReceivedError(view, request, error)
                    return
                }
                // Any exception from showing the alert or stopping the load is caught and dropped,
                // so the super call below still runs.
                try {
                    // The flag is cleared before the alert is shown, so repeated errors from one
                    // failed load raise only one alert. Only the alert's positive button sets it
                    // back.
                    if (isShowError) {
                        isShowError = false
                        showErrorAlert(
                            message = ErrorModel.LocalErrorException.NO_INTERNET_EXCEPTION.message,
                            positiveButtonClicked = {
                                isShowError = true
                                onBack()
                            })
                    }
                    // The load is stopped on every main-page error, even when the alert is already
                    // showing.
                    view?.stopLoading()
                } catch (e: Exception) {
                }
                super.onReceivedError(view, request, error)
            }
        }
        binding.webViewPolicy.loadUrl("https://app-site.example/policy?isWebview=true")
    }

    /**
     * The base back handling runs first, then the fragment is popped, but only when the host is a
     * BaseActivity.
     */
    override fun onBack() {
        super.onBack()
        (activity as? BaseActivity)?.apply {
            popFragment()
        }
    }

}
