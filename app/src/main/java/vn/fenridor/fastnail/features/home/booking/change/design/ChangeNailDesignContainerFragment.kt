/*
 * Shows a tabbed pager of nail design lists for changing the design on a booking, and applies a
 * design picked in search to that booking. newInstance stores the hand or foot section and the
 * favorite flag in arguments; onCreate reads them, and initViews builds the pager and opens the
 * favorite or recommend tab. Each page change makes the page's list fragment reset and reload for
 * that section. The search result's Nail updates the host activity's booking data, then either
 * posts a fragment result and goes back, or sets the activity result and finishes.
 */
package vn.fenridor.fastnail.features.home.booking.change.design

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import io.repro.android.Repro
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.extentions.afterPageChanged
import vn.fenridor.fastnail.arch.extentions.isRoot
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.BookingNailDetailData
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.data.model.StoreServiceData
import vn.fenridor.fastnail.databinding.FragmentBookingDesignContainerBinding
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity
import vn.fenridor.fastnail.features.home.search.SearchActivity

@AndroidEntryPoint
class ChangeNailDesignContainerFragment :
    Hilt_ChangeNailDesignContainerFragment(R.layout.fragment_booking_design_container) {

    private val binding by viewBinding(FragmentBookingDesignContainerBinding::bind)
    private var adapter: ChangeNailDesignPagerAdapter? = null
    /**
     * Starts as UN_KNOW, but onCreate sets it to null when the fragment has no arguments; a null
     * value is passed on as null to the list reloads and to search.
     */
    private var nailType: Int? = NailType.UN_KNOW.value
    /**
     * Stays true until a non-favorite tab is selected; while true, selecting the favorite tab is
     * not tracked.
     */
    private var isChooseFavorite = false
    private var isFirstLaunch = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance omits this key when hfSection is null, so the default UN_KNOW applies then.
        nailType = arguments?.getInt(KEY_HF_SECTION, NailType.UN_KNOW.value)
        isChooseFavorite = arguments?.getBoolean(KEY_CHOOSE_FAVORITE) ?: false
    }

    override fun initViews() {
        super.initViews()
        setUpTabLayoutWithViewPager()
        handleOnPageChange()
        binding.viewPager.run {
            // Posting defers the jump until after the current layout pass, once the adapter and
            // tabs set up above are attached; for example, a favorite launch lands on index 3 and
            // any other launch on index 1, without a smooth scroll.
            post {
                setCurrentItem(if (isChooseFavorite) FAVORITE_POSITION else RECOMMEND_POSITION, false)
            }
        }
    }

    override fun initListeners() {
        super.initListeners()

        binding.run {
            vHeader.onBack = { onBack() }

            btnSearch.onClick {
                openSearchActivity()
            }
            tabLayout.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                // A null tab is ignored.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab ?: return
                    when (tab.position) {
                        FAVORITE_POSITION -> {
                            (activity as BaseActivity).let {
                                // Only users with a non-blank token are tracked, and only when the
                                // favorite tab was not the one opened at launch.
                                if (it.getToken().isNotBlank() && !isChooseFavorite)
                                    Repro.track(KEY_REPRO_TAP_TO_FAVORITE_TAB)
                            }
                        }
                        else -> {
                            // Clearing the flag here means a later return to the favorite tab is
                            // tracked.
                            isChooseFavorite = false
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    /**
     * Outside a BookingChangeDataActivity only super.onBack runs; otherwise the host finishes when
     * isRoot is true and this fragment is popped when it is not.
     */
    override fun onBack() {
        super.onBack()
        (activity as? BookingChangeDataActivity)?.let {
            if (it.isRoot()) {
                it.finish()
            } else it.popFragment(false)
        }
    }

    override fun afterViewCreated() {
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpTabLayoutWithViewPager() {
        // The two arrays are paired by index: titles with page list types, so they must have equal
        // length, with the favorite page at index 3 and recommend at index 1.
        val fragmentTitle = resources.getStringArray(R.array.fragment_nail_list_tab_text).toList()
        val fragmentType = resources.getStringArray(R.array.fragment_nail_list_type).toList()
        binding.run {
            adapter = ChangeNailDesignPagerAdapter(
                nailListType = fragmentType,
                titles = fragmentTitle,
                fragmentManager = childFragmentManager
            )
            viewPager.adapter = adapter
            // Keeps up to four pages on each side of the current one alive, so switching tabs
            // reuses existing page fragments.
            viewPager.offscreenPageLimit = PAGES_LIMIT
            tabLayout.setupWithViewPager(viewPager)
            // The first child of TabLayout is the strip holding one view per tab; the type check
            // skips the setup if that hierarchy differs.
            val tabStrip = tabLayout.getChildAt(0)
            if (tabStrip is ViewGroup) {
                val tabCount = tabStrip.childCount
                for (i in 0 until tabCount) {
                    // Only a non-null blank token counts as a guest; a null token or a host that
                    // is not a BaseActivity gives false.
                    val isShowDialog =
                        (activity as? BaseActivity)?.run {
                            getToken()?.isBlank()
                        } ?: false
                    // Guest users touching the favorite tab get the guest dialog instead
                    if (isShowDialog && i == FAVORITE_POSITION) {
                        // The touch shows the guest dialog, with logout passed as its callback,
                        // and returning false leaves the event unconsumed.
                        tabStrip.getChildAt(i).setOnTouchListener { v, _ ->
                            (activity as? BaseActivity)?.isShowGuestUserDialog {
                                (activity as? BaseActivity)?.logout()
                            }
                            return@setOnTouchListener false
                        }
                        // Clearing clickable keeps the tab view from treating the touch as a tap,
                        // so the guest is not taken to the favorite tab by tapping it.
                        tabStrip.getChildAt(i).isClickable = false
                    }
                }
            }
        }
    }

    private fun handleOnPageChange() {
        // The page at the new position is reset and reloaded with the section, with UN_KNOW mapped
        // to null; pages of other types, or fragments not yet added, are left alone.
        binding.viewPager.afterPageChanged { position ->
            if (isFirstLaunch) isFirstLaunch = false
            if (adapter?.fragment?.get(position) is ChangeNailDesignFragment) {
                val mFragment = (adapter?.fragment?.get(position) as ChangeNailDesignFragment)
                if (mFragment.isAdded) {
                    mFragment.run {
                        resetPage()
                        getNailList(nailType.takeIf {
                            it != NailType.UN_KNOW.value
                        })
                    }
                }
            } else if (adapter?.fragment?.get(position) is ChangeDesignFavoriteFragment) {
                val mFragment = (adapter?.fragment?.get(position) as ChangeDesignFavoriteFragment)
                if (mFragment.isAdded) {
                    mFragment.run {
                        resetPage()
                        getNailListFavorite(
                            nailType.takeIf {
                                it != NailType.UN_KNOW.value
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, which the
     * Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Nothing happens unless search returns RESULT_OK with a Nail under
                // KEY_NAIL_CHANGE; a null photoCd becomes an empty string, a null price becomes 0,
                // and base designs and colors start empty.
                result.data?.let { data ->
                    data.getParcelableExtra<Nail>(KEY_NAIL_CHANGE)?.let { nail ->

                        val bookingNailDetailData = BookingNailDetailData(
                            nailImage = nail.photoUrl,
                            pictureNumber = nail.photoCd ?: "",
                            baseDesigns = listOf(),
                            colors = listOf(),
                            price = nail.price ?: 0f,
                            couponType = nail.couponType
                        )
                        (activity as? BookingChangeDataActivity)?.let { activity ->
                            activity.getBookingData().apply {
                                // Without a known section, the other side of the booking is cleared
                                if (nail.hfSection == NailType.FOOT.value) {
                                    // Example: with nailType UN_KNOW, a foot nail with id 12 sets
                                    // footId to 12 and handId to -1; with a known nailType, the
                                    // other side's id is kept.
                                    footId = nail.id
                                    if (nailType == NailType.UN_KNOW.value) handId = -1
                                } else {
                                    handId = nail.id
                                    if (nailType == NailType.UN_KNOW.value) footId = -1
                                }
                            }
                            // In this branch only the ids above change; the Nail is posted under
                            // KEY_CHANGE_NAIL_DESIGN on the activity's fragment manager for a
                            // listener registered there, then this screen goes back.
                            if (activity.isChangeNailSpec()) {
                                activity.supportFragmentManager.run {
                                    setFragmentResult("KEY_CHANGE_NAIL_DESIGN",
                                        Bundle().apply {
                                            putParcelable(
                                                "KEY_CHANGE_NAIL_DESIGN",
                                                nail)
                                        })
                                }
                                onBack()
                            } else {
                                // Examples: hfSection HAND always writes hand data; nailType
                                // UN_KNOW writes hand data unless hfSection is FOOT; nailType FOOT
                                // with hfSection other than HAND writes foot data.
                                activity.getBookingData().apply {
                                    // An unknown section writes into the hand data unless the
                                    // nail is a foot nail.
                                    if ((nailType == NailType.UN_KNOW.value
                                                && nail.hfSection != NailType.FOOT.value)
                                        || nail.hfSection == NailType.HAND.value
                                    ) {
                                        handData.nailData = bookingNailDetailData
                                        handData.couponType = nail.couponType
                                    } else {
                                        footData.nailData = bookingNailDetailData
                                        footData.couponType = nail.couponType
                                    }
                                }
                                // The booking data is updated above before it is put here, so the
                                // result carries the new design together with the DESIGN ordinal
                                // as change type.
                                val output = Intent()
                                output.putExtra(
                                    BookingChangeDataActivity.KEY_CHANGE_TYPE,
                                    BookingChangeDataActivity.Type.DESIGN.ordinal
                                )
                                output.putExtra(
                                    BookingChangeDataActivity.KEY_CHANGE_DESIGN,
                                    activity.getBookingData()
                                )
                                activity.setResult(Activity.RESULT_OK, output)
                                activity.finish()
                            }
                        }
                    }
                }
            }
        }


    private fun openSearchActivity() {
        // Search gets a fresh StoreServiceData holding only the booking's store type, a flag
        // marking the change-booking flow, and the current section, which may be null or UN_KNOW.
        resultLauncher.launch(Intent(context, SearchActivity::class.java).apply {
            (activity as? BookingChangeDataActivity)?.getBookingData()?.let {
                val serviceStore = StoreServiceData()
                serviceStore.storeType = it.storeType
                putExtra("key_service_store", serviceStore)
            }
            putExtra("key_from_change_booking_data", true)
            putExtra("key_booking_hf_section", nailType)
        })
    }

    companion object {
        private const val KEY_HF_SECTION = "key_hf_section"
        private const val KEY_CHOOSE_FAVORITE = "key_choose_favorite"
        private const val KEY_REPRO_TAP_TO_FAVORITE_TAB =
            "お気に入り登録"
        /**
         * Must match the favorite page's index in the tab string arrays, as RECOMMEND_POSITION
         * must for the recommend page.
         */
        private const val FAVORITE_POSITION = 3
        private const val RECOMMEND_POSITION = 1
        private const val PAGES_LIMIT = 4
        /**
         * Public because the search result is read under this key.
         */
        const val KEY_NAIL_CHANGE = "key_nail_change"

        fun newInstance(
            hfSection: Int? = null,
            isChooseFavorite: Boolean
        ): ChangeNailDesignContainerFragment =
            ChangeNailDesignContainerFragment().apply {
                arguments = Bundle().apply {
                    // A null hfSection leaves the key absent, so onCreate falls back to UN_KNOW.
                    hfSection?.let { putInt(KEY_HF_SECTION, it) }
                    putBoolean(KEY_CHOOSE_FAVORITE, isChooseFavorite)
                }
            }
    }
}
