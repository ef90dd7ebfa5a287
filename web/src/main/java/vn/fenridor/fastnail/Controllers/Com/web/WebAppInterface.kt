/*
 * Bridges JavaScript to the fragment: every command string goes to rcvJavaScriptCmd.
 */
package vn.fenridor.fastnail.Controllers.Com.web

import android.webkit.JavascriptInterface

class WebAppInterface(val page: WebPageFragment)
{
    @JavascriptInterface
    fun NativeInterface(cmd : String) : String
    {
        page.rcvJavaScriptCmd(cmd)
        // Always returns an empty string.
        return ""
    }

}
