/*
 * Shared compile-time constants: the Repro setup token, bundled asset page urls, the site domain
 * and intent extra keys.
 */
package vn.fenridor.fastnail.Common

class CommonConst  {


    companion object {
        const val REPRO_TOKEN = "YOUR_REPRO_TOKEN"

        const val WebErrorHtml =  "file:///android_asset/localError.html"
        
        const val DOMAIN = "https://beauty-booking.example"

        const val OPEN_PAGE_KEY = "KEY_OPEN_PAGE"

        const val OPEN_URL_OPTION_KEY = "KEY_OPEN_URL_OPTION_KEY"

        /**
         * Extra key that DeepLinkActivity and FirebaseMessaging use to pass a link string to the
         * next activity.
         */
        const val LINK_URI = "KEY_LINK_URI"

        const val DEBUG_LOCAL_URL = "file:///android_asset/index.html"
    }
}
