/*
 * Shows the terms page in a WebView, with a header whose title and back button follow whether the
 * user has moved on to the policy page. A WebViewClient turns the host activity's progress dialog
 * on and off around each page load, marks the policy page when history reaches its address after a
 * finished load, and on main-frame errors shows one alert and stops loading. The header's back
 * button and the alert's button share one back path: step the WebView back to the terms page and
 * restore its title, or pop the fragment. The three flags below are shared between the client
 * callbacks and onBack.
 */
package vn.fenridor.fastnail.features.home.other.termofuse

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.databinding.FragmentOtherTermOfUseBinding

@AndroidEntryPoint
class OtherTermOfUseFragment : Hilt_OtherTermOfUseFragment(R.layout.fragment_other_term_of_use) {

    private val binding by viewBinding(FragmentOtherTermOfUseBinding::bind)

    /**
     * True while the WebView shows the policy page, which decides whether back steps the WebView
     * back or leaves the fragment.
     */
    private var isPolicyPage = false
    /**
     * Set false on each page start and true on each page finish, so history changes reported while
     * a load is still running are ignored.
     */
    private var isWebViewLoadFinish = false
    /**
     * Stays false while an error alert is open, so repeated failures produce only one alert; the
     * alert's button sets it back to true.
     */
    private var isShowError = true

    override fun initListeners() {
        super.initListeners()

        binding.vTermOfUseHeader.onBack = { onBack() }
    }

    override fun afterViewCreated() {

        binding.webViewTermOfUse.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true

            webViewClient = object : WebViewClient() {

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    (activity as? BaseActivity)?.progressDialogStatus(true)
                    isWebViewLoadFinish = false
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    (activity as? BaseActivity)?.progressDialogStatus(false)
                    isWebViewLoadFinish = true
                }

                override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                    // The policy page is detected only by this address check, so a change to that
                    // address on the server side would leave the title and back behaviour on the
                    // terms mode.
                    if (isWebViewLoadFinish && url.toString().contains("https://salon.example/policy?isWebview=true", false)) {
                        isPolicyPage = true
                        binding.vTermOfUseHeader.setTitle(getString(R.string.fragment_other_privacy_policy_title))
                    }
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    // Failures of subresources return here, and a null request is treated as the
                    // main frame.
                    if (request?.isForMainFrame == false) return
                    try {
                        // Failed script bundle requests don't trigger the alert
                        if (isShowError && !request?.url.toString()
                                .contains(NUXT)
                        ) {
                            // Cleared before the alert is shown, so errors reported while it is
                            // open skip this block and only stop loading.
                            isShowError = false
                            showErrorAlert(
                                message = ErrorModel.LocalErrorException.NO_INTERNET_EXCEPTION.message,
                                positiveButtonClicked = {
                                    isShowError = true
                                    if (isPolicyPage) {
                                        isPolicyPage = false
                                        // Returns the WebView to the terms page, mirroring onBack,
                                        // so the user is not left on the failed policy load.
                                        view?.goBack()
                                        binding.vTermOfUseHeader.setTitle(getString(R.string.fragment_other_term_of_use_title))
                                    } else {
                                        onBack()
                                    }
                                }
                            )
                        }
                        // Stops the rest of the page from loading after the page itself failed.
                        view?.stopLoading()
                    } catch (e: Exception) {

                    }
                    // Runs after any alert, and even if the block above threw.
                    super.onReceivedError(view, request, error)
                }
            }

            loadUrl("https://salon.example/term?isWebview=true")
        }
    }

    /**
     * Both the header's back button and the alert's positive button route through here.
     */
    override fun onBack() {
        super.onBack()

        if (isPolicyPage) {
            // One step back is expected to reach the terms page, since the policy page is only
            // entered from it.
            binding.webViewTermOfUse.goBack()
            binding.vTermOfUseHeader.setTitle(getString(R.string.fragment_other_term_of_use_title))
            isPolicyPage = false
        } else {
            (activity as? BaseActivity)?.popFragment()
        }
    }

    companion object {
        /**
         * Main-frame URLs containing this text are stopped without showing an alert.
         */
        const val NUXT = "_nuxt"

        fun newInstance() = OtherTermOfUseFragment()
    }
}
