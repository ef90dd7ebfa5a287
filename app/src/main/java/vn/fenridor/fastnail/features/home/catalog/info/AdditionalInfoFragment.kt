/*
 * Shows one fixed web page with JavaScript and DOM storage turned on. A custom WebViewClient shows
 * the host activity's progress dialog while a page loads and hides it when loading ends. It turns
 * failures of the main document into an error alert. The header back button and the alert's button
 * both go through onBack, which pops this fragment via the host activity.
 */
package vn.fenridor.fastnail.features.home.catalog.info

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import dagger.hilt.android.AndroidEntryPoint

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.databinding.FragmentAdditionalInfoBinding
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailActivity

@AndroidEntryPoint
class AdditionalInfoFragment :
    Hilt_AdditionalInfoFragment(R.layout.fragment_additional_info) {
    private val binding by viewBinding(FragmentAdditionalInfoBinding::bind)

    companion object {
        fun newInstance(): AdditionalInfoFragment {
            return AdditionalInfoFragment()
        }
    }

    /**
     * Nothing runs here; all setup is in initViews and initListeners.
     */
    override fun afterViewCreated() {}

    override fun initViews() {
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // The safe cast means the dialog is only toggled when the host is a
            // CatalogDetailActivity; under any other activity it is silently skipped.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                ((activity as? CatalogDetailActivity))?.progressDialogStatus(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                ((activity as? CatalogDetailActivity))?.progressDialogStatus(false)
            }

            // A main page load error is reported as missing connectivity; dismissing the alert leaves the screen
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Failures of sub-resources such as images or scripts are ignored, so only a
                // main-document failure interrupts the user.
                if (request?.isForMainFrame == true) {
                    showErrorAlert(
                        message = ErrorModel.LocalErrorException.NO_INTERNET_EXCEPTION.getMessage(),
                        positiveButtonClicked = { onBack() })
                    // Loading stops so the page does not keep running behind the alert.
                    view?.stopLoading()
                }
                super.onReceivedError(view, request, error)
            }
        }
        // The client is attached before this call, so the first onPageStarted already reaches it
        // and shows the progress dialog.
        binding.webView.loadUrl("https://booking.example/items/additional-fee?isWebview=true")
    }

    override fun initListeners() {
        binding.vHeader.onBack = {
            onBack()
        }
    }

    /**
     * If the host is not a CatalogDetailActivity, back does nothing.
     */
    override fun onBack() {
        (activity as? CatalogDetailActivity)?.popFragment()
    }
}
