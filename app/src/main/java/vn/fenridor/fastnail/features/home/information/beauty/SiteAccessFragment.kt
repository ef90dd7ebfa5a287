/*
 * Shows a URL passed in the fragment arguments inside a WebView, with back and forward buttons and
 * a button that opens the current page in an external browser. siteAccessUrl starts as the
 * argument and is then overwritten by every page the WebView starts or is asked to navigate to, so
 * the browser button opens the page the user is on. The WebView client shows the host activity's
 * progress dialog while a page loads and refreshes the back and forward icons when a page starts
 * and finishes.
 */
package vn.fenridor.fastnail.features.home.information.beauty

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.openBrowser
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.FragmentSiteAccessBinding

@AndroidEntryPoint
class SiteAccessFragment :
    Hilt_SiteAccessFragment(R.layout.fragment_site_access) {

    private val binding: FragmentSiteAccessBinding by viewBinding(FragmentSiteAccessBinding::bind)

    /**
     * Blank means there is nothing to show, so both the initial load and the browser button are
     * skipped.
     */
    private var siteAccessUrl = ""

    companion object {
        private const val KEY_SITE_ACCESS_URL = "KEY_SITE_ACCESS_URL"

        /**
         * The URL goes into the arguments bundle and is read back in afterViewCreated.
         */
        fun newInstance(siteAccessUrl: String): SiteAccessFragment {
            return SiteAccessFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_SITE_ACCESS_URL, siteAccessUrl)
                }
            }
        }
    }

    override fun afterViewCreated() {
        siteAccessUrl = arguments?.getString(KEY_SITE_ACCESS_URL).orEmpty()

        binding.webViewSiteAccess.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        binding.webViewSiteAccess.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The progress dialog only toggles when the host is a BaseActivity; on any other
                // host the cast gives null and nothing happens.
                super.onPageStarted(view, url, favicon)
                (activity as? BaseActivity)?.progressDialogStatus(true)
                url?.let {
                    siteAccessUrl = it.toString()
                }
                updateBottomNavState()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                (activity as? BaseActivity)?.progressDialogStatus(false)
                updateBottomNavState()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.url?.let {
                    siteAccessUrl = it.toString()
                }
                // The override only records the requested URL; returning super's result leaves
                // loading to the WebView itself.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        if (siteAccessUrl.isNotBlank()) {
            binding.webViewSiteAccess.loadUrl(siteAccessUrl)
        }

        // Sets the icons to match the empty history before any page event arrives.
        updateBottomNavState()
    }

    override fun initListeners() = with(binding) {
        super.initListeners()
        vSiteAccessHeader.onBack = ::onBack
        imgSiteAccessBack.onClick {
            // The icons only change image and don't block clicks, so each button checks the
            // history again before it navigates.
            if (binding.webViewSiteAccess.canGoBack()) {
                binding.webViewSiteAccess.goBack()
            }
        }
        imgSiteAccessForward.onClick {
            if (binding.webViewSiteAccess.canGoForward()) {
                binding.webViewSiteAccess.goForward()
            }
        }
        imgOpenBrowser.onClick {
            if (siteAccessUrl.isNotBlank()) {
                openBrowser(siteAccessUrl)
            }
        }
    }

    private fun updateBottomNavState() {
        // WebView callbacks can arrive after the fragment is detached, when requireContext would
        // throw, so the update is skipped then.
        if (!isAdded) {
            return
        }

        with(binding) {
            imgSiteAccessBack.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (binding.webViewSiteAccess.canGoBack()) {
                        R.drawable.ic_web_view_back_enable
                    } else {
                        R.drawable.ic_web_view_back_disable
                    }
                )
            )

            imgSiteAccessForward.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (binding.webViewSiteAccess.canGoForward()) {
                        R.drawable.ic_web_view_forward_enable
                    } else {
                        R.drawable.ic_web_view_forward_disable
                    }
                )
            )
        }
    }

    /**
     * Pops the fragment only when it is hosted in BeautyDetailActivity; on any other host only
     * super.onBack runs.
     */
    override fun onBack() {
        super.onBack()

        (activity as? BeautyDetailActivity)?.popFragment()
    }
}
