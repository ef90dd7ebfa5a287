/*
 * Hosts one booking-change screen in frContainer, chosen by the launching intent, and keeps the
 * shared BookingData in a view model. onCreate reads the booking data and flags from the intent.
 * afterViewCreated then picks the first fragment from the change-type extra. The internal open
 * methods stack later screens on top with a slide animation. Flags such as isChangeStore,
 * isChangeOnlyDate and isChangeNailSpec are set as screens open and read back through the internal
 * getters, so their values depend on which open methods ran before.
 */
package vn.fenridor.fastnail.features.home.booking.change

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlin.system.exitProcess
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.extentions.addFragment
import vn.fenridor.fastnail.arch.extentions.animSlideInRightSlideOutRight
import vn.fenridor.fastnail.arch.extentions.isRoot
import vn.fenridor.fastnail.arch.extentions.replaceFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.BookingData
import vn.fenridor.fastnail.data.model.NailOption
import vn.fenridor.fastnail.data.model.Shop
import vn.fenridor.fastnail.databinding.ActivityBookingChangeDataBinding
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.booking.change.accountinfo.AccountInfoFragment
import vn.fenridor.fastnail.features.home.booking.change.date.BookingChangeDateFragment
import vn.fenridor.fastnail.features.home.booking.change.design.ChangeNailDesignContainerFragment
import vn.fenridor.fastnail.features.home.booking.change.naillist.ChangeNailListFragment
import vn.fenridor.fastnail.features.home.booking.change.option.ChangeOptionFragment
import vn.fenridor.fastnail.features.home.booking.change.spec.ChangeNailSpecFragment
import vn.fenridor.fastnail.features.home.booking.change.store.ChangeStoreDetailFragment
import vn.fenridor.fastnail.features.home.booking.change.store.ChangeStoreFragment
import vn.fenridor.fastnail.features.welcome.WelcomeActivity

@AndroidEntryPoint
class BookingChangeDataActivity : Hilt_BookingChangeDataActivity(R.layout.activity_booking_change_data) {

    companion object {
        /**
         * Intent extra names: KEY_CHANGE_TYPE is read in afterViewCreated, and the booking data,
         * nail type and the two boolean flags are read in onCreate.
         */
        const val KEY_CHANGE_TYPE = "KEY_CHANGE_TYPE"
        const val KEY_NAIL_TYPE = "KEY_NAIL_TYPE"
        const val KEY_CHANGE_BOOKING_DATA = "KEY_CHANGE_BOOKING_DATA"
        const val KEY_BOOKING_WITH_STORE = "KEY_BOOKING_WITH_STORE"
        const val KEY_FROM_BOOKING_DETAIL_FRAGMENT = "KEY_FROM_BOOKING_DETAIL_FRAGMENT"

        const val KEY_CHANGE_DESIGN = "KEY_CHANGE_DESIGN"
        const val KEY_CHANGE_DATE = "KEY_CHANGE_DATE"
        const val KEY_CHANGE_STORE = "KEY_CHANGE_STORE"
        const val KEY_CHANGE_NAIL_SPEC = "KEY_CHANGE_NAIL_SPEC"
        const val KEY_CHANGE_NAIL_LIST = "KEY_CHANGE_NAIL_LIST"
        const val KEY_CHANGE_OPTION = "KEY_CHANGE_OPTION"
    }

    private val binding by viewBinding(ActivityBookingChangeDataBinding::inflate)
    private val viewModel by viewModels<BookingChangeDataViewModel>()

    /**
     * -1 means no nail type was passed; any value other than NailType.FOOT.value, -1 included,
     * makes the spec and option branches use the hand data.
     */
    private var nailType = -1
    private var isFromBookingDetailFragment = false
    private var isBookingWithStore = false
    private var isChangeNailSpec = false
    private var isChangeOnlyDate = false
    private var isChangeStore = false
    private var isChosenStorePlus = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored instance is not resumed; the app is restarted from the welcome screen instead
        if (savedInstanceState != null) {
            // restartApp ends the process with exitProcess, so super.onCreate and the intent reads
            // below never run for a restored instance.
            this.restartApp(this)
        }
        super.onCreate(savedInstanceState)
        // bookingData is replaced only when the extra is present; without it the view model keeps
        // the value it already holds.
        intent?.getParcelableExtra<BookingData>(KEY_CHANGE_BOOKING_DATA).let {
            it?.run {
                viewModel.bookingData = this
            }
        }
        nailType = intent.getIntExtra(KEY_NAIL_TYPE, -1)
        isBookingWithStore = intent.getBooleanExtra(KEY_BOOKING_WITH_STORE, false)
        isFromBookingDetailFragment =
            intent.getBooleanExtra(KEY_FROM_BOOKING_DETAIL_FRAGMENT, false)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start work from any Context, including one that is not an
     * Activity.
     */
    private fun restartApp(context: Context) {
        val intent = Intent(context, WelcomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        if (context is Activity) {
            context.finish()
        }
        // Ending the process drops all in-memory state, so the welcome screen comes up in a fresh
        // process.
        exitProcess(0)
    }

    override fun afterViewCreated() {
        intent?.let {
            // A missing extra gives -1, which matches no branch, so no fragment is opened and the
            // container stays empty.
            val changeType = it.getIntExtra(KEY_CHANGE_TYPE, -1)
            when (changeType) {
                // Branches match on ordinal, not on value. The two agree only because the entries
                // are declared in value order (3 gives NAIL_SPEC), so reordering the enum changes
                // which screen an int opens.
                Type.DATE.ordinal -> openChangeDate()
                Type.STORE.ordinal -> {
                    isChangeStore = true
                    openChangeStore()
                }
                Type.DESIGN.ordinal -> openChangeDesign(nailType, false)
                Type.DESIGN_FAVORITE.ordinal -> openChangeDesign(nailType, true)
                Type.NAIL_SPEC.ordinal -> {
                    val bookingData = viewModel.bookingData
                    val id =
                        if (nailType == NailType.FOOT.value) bookingData.footId else bookingData.handId
                    // -1 is passed as the store id when the booking has no store.
                    openChangeNailSpec(id, bookingData.store?.id ?: -1)
                }
                Type.NAIL_LIST.ordinal -> {
                    openChangeNailList(viewModel.bookingData.store?.id ?: -1)
                }
                Type.OPTION.ordinal -> {
                    val itemSelected = if (nailType == NailType.FOOT.value)
                        viewModel.bookingData.footData.nailOptions
                    else
                        viewModel.bookingData.handData.nailOptions
                    openChangeOption(
                        viewModel.bookingData.store?.id ?: -1, itemSelected
                    )
                }
                Type.ACCOUNT_INFO.ordinal -> {
                    openChangeAccountInfo()
                }
            }
        }
    }

    override fun onBackPressed() {
        // The result is set before super so the caller sees a cancel even if super finishes the
        // activity.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
        // When isRoot() reports true after the back press is handled, the activity is finished
        // explicitly.
        if (this.isRoot()) {
            finish()
        }
    }

    private fun openChangeDate() {
        // Only this entry point sets the date-only flag; openChangeDateAfterChooseStore leaves it
        // unchanged.
        isChangeOnlyDate = true
        replaceFragment(
            R.id.frContainer, BookingChangeDateFragment.newInstance()
        )
    }

    private fun openChangeStore() {
        // A null areaId opens nothing, leaving the container empty.
        viewModel.bookingData.areaId?.toLong()?.let {
            // Only the store and nail-spec entry screens ask replaceFragment for a back stack
            // entry; the other entry screens do not.
            replaceFragment(
                R.id.frContainer, ChangeStoreFragment.newInstance(it), isAddBackStack = true
            )
        }
    }

    private fun openChangeDesign(hfSection: Int? = null, isChooseFavorite: Boolean) {
        replaceFragment(
            R.id.frContainer,
            ChangeNailDesignContainerFragment.newInstance(hfSection, isChooseFavorite)
        )
    }

    private fun openChangeNailSpec(id: Long, storeId: Long) {
        isChangeNailSpec = true
        replaceFragment(
            R.id.frContainer,
            ChangeNailSpecFragment.newInstance(id, storeId),
            isAddBackStack = true
        )
    }

    private fun openChangeOption(id: Long, itemSelected: List<NailOption>) {
        replaceFragment(
            R.id.frContainer,
            ChangeOptionFragment.newInstance(id, false, itemSelected, false)
        )
    }

    private fun openChangeNailList(id: Long) {
        replaceFragment(
            R.id.frContainer,
            ChangeNailListFragment.newInstance(id, true)
        )
    }

    private fun openChangeAccountInfo() {
        replaceFragment(
            R.id.frContainer, AccountInfoFragment.newInstance()
        )
    }

    /**
     * Returns the view model's instance, so fragments that edit it change the data every other
     * screen reads.
     */
    internal fun getBookingData(): BookingData {
        return viewModel.bookingData
    }

    /**
     * The tag is the fragment's class name, which lets the fragment be looked up by that name
     * later.
     */
    internal fun openChangeStoreDetail(store: Shop) {
        addFragment(
            R.id.frContainer,
            ChangeStoreDetailFragment.newInstance(store),
            t = { it.animSlideInRightSlideOutRight() },
            tag = ChangeStoreDetailFragment::class.java.simpleName
        )
    }

    /**
     * Unlike openChangeDate, this path does not set isChangeOnlyDate.
     */
    internal fun openChangeDateAfterChooseStore() {
        addFragment(
            R.id.frContainer,
            BookingChangeDateFragment.newInstance(),
            { it.animSlideInRightSlideOutRight() },
            BookingChangeDateFragment::class.simpleName
        )
    }

    /**
     * This overload, unlike the private one, passes isNailOff and isShowDefaultItem through and
     * stacks the screen with addFragment.
     */
    internal fun openChangeOption(
        id: Long, isNailOff: Boolean, itemSelected: List<NailOption>, isShowDefaultItem: Boolean
    ) {
        addFragment(
            R.id.frContainer,
            ChangeOptionFragment.newInstance(id, isNailOff, itemSelected, isShowDefaultItem),
            t = { it.animSlideInRightSlideOutRight() },
            tag = ChangeOptionFragment::class.java.simpleName
        )
    }

    internal fun openChangeDesignInNailSpec(hfSection: Int?) {
        addFragment(
            R.id.frContainer,
            ChangeNailDesignContainerFragment.newInstance(hfSection, false),
            { it.animSlideInRightSlideOutRight() },
            ChangeNailDesignContainerFragment::class.simpleName
        )
    }

    /**
     * Sets isChangeNailSpec like openChangeNailSpec but passes true as the third factory argument.
     */
    internal fun openChangeNailSpecFromStore(id: Long, storeId: Long, nailType: Int) {
        isChangeNailSpec = true
        // Overwrites the nail type taken from the intent, so getNailType returns this value from
        // now on.
        this.nailType = nailType
        addFragment(
            R.id.frContainer,
            ChangeNailSpecFragment.newInstance(id, storeId, true),
            { it.animSlideInRightSlideOutRight() },
            ChangeNailSpecFragment::class.simpleName,
            "${ChangeNailSpecFragment::class.simpleName}$nailType"
        )
    }

    internal fun openChangeNailListFromChangeStore(shopId: Long) {
        addFragment(
            R.id.frContainer,
            ChangeNailListFragment.newInstance(shopId),
            { it.animSlideInRightSlideOutRight() },
            ChangeNailListFragment::class.simpleName
        )
    }

    /**
     * This is the only writer of isChosenStorePlus; the flag stays false until it is called.
     */
    internal fun setChosenStorePlus(isStorePlus: Boolean) {
        isChosenStorePlus = isStorePlus
    }

    internal fun isChangeOnlyDate(): Boolean = isChangeOnlyDate

    internal fun isChangeStore(): Boolean = isChangeStore

    internal fun isChosenStorePlus(): Boolean = isChosenStorePlus

    internal fun isChangeNailSpec(): Boolean = isChangeNailSpec

    internal fun getNailType(): Int = nailType

    internal fun isFromBookingDetailFragment(): Boolean = isFromBookingDetailFragment

    internal fun isBookingWithStore(): Boolean = isBookingWithStore

    /**
     * value is not read in this file; the screen is chosen by ordinal in afterViewCreated.
     */
    enum class Type(var value: Int) {
        DESIGN(0),
        DATE(1),
        STORE(2),
        NAIL_SPEC(3),
        NAIL_LIST(4),
        OPTION(5),
        DESIGN_FAVORITE(6),
        ACCOUNT_INFO(7);
    }
}
