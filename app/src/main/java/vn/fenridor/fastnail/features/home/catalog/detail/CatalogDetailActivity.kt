/*
 * Hosts the catalog detail screen. onCreate reads the item id, photo code and booking context from
 * the launching Intent, stores the booking values and places a CatalogDetailFragment in
 * frContainer. Event listeners close the screen once a booking is done or the store changes, and
 * pass deep links on. The internal methods open a nested detail screen, a tag list or the
 * additional-info page, and return the stored booking context.
 */
package vn.fenridor.fastnail.features.home.catalog.detail

import android.content.Intent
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
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.StoreServiceData
import vn.fenridor.fastnail.data.model.Tag
import vn.fenridor.fastnail.databinding.ActivityCatalogDetailBinding
import vn.fenridor.fastnail.features.home.booking.BookingType
import vn.fenridor.fastnail.features.home.catalog.info.AdditionalInfoFragment
import vn.fenridor.fastnail.features.home.catalog.tag.NailTagListFragment

@AndroidEntryPoint
class CatalogDetailActivity :
    Hilt_CatalogDetailActivity(R.layout.activity_catalog_detail) {

    companion object {
        const val KEY_ID = "key_id"
        const val KEY_BOOKING_ID = "key_booking_id"
        const val KEY_BOOKING_TYPE = "key_booking_type"
        const val KEY_SERVICE_STORE = "key_service_store"
        const val KEY_TWO_CHOOSE = "key_two_choose"
        const val KEY_PHOTO_CD = "key_photo_cd"
    }

    private val binding by viewBinding(ActivityCatalogDetailBinding::inflate)
    /**
     * These hold the booking context copied from the Intent in onCreate. The defaults match the
     * fallbacks used there, and openNailDetail forwards all four values unchanged.
     */
    private var twoChoose = false
    private var storeServiceData: StoreServiceData? = null
    private var bookingId: Long = -1
    private var bookingType: Int = BookingType.DESIGN.type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Repro.enableInAppMessagesOnForegroundTransition(this)

        // A finished booking or a change of store finishes this activity instead of leaving it
        // open.
        listenEvent(DoneBookingEvent::class.java) {
            finish()
        }

        listenEvent(ChangeStoreEvent::class.java) {
            finish()
        }

        listenEvent(DeepLinkEvent::class.java) {
            finishOpenDeepLink(it.uri)
        }

        // The extra is read as any type and parsed through its string form, so both a Long and a
        // numeric String work. A missing or null extra gives -1, while a non-numeric string makes
        // toLong throw.
        val id = if (intent.hasExtra(KEY_ID)) {
            intent.extras?.get(KEY_ID)?.toString()?.toLong()
        } else {
            -1
        } ?: -1

        val photoCd = if (intent.hasExtra(KEY_ID)) {
            intent.extras?.get(KEY_PHOTO_CD)?.toString()?.toLong()
        } else {
            -1
        } ?: -1

        twoChoose = intent.getBooleanExtra(KEY_TWO_CHOOSE, false)
        bookingId = intent.getLongExtra(KEY_BOOKING_ID, -1)
        bookingType = intent.getIntExtra(KEY_BOOKING_TYPE, BookingType.DESIGN.type)
        storeServiceData = intent.getParcelableExtra(KEY_SERVICE_STORE)

        replaceFragment(R.id.frContainer, CatalogDetailFragment.newInstance(id, photoCd, bookingId))
    }

    override fun afterViewCreated() {

    }

    /**
     * Opens another detail item as a new instance of this activity on top of the current one, with
     * the same booking context. No photo code is sent, so the new instance's onCreate falls back
     * to -1 for it.
     */
    internal fun openNailDetail(id: Long) {
        val intent = Intent(this, CatalogDetailActivity::class.java)
        intent.putExtra(KEY_ID, id)
        intent.putExtra(KEY_BOOKING_ID, bookingId)
        intent.putExtra(KEY_BOOKING_TYPE, bookingType)
        intent.putExtra(KEY_SERVICE_STORE, storeServiceData)
        intent.putExtra(KEY_TWO_CHOOSE, twoChoose)
        startActivity(intent, null)
    }

    /**
     * Adds the tag list over the detail fragment with a slide animation, using the class simple
     * name as its tag. hfSection is passed straight to NailTagListFragment.
     */
    internal fun openNailTagListFragment(tag: Tag, hfSection: Int) {
        addFragment(
            R.id.frContainer,
            NailTagListFragment.newInstance(tag, hfSection),
            { animSlideInRightSlideOutRight(it) },
            NailTagListFragment::class.java.simpleName
        )
    }

    internal fun openAdditionalInfo() {
        addFragment(
            R.id.frContainer,
            AdditionalInfoFragment.newInstance(),
            { animSlideInRightSlideOutRight(it) },
            AdditionalInfoFragment::class.java.simpleName
        )
    }

    /**
     * These return the booking context stored in onCreate, or the fallbacks when the Intent lacked
     * those extras.
     */
    internal fun getTypeBooking() = bookingType

    internal fun getServiceStore() = storeServiceData

    internal fun getBookingId() = bookingId

    internal fun getTwoChoose() = twoChoose
}
