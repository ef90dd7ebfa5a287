/*
 * Shows a color-sample web page in a WebView while hosted by CatalogDetailActivity, with
 * JavaScript and DOM storage turned on. The WebView client shows the activity's progress dialog
 * when a page starts loading and hides it when loading finishes. A failed main-page load stops
 * loading and shows a no-internet alert whose action goes back. The header's back button and the
 * alert both call onBack, which pops this fragment from the host activity.
 */
package vn.fenridor.fastnail.features.home.catalog.color

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.databinding.FragmentColorSampleBinding
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailActivity

@AndroidEntryPoint
class ColorSampleFragment : Hilt_ColorSampleFragment(R.layout.fragment_color_sample) {
    private val binding by viewBinding(FragmentColorSampleBinding::bind)

    companion object {
        fun newInstance(): ColorSampleFragment {
            return ColorSampleFragment()
        }
    }

    override fun initViews() {
        binding.webView.apply {
            // Lets scripts on the loaded page run and use DOM storage such as localStorage.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    (activity as? CatalogDetailActivity)?.progressDialogStatus(true)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    (activity as? CatalogDetailActivity)?.progressDialogStatus(false)
                }

                // Only a failure of the main page shows the no-internet alert; the
                // try/catch swallows failures such as the fragment no longer being attached when
                // the alert is shown.
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // A null request is treated as a main-frame failure, because null == false
                    // evaluates to false.
                    if (request?.isForMainFrame == false) return
                    try {
                        showErrorAlert(
                            message = ErrorModel.LocalErrorException.NO_INTERNET_EXCEPTION.message
                        ) {
                            // Dismissing the alert leaves the screen through the same path as the
                            // header back button.
                            onBack()
                        }
                        view?.stopLoading()
                        super.onReceivedError(view, request, error)
                    } catch (_: Exception) {

                    }
                }
            }
            // The client is set before this call, so the start, finish and error callbacks for
            // this first load reach it.
            loadUrl("https://salon.example/colorsample/")
        }
    }

    override fun initListeners() {
        binding.vHeader.onBack = {
            onBack()
        }
    }

    override fun afterViewCreated() {
    }

    /**
     * Under a host other than CatalogDetailActivity the safe cast yields null and nothing is
     * popped.
     */
    override fun onBack() {
        (activity as? CatalogDetailActivity)?.popFragment()
    }


}
