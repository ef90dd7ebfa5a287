/*
 * Runs the search flow inside one fragment container. It picks the first screen from the launch
 * intent and lets hosted fragments push further screens on top. onCreate reads the booking context
 * from the extras and subscribes to bus events that close the screen. It then chooses between a
 * filtered result list, the recommendation selection screen or the main search screen. The open*
 * methods add option, result and selection screens with a slide animation, each tagged with its
 * class name. openNailDetail passes the booking context read in onCreate on to the catalog detail
 * screen.
 */
package vn.fenridor.fastnail.features.home.search

import android.content.Intent
import android.os.Bundle
import io.repro.android.Repro
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.bus.event.ChangeStoreEvent
import vn.fenridor.fastnail.arch.bus.event.DeepLinkEvent
import vn.fenridor.fastnail.arch.bus.event.DoneBookingEvent
import vn.fenridor.fastnail.arch.extentions.addFragment
import vn.fenridor.fastnail.arch.extentions.animSlideInRightSlideOutRight
import vn.fenridor.fastnail.arch.extentions.finishOpenDeepLink
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.replaceFragment
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.SearchFilterData
import vn.fenridor.fastnail.data.model.StoreServiceData
import vn.fenridor.fastnail.data.model.Tag
import vn.fenridor.fastnail.features.home.booking.BookingType
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailActivity
import vn.fenridor.fastnail.features.home.search.option.SearchOptionFragment
import vn.fenridor.fastnail.features.home.search.option.base.design.OptionBaseDesignFragment
import vn.fenridor.fastnail.features.home.search.option.color.OptionColorFragment
import vn.fenridor.fastnail.features.home.search.option.part.OptionPartFragment
import vn.fenridor.fastnail.features.home.search.option.tag.OptionTagFragment
import vn.fenridor.fastnail.features.home.search.result.SearchResultFragment
import vn.fenridor.fastnail.features.home.search.selection.SearchSelectionFragment

class SearchActivity : BaseActivity(R.layout.activity_search) {

    private var isFromDeeplinkRecommend = false
    private var serviceStore: StoreServiceData? = null
    private var twoChoose = false
    private var bookingType = BookingType.DESIGN.type
    /**
     * -1 means no section was supplied. Fragments can read it, but only onCreate sets it.
     */
    internal var hfSection = -1
        private set
    private var bookingId = -1L
    /**
     * Read from the intent in onCreate and exposed read-only to hosted fragments.
     */
    internal var isFromChangeData = false
        private set

    /**
     * A read-only view of serviceStore. It is null when the launch intent carried no store extra.
     */
    internal val storeService: StoreServiceData?
        get() = serviceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Repro.enableInAppMessagesOnForegroundTransition(this)

        // A finished booking and a store change both close this screen. A deep-link event instead
        // goes to finishOpenDeepLink with the event's uri.
        listenEvent(DoneBookingEvent::class.java) {
            finish()
        }
        listenEvent(ChangeStoreEvent::class.java) {
            finish()
        }
        listenEvent(DeepLinkEvent::class.java) {
            finishOpenDeepLink(it.uri)
        }
        // Missing extras fall back to defaults: false for the flags, -1 for the section and
        // booking id, and the DESIGN booking type.
        intent.apply {
            isFromDeeplinkRecommend = getBooleanExtra(KEY_FROM_DEEP_LINK_RECOMMEND, false)
            hfSection = getIntExtra(KEY_BOOKING_HF_SECTION, -1)
            twoChoose = getBooleanExtra(KEY_TWO_CHOOSE, false)
            bookingId = getLongExtra(KEY_BOOKING_ID, -1L)
            val isFromCatalogDetail = getBooleanExtra(KEY_FROM_CATALOG_DETAIL, false)
            isFromChangeData = getBooleanExtra(KEY_FROM_CHANGE_BOOKING_DATA, false)
            bookingType = getIntExtra(KEY_BOOKING_TYPE, BookingType.DESIGN.type)
            serviceStore = getParcelableExtra(KEY_SERVICE_STORE)
            // The catalog-detail flag takes precedence; without it, filter data beats the
            // deep-link flag, which beats the default search screen. For example, an intent with
            // both filter data and the deep-link flag opens results, not selection. The catalog
            // branch wraps hfSection as the only part id with an empty name, so a missing section
            // extra yields a part id of -1.
            if (!isFromCatalogDetail) {
                if (hasExtra(KEY_SEARCH_FILTER_DATA)) {
                    val searchFilterData = getParcelableExtra<SearchFilterData>(KEY_SEARCH_FILTER_DATA)
                    // replaceFragment sets the base screen. The open* methods below use
                    // addFragment so that they stack above it.
                    replaceFragment(
                        R.id.frContainer,
                        SearchResultFragment.newInstance(searchFilterData, bookingId, true)
                    )
                } else if (isFromDeeplinkRecommend) {
                    replaceFragment(R.id.frContainer, SearchSelectionFragment.newInstance(true))
                } else {
                    replaceFragment(R.id.frContainer, SearchFragment.newInstance())
                }
            } else {
                // Coming from catalog detail: show results filtered by the given section only
                replaceFragment(
                    R.id.frContainer,
                    SearchResultFragment.newInstance(
                        SearchFilterData(parts = mutableListOf(MasterData(hfSection.toLong(), "", null))),
                        bookingId
                    )
                )
            }
        }
    }

    /**
     * Empty because all setup happens in onCreate.
     */
    override fun afterViewCreated() {}

    /**
     * Unlike the initial result screen built in onCreate, this one is created without the booking
     * id.
     */
    internal fun openSearchResult(searchFilterData: SearchFilterData) {
        addFragment(R.id.frContainer, SearchResultFragment.newInstance(searchFilterData),
            { it.animSlideInRightSlideOutRight() },
            SearchResultFragment::class.java.name)
    }

    internal fun openSearchOptionFragment() {
        addFragment(R.id.frContainer, SearchOptionFragment.newInstance(),
            { it.animSlideInRightSlideOutRight() },
            SearchOptionFragment::class.java.name)
    }

    /**
     * The current selection is handed to the option screen. It defaults to null when the caller
     * has nothing selected. The three methods that follow work the same way for their own option
     * type.
     */
    internal fun openOptionPartFragment(listItemSelected: List<MasterData>? = null) {
        addFragment(R.id.frContainer, OptionPartFragment.newInstance(listItemSelected),
            { it.animSlideInRightSlideOutRight() },
            OptionPartFragment::class.java.name)
    }

    internal fun openOptionColorFragment(listItemSelected: List<MasterData>? = null) {
        addFragment(R.id.frContainer, OptionColorFragment.newInstance(listItemSelected),
            { it.animSlideInRightSlideOutRight() },
            OptionColorFragment::class.java.name)
    }

    internal fun openOptionBaseDesignFragment(listItemSelected: List<MasterData>? = null) {
        addFragment(R.id.frContainer, OptionBaseDesignFragment.newInstance(listItemSelected),
            { it.animSlideInRightSlideOutRight() },
            OptionBaseDesignFragment::class.java.name)
    }

    internal fun openOptionTagsFragment(listItemSelected: List<Tag>? = null) {
        addFragment(R.id.frContainer, OptionTagFragment.newInstance(listItemSelected),
            { it.animSlideInRightSlideOutRight() },
            OptionTagFragment::class.java.name)
    }

    internal fun openSearchRecommendSelection() {
        addFragment(R.id.frContainer, SearchSelectionFragment.newInstance(),
            { it.animSlideInRightSlideOutRight() },
            SearchSelectionFragment::class.java.name)
    }

    /**
     * The extras use literal key strings rather than this class's constants, so they have to match
     * the keys CatalogDetailActivity reads. serviceStore may be null here.
     */
    internal fun openNailDetail(id: Long) {
        val intent = Intent(this, CatalogDetailActivity::class.java)
        intent.apply {
            putExtra("key_id", id)
            putExtra("key_booking_id", bookingId)
            putExtra("key_booking_type", bookingType)
            putExtra("key_service_store", serviceStore)
            putExtra("key_two_choose", twoChoose)
        }
        startActivity(intent)
    }


    /**
     * Extra keys that callers use to build this activity's launch intent. onCreate reads each of
     * them, so a renamed value here must also change at every caller.
     */
    companion object {
        const val KEY_FROM_CHANGE_BOOKING_DATA = "key_from_change_booking_data"
        const val KEY_FROM_CATALOG_DETAIL = "key_from_catalog_detail"
        const val KEY_BOOKING_HF_SECTION = "key_booking_hf_section"
        const val KEY_TWO_CHOOSE = "key_two_choose"
        const val KEY_BOOKING_ID = "key_booking_id"
        const val KEY_SEARCH_FILTER_DATA = "key_search_filter_data"
        const val KEY_FROM_DEEP_LINK_RECOMMEND = "key_from_deeplink_recommend"
        const val KEY_BOOKING_TYPE = "key_booking_type"
        const val KEY_SERVICE_STORE = "key_service_store"
    }
}
