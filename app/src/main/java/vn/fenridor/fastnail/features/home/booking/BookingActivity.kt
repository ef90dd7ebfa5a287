/*
 * Hosts the booking flow in one fragment container, frContainer, and picks its first screen from
 * the launching intent's extras. onCreate checks these in order: an order id, then a shop id, then
 * the booking type with hand and foot ids. Along the way it fills the ViewModel's shared
 * BookingData and the store service, then chooses the root fragment. Later screens are pushed by
 * the open* methods with the same slide animation, and fragments read state back through
 * bookingData, storeService and bookingType. The isFinish flag set by secondDesign links start-up
 * to onBackPressed.
 */
package vn.fenridor.fastnail.features.home.booking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.repro.android.Repro
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.bus.event.DeepLinkEvent
import vn.fenridor.fastnail.arch.bus.event.DoneBookingEvent
import vn.fenridor.fastnail.arch.extentions.addFragment
import vn.fenridor.fastnail.arch.extentions.animSlideInRightSlideOutRight
import vn.fenridor.fastnail.arch.extentions.finishOpenDeepLink
import vn.fenridor.fastnail.arch.extentions.getCurrentFragment
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.popToFragment
import vn.fenridor.fastnail.arch.extentions.replaceFragment
import vn.fenridor.fastnail.data.model.BookingData
import vn.fenridor.fastnail.data.model.FootNailStyle
import vn.fenridor.fastnail.data.model.HandNailStyle
import vn.fenridor.fastnail.data.model.NailOption
import vn.fenridor.fastnail.data.model.Shop
import vn.fenridor.fastnail.data.model.StoreServiceData
import vn.fenridor.fastnail.features.home.booking.booked.BookingBookedDetailFragment
import vn.fenridor.fastnail.features.home.booking.confirm.design.DesignBookingConfirmFragment
import vn.fenridor.fastnail.features.home.booking.date.BookingSelectDateFragment
import vn.fenridor.fastnail.features.home.booking.design.BookingDesignContainerFragment
import vn.fenridor.fastnail.features.home.booking.detail.BookingDetailFragment
import vn.fenridor.fastnail.features.home.booking.done.BookingDoneFragment
import vn.fenridor.fastnail.features.home.booking.menu.BookingMenuFragment
import vn.fenridor.fastnail.features.home.booking.naillist.BookingNailListFragment
import vn.fenridor.fastnail.features.home.booking.near.NearMeFragment
import vn.fenridor.fastnail.features.home.booking.options.BookingOptionFragment
import vn.fenridor.fastnail.features.home.booking.select.SelectDesignFragment
import vn.fenridor.fastnail.features.home.booking.store.area.BookStoreAreaFragment
import vn.fenridor.fastnail.features.home.booking.store.detail.StoreDetailFragment
import vn.fenridor.fastnail.features.home.booking.store.store.BookStoreFragment
import vn.fenridor.fastnail.features.welcome.WelcomeActivity
import kotlin.system.exitProcess

@AndroidEntryPoint
class BookingActivity : Hilt_BookingActivity(R.layout.activity_booking) {
    private val viewModel: BookingViewModel by viewModels()

    override fun afterViewCreated() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null saved state means the activity is being recreated. restartApp ends the
        // process, so super.onCreate and the routing below never run in that case, and the app
        // starts again at the welcome screen.
        if (savedInstanceState != null) {
            restartApp(this)
        }
        super.onCreate(savedInstanceState)
        Repro.enableInAppMessagesOnForegroundTransition(this)

        // A finished booking closes this activity, and a deep link hands its uri to
        // finishOpenDeepLink, both regardless of which fragment is showing.
        listenEvent(DoneBookingEvent::class.java) {
            finish()
        }
        listenEvent(DeepLinkEvent::class.java) {
            finishOpenDeepLink(this, it.uri)
        }
        // Defaults to true when the extra is missing. It is used only when the flow opens on a
        // store detail.
        val isFromMyPage = intent.getBooleanExtra(
            KEY_FROM_MY_PAGE, true
        )

        val isFromBookingCancel = intent.getBooleanExtra(
            KEY_IS_FROM_BOOKING_CANCEL, false
        )
        // The order id is copied into bookingData even when it is the -1 default. Any real id
        // skips all other routing and opens the booked-order detail directly.
        val orderId = intent.getLongExtra(KEY_ORDER_ID, -1)
        bookingData.orderId = orderId
        if (orderId != -1L) {
            openBookingBookedDetail(orderId, isDirectlyToBookingDetail = true)
            return
        }
        // The shop id extra is read through toString().toLong(), so a Long, an Int or a numeric
        // String all work. A non-numeric string throws NumberFormatException. Having the extra at
        // all marks the booking as STORE type, even if its value turns out null and storeId falls
        // back to -1.
        val storeId = if (intent.hasExtra(KEY_SHOP_ID)) {
            typeBooking = BookingType.STORE.type
            intent.extras?.let { extras ->
                extras[KEY_SHOP_ID]?.toString()?.toLong()
            } ?: -1L

        } else -1L


        // The typed getParcelableExtra overload exists only from API 33. Older versions use the
        // untyped call.
        if (Build.VERSION.SDK_INT >= 33) {
            storeService = intent.getParcelableExtra(KEY_SERVICE_STORE, StoreServiceData::class.java)
        } else {
            storeService = intent.getParcelableExtra(KEY_SERVICE_STORE)
        }

        // An empty StoreServiceData replaces a missing extra, so fragments reading storeService
        // get an object with default fields after start-up.
        if (storeService == null) {
            storeService = StoreServiceData()
        }

        if (storeId != -1L) {
            openStoreDetail(
                storeId = storeId,
                isFromBookingCancel = isFromBookingCancel,
                isFromMyPage = isFromMyPage,
                isFinishOnBack = intent.getBooleanExtra(
                    KEY_FINISH_ON_BACK, false
                )
            )
        } else {
            val handId = intent.getLongExtra(KEY_HAND_ID, -1)
            val footId = intent.getLongExtra(KEY_FOOT_ID, -1)

            // This overwrites any type set above. The default is DESIGN, and the area, prefecture
            // and store type come from the store service with -1 fallbacks.
            typeBooking = intent.getIntExtra(KEY_BOOKING_TYPE, BookingType.DESIGN.type)
            bookingData.areaId = storeService?.areaId
            bookingData.prefectureId = storeService?.prefectureId ?: -1L
            bookingData.storeType = storeService?.storeType ?: -1
            bookingData.handId = handId
            bookingData.footId = footId
            // In a design booking, each of hand and foot that has an id gets its gel nail service
            // added by default. Example: handId 5 and footId -1 add only
            // HandNailStyle.HAND_GEL_NAIL. Any other type instead replaces the services and copies
            // the store and nail maker from the store service.
            if (bookingType == BookingType.DESIGN.type) {
                //Default add nail type when open booking
                if (bookingData.handId != -1L) {
                    bookingData.services.add(HandNailStyle.HAND_GEL_NAIL.value)
                }
                if (bookingData.footId != -1L) {
                    bookingData.services.add(FootNailStyle.FOOT_GEL_NAIL.value)
                }
            } else {
                bookingData.services.clear()
                bookingData.services.addAll(storeService?.services ?: arrayListOf())
                bookingData.store = storeService?.store
                bookingData.nailMaker = storeService?.nailMaker
            }

            // Root screen choice, unless secondDesign already placed the design container. DESIGN
            // always opens the menu. DATE opens the menu when the store service has no services,
            // and the store area list otherwise. NEAR with neither hand nor foot id opens NearMe.
            // Every remaining case opens date selection if a store is known, and the store area
            // list if not.
            if (bookingType == BookingType.DATE.type || bookingType == BookingType.DESIGN.type) {
                if (!secondDesign()) {
                    if (storeService?.services.isNullOrEmpty() || bookingType == BookingType.DESIGN.type) {
                        replaceFragment(
                            R.id.frContainer,
                            BookingMenuFragment.newInstance()
                        )
                    } else replaceFragment(R.id.frContainer, BookStoreAreaFragment.newInstance())

                }

            } else if (bookingType == BookingType.NEAR.type && handId == -1L && footId == -1L) {
                replaceFragment(R.id.frContainer, NearMeFragment.newInstance())
            } else {
                if (!secondDesign()) {

                    if (storeService?.store != null) {
                        replaceFragment(R.id.frContainer, BookingSelectDateFragment.newInstance())

                    } else replaceFragment(R.id.frContainer, BookStoreAreaFragment.newInstance())
                }
            }
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the welcome screen start from any context. exitProcess(0) then
     * stops the current process right after.
     */
    private fun restartApp(context: Context) {
        val intent = Intent(context, WelcomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        if (context is Activity) {
            context.finish()
        }
        exitProcess(0)
    }

    /**
     * The nail design extra is checked before the favorite extra, so when both are set the plain
     * design container wins. Returning true tells onCreate that a root is already in place.
     * isFinish makes back from that container close the activity.
     */
    private fun secondDesign(): Boolean {
        if (intent.getBooleanExtra(KEY_OPEN_NAIL_DESIGN, false)) {
            replaceFragment(R.id.frContainer, BookingDesignContainerFragment.newInstance(twoChoose = true))
            isFinish = true
            return true
        } else if (intent.getBooleanExtra(KEY_OPEN_FAVORITE, false)) {
            replaceFragment(R.id.frContainer, BookingDesignContainerFragment.newInstance(isOpenFavorite = true, twoChoose = true))
            isFinish = true
            return true
        }
        return false
    }

    /**
     * Intent extra keys that callers must use exactly. KEY_ORDER_ID and KEY_SHOP_ID have
     * upper-case values, unlike the others.
     */
    companion object {
        const val KEY_SERVICE_STORE = "key_service_store"
        const val KEY_FROM_MY_PAGE = "key_from_my_page"
        const val KEY_IS_FROM_BOOKING_CANCEL = "key_is_from_booking_cancel"
        const val KEY_ORDER_ID = "KEY_ORDER_ID"
        const val KEY_SHOP_ID = "KEY_SHOP_ID"
        const val KEY_FINISH_ON_BACK = "key_finish_on_back"

        const val KEY_BOOKING_TYPE = "key_booking_type"
        const val KEY_HAND_ID = "key_hand_id"
        const val KEY_FOOT_ID = "key_foot_id"

        const val KEY_OPEN_NAIL_DESIGN = "key_open_nail_design"
        const val KEY_OPEN_FAVORITE = "key_open_favorite"
    }

    /**
     * Set only by secondDesign and read only by onBackPressed.
     */
    private var isFinish: Boolean = false
    /**
     * Fragments can read the store service but only this class replaces it.
     */
    internal var storeService: StoreServiceData? = null
        private set
    private var typeBooking: Int = BookingType.DESIGN.type
    internal val bookingType: Int
        get() = typeBooking

    /**
     * Lets fragments switch the booking type mid-flow. isBookingWithDate, isBookingWithStore and
     * isBookingWithDesign all read the updated value.
     */
    internal fun setTypeBooking(type: Int) {
        typeBooking = type
    }

    /**
     * The extra handling inspects the fragment on top before back is handled, and the default
     * back action runs only when that fragment is not the design container.
     */
    override fun onBackPressed() {
        val frContainer = getCurrentFragment(R.id.frContainer)
        if (frContainer is BookingDesignContainerFragment) {
            // isFinish is true only when the container became the first screen through
            // secondDesign. In that case back closes the whole activity instead of popping the
            // container.
            if (isFinish) {
                finish()
            } else {
                popFragment()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Reads the ViewModel's instance each time, so the activity and every fragment that calls it
     * share one BookingData.
     */
    internal val bookingData: BookingData
        get() = viewModel.bookingData

    /**
     * The property bookingData already compiles to a JVM method getBookingData(). Renaming this
     * function to bookingDataOf avoids a clashing signature.
     */
    @JvmName("bookingDataOf")
    internal fun getBookingData(): BookingData = bookingData

    /**
     * nailType is appended to both tag and back-stack name, so a hand detail and a foot detail get
     * distinct entries. For example, nailType 1 gives "BookingDetailFragment1".
     */
    internal fun openBookingDetail(id: Long, storeId: Long, nailType: Int) {
        addFragment(fragment = BookingDetailFragment.newInstance(id, storeId, nailType),
            containerId = R.id.frContainer,
            t = {
                it.animSlideInRightSlideOutRight()
            },
            tag = BookingDetailFragment::class.java.simpleName + nailType,
            backStackString = BookingDetailFragment::class.java.simpleName + nailType)
    }

    internal fun openBookStoreArea() {
        addFragment(fragment = BookStoreAreaFragment.newInstance(),
            containerId = R.id.frContainer,
            t = {
                it.animSlideInRightSlideOutRight()
            },
            tag = BookStoreAreaFragment::class.java.simpleName)
    }

    internal fun openBookStore(id: Long, name: String) {
        addFragment(fragment = BookStoreFragment.newInstance(id, name),
            containerId = R.id.frContainer,
            t = {
                it.animSlideInRightSlideOutRight()
            },
            tag = BookStoreFragment::class.java.simpleName)
    }

    internal fun openStoreDetail(
        storeId: Long,
        store: Shop? = null,
        isFromBookingCancel: Boolean = false,
        isFromMyPage: Boolean = false,
        isFinishOnBack: Boolean = false,
    ) {
        // The back-stack tag embeds isFromBookingCancel. popToChangeStore depends on this exact
        // format. The fragment tag embeds isFinishOnBack, so the store detail a same-day cancel
        // opens is not taken for the booking flow's one still on the back stack.
        addFragment(
            fragment = StoreDetailFragment.newInstance(
                id = storeId,
                store = store,
                isFromBookingCancel = isFromBookingCancel,
                isFromMyPage = isFromMyPage,
                isFinishOnBack = isFinishOnBack
            ),
            containerId = R.id.frContainer,
            t = {
                it.animSlideInRightSlideOutRight()
            },
            tag = "StoreDetailFragment $isFinishOnBack",
            backStackString = "StoreDetailFragment $isFromBookingCancel"
        )
    }

    /**
     * itemSelected carries the options already chosen into the option screen, and
     * isShowDefaultItem is passed through unchanged.
     */
    internal fun openBookingOption(
        id: Long,
        isNailOff: Boolean,
        itemSelected: List<NailOption>,
        isShowDefaultItem: Boolean,
    ) {
        addFragment(fragment = BookingOptionFragment.newInstance(id,
            isNailOff,
            itemSelected,
            isShowDefaultItem),
            containerId = R.id.frContainer,
            t = {
                it.animSlideInRightSlideOutRight()
            },
            tag = BookingOptionFragment::class.java.simpleName)
    }

    internal fun openBookingSelectDate() {
        addFragment(fragment = BookingSelectDateFragment.newInstance(),
            containerId = R.id.frContainer,
            t = {
                it.animSlideInRightSlideOutRight()
            },
            tag = BookingSelectDateFragment::class.java.simpleName)
    }

    internal fun openDesignBookingConfirm() {
        addFragment(fragment = DesignBookingConfirmFragment.newInstance(),
            containerId = R.id.frContainer,
            t = {
                it.animSlideInRightSlideOutRight()
            },
            tag = DesignBookingConfirmFragment::class.java.simpleName)
    }

    internal fun openBookingDone(orderId: Long) {
        addFragment(fragment = BookingDoneFragment.newInstance(orderId),
            containerId = R.id.frContainer,
            t = {
                it.animSlideInRightSlideOutRight()
            },
            tag = BookingDoneFragment::class.java.simpleName)
    }

    internal fun openBookingMenu() {
        addFragment(fragment = BookingMenuFragment.newInstance(),
            containerId = R.id.frContainer,
            t = {
                it.animSlideInRightSlideOutRight()
            },
            tag = BookingMenuFragment::class.java.simpleName)
    }

    internal fun openBookingNailListFragment(storeId: Long) {
        addFragment(fragment = BookingNailListFragment.newInstance(storeId),
            containerId = R.id.frContainer,
            t = {
                it.animSlideInRightSlideOutRight()
            },
            tag = BookingNailListFragment::class.java.simpleName)
    }

    internal fun openSelectDesign() {
        addFragment(fragment = SelectDesignFragment.newInstance(),
            containerId = R.id.frContainer,
            t = {
                it.animSlideInRightSlideOutRight()
            },
            tag = SelectDesignFragment::class.java.simpleName)
    }

    /**
     * Pushed without touching isFinish, so back from this container pops it unless secondDesign
     * set the flag at start-up.
     */
    internal fun openChooseDesign() {
        addFragment(fragment = BookingDesignContainerFragment.newInstance(),
            containerId = R.id.frContainer,
            t = {
                it.animSlideInRightSlideOutRight()
            },
            tag = BookingDesignContainerFragment::class.java.simpleName)
    }

    /**
     * This uses the same tag as openChooseDesign, so the favorite and plain containers cannot be
     * told apart by tag.
     */
    internal fun openChooseDesignFavorite() {
        addFragment(fragment = BookingDesignContainerFragment.newInstance(
            isOpenFavorite = true),
            containerId = R.id.frContainer,
            t = {
                it.animSlideInRightSlideOutRight()
            },
            tag = BookingDesignContainerFragment::class.java.simpleName)
    }

    /**
     * onCreate calls this with isDirectlyToBookingDetail true when the intent carries an order id.
     * Other callers get false by default.
     */
    internal fun openBookingBookedDetail(
        orderId: Long,
        isDirectlyToBookingDetail: Boolean = false,
    ) {
        addFragment(
            fragment = BookingBookedDetailFragment.newInstance(
                orderId,
                isDirectlyToBookingDetail
            ),
            containerId = R.id.frContainer,
            t = {
                it.animSlideInRightSlideOutRight()
            },
            tag = BookingBookedDetailFragment::class.java.simpleName
        )
    }

    internal fun isBookingWithDate(): Boolean {
        return bookingType == BookingType.DATE.type
    }

    /**
     * A NEAR booking counts as a store booking here, as does STORE.
     */
    internal fun isBookingWithStore(): Boolean {
        return bookingType == BookingType.STORE.type ||
                bookingType == BookingType.NEAR.type
    }

    internal fun isBookingWithDesign(): Boolean {
        return bookingType == BookingType.DESIGN.type
    }

    internal fun popToChangeStore() {
        // "${false}" interpolates to "StoreDetailFragment false", the back-stack name
        // openStoreDetail gives when isFromBookingCancel is false. This pops back to that store
        // detail rather than one opened from a cancel.
        popToFragment(tag = "StoreDetailFragment ${false}")
    }

    /**
     * Passes the given snapshot to the ViewModel, which owns the BookingData that the bookingData
     * getter returns.
     */
    internal fun revertData(originBookingData: BookingData) {
        viewModel.revertOriginData(originBookingData)
    }
}
