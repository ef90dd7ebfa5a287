/*
 * Shows the detail for one beauty item: onCreate places a BeautyDetailFragment, built from the id
 * in the launching intent, into the frmBeautyDetailContainer container. It then listens for
 * booking-done, store-change and deep-link events, and each of these ends the screen.
 * openSiteAccessFragment adds a SiteAccessFragment to the same container.
 */
package vn.fenridor.fastnail.features.home.information.beauty

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import io.repro.android.Repro
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.bus.event.ChangeStoreEvent
import vn.fenridor.fastnail.arch.bus.event.DeepLinkEvent
import vn.fenridor.fastnail.arch.bus.event.DoneBookingEvent
import vn.fenridor.fastnail.arch.extentions.addFragment
import vn.fenridor.fastnail.arch.extentions.animSlideInRightSlideOutRight
import vn.fenridor.fastnail.arch.extentions.finishOpenDeepLink
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.replaceFragment

@AndroidEntryPoint
class BeautyDetailActivity :
    Hilt_BeautyDetailActivity(R.layout.activity_beauty_detail) {

    override fun afterViewCreated() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Repro.enableInAppMessagesOnForegroundTransition(this)
        with(this) {
            // If the intent is null or carries no KEY_BEAUTY_ID extra, the fragment gets the id
            // 0L.
            replaceFragment(
                R.id.frmBeautyDetailContainer, BeautyDetailFragment.newInstance(
                    intent?.getLongExtra(
                        KEY_BEAUTY_ID, 0L
                    ) ?: 0L
                )
            )
            listenEvent(DoneBookingEvent::class.java) { finish() }
            listenEvent(ChangeStoreEvent::class.java) { finish() }
            // A deep link is passed on by its uri through finishOpenDeepLink rather than a plain
            // finish().
            listenEvent(DeepLinkEvent::class.java) { event ->
                finishOpenDeepLink(event.uri)
            }
        }
    }

    fun openSiteAccessFragment(siteAccessUrl: String) {
        // This uses addFragment, not the replaceFragment call in onCreate, and passes the literal
        // string "javaClass" as its last argument.
        addFragment(R.id.frmBeautyDetailContainer, SiteAccessFragment.newInstance(siteAccessUrl),
            {
                it.animSlideInRightSlideOutRight()
            }, "javaClass"
        )
    }

    companion object {
        /**
         * Callers must put the id under this key as a Long, since onCreate reads it with
         * getLongExtra.
         */
        const val KEY_BEAUTY_ID = "KEY_BEAUTY_ID"
    }
}
