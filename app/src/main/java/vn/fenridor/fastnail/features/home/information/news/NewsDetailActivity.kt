/*
 * Hosts the news detail screen. On creation it reads the news id from the launching intent, using
 * 0 when the extra is absent, and puts a NewsDetailFragment built with that id into the container.
 * While it is alive, each DeepLinkEvent's uri is passed to finishOpenDeepLink.
 */
package vn.fenridor.fastnail.features.home.information.news

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.bus.event.DeepLinkEvent
import vn.fenridor.fastnail.arch.extentions.finishOpenDeepLink
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.replaceFragment

@AndroidEntryPoint
class NewsDetailActivity :
    Hilt_NewsDetailActivity(R.layout.activity_news_detail) {

    companion object {
        /**
         * Intent extra key, also reused by NewsDetailFragment as its argument bundle key.
         */
        const val KEY_NEWS_DETAIL_ID = "KEY_NEWS_DETAIL_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Get deep link event
        listenEvent(DeepLinkEvent::class.java) {
            finishOpenDeepLink(this, it.uri)
        }
        //Load news detail fragment
        replaceFragment(
            R.id.frmNewsDetailContainer,
            NewsDetailFragment.newInstance(intent.getLongExtra(KEY_NEWS_DETAIL_ID, 0))
        )
    }

    override fun afterViewCreated() {}
}
