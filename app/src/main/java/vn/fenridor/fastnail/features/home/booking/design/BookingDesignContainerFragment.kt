/*
 * Hosts a tabbed pager of nail design lists, where the last page is a favorites list, and sends
 * the user on to search or back out of the flow. The arguments set by newInstance choose the
 * starting tab and the twoChoose mode. That mode is passed to the adapter and the search screen,
 * and it also decides how back behaves. Each page change reloads that page's list. Guests who
 * touch the favorites tab get a login dialog, and the tab is made non-clickable for them.
 */
package vn.fenridor.fastnail.features.home.booking.design

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import io.repro.android.Repro
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.bus.event.ChangeStoreEvent
import vn.fenridor.fastnail.arch.extentions.afterPageChanged
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.FragmentBookingDesignContainerBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.search.SearchActivity

class BookingDesignContainerFragment : BaseFragment(R.layout.fragment_booking_design_container) {
    private val binding by viewBinding(FragmentBookingDesignContainerBinding::bind)
    private var adapter: BookingDesignPagerAdapter? = null
    /**
     * True when the fragment is opened straight into favorites. It suppresses the favorites
     * tracking event for that first selection and is cleared once any other tab is selected.
     */
    private var isOpenFavorite: Boolean = false
    /**
     * Read from the arguments in onCreate. It picks the search section logic, is passed to every
     * page, and makes back finish the whole activity.
     */
    var twoChoose: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isOpenFavorite = it.getBoolean(KEY_OPEN_FAVORITE)
            twoChoose = it.getBoolean(KEY_TWO_CHOOSE)
        }
    }

    override fun initViews() {
        super.initViews()
        listenEvent(ChangeStoreEvent::class.java) {
            // Waits DELAY_HANDLE_BACK (200 ms) on the main thread before popping back to the store
            // change.
            Handler(Looper.getMainLooper()).postDelayed({
                (activity as? BookingActivity)?.apply {
                    popToChangeStore()
                }
            }, DELAY_HANDLE_BACK)
        }
        setUpTabLayoutWithViewPager()
        handleOnPageChange()
        binding.viewPager.run {
            // Posted so the jump runs after the adapter and tabs are attached. The false skips the
            // scroll animation, landing on index 3 for favorites or index 1 otherwise.
            post {
                setCurrentItem(
                    if (isOpenFavorite) FAVORITE_POSITION else RECOMMEND_POSITION, false)
            }
        }
    }

    override fun initListeners() {
        binding.vHeader.onBack = {
            onBack()
        }
        binding.btnSearch.onClick {
            (activity as? BookingActivity)?.apply {
                // Section sent to search: none for hand-and-foot or no-design bookings. It is HAND
                // when twoChoose is set and a foot id exists (for example footId 12), or when
                // twoChoose is not set and the booking is a hand design. Otherwise it is FOOT.
                val type = when {
                    bookingData.isHandAndFootDesign() || bookingData.isNoDesign() -> null
                    twoChoose && bookingData.footId != -1L ||
                            !twoChoose && bookingData.isHandDesign() -> NailType.HAND.value
                    else -> NailType.FOOT.value
                }
                // Copies the current booking choices into storeService so search receives them. A
                // null areaId becomes -1, and nothing is copied if storeService is null.
                storeService?.areaId = bookingData.areaId ?: -1
                storeService?.prefectureId = bookingData.prefectureId
                storeService?.services = bookingData.services
                storeService?.store = bookingData.store
                storeService?.storeType = bookingData.storeType
                storeService?.nailMaker = bookingData.nailMaker
                // -1 means unset, so the hand id wins and the foot id is the fallback.
                val id = if (bookingData.handId != -1L) bookingData.handId else bookingData.footId
                val intent = Intent(this, SearchActivity::class.java).apply {
                    putExtra("key_booking_id", id)
                    putExtra("key_service_store", storeService)
                    putExtra("key_booking_type", bookingType)
                    putExtra("key_booking_hf_section", type)
                    putExtra(KEY_TWO_CHOOSE, twoChoose)
                }
                startActivity(intent)
            }
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                p0?.let {
                    if (p0.position == FAVORITE_POSITION) {
                        val token = (activity as BaseActivity).getToken()
                        // Tracks a logged-in user's tap on favorites, except for the selection
                        // caused by opening straight into favorites.
                        if (token.isNotBlank() && !isOpenFavorite) {
                            Repro.track(KEY_REPRO_TAP_TO_FAVORITE_TAB)
                        }
                    } else {
                        // Clearing the flag lets later returns to favorites be tracked.
                        isOpenFavorite = false
                    }
                }
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {}

            override fun onTabUnselected(p0: TabLayout.Tab?) {}

        })
    }

    override fun afterViewCreated() {
    }

    override fun onBack() {
        super.onBack()
        // In twoChoose mode the whole activity closes rather than only this fragment.
        if (twoChoose) {
            activity?.finish()
        } else {
            (activity as? BookingActivity)?.apply {
                popFragment()
            }
        }
    }

    private fun setUpTabLayoutWithViewPager() {
        val tabText = resources.getStringArray(R.array.fragment_nail_list_tab_text).toList()
        val nailListType = resources.getStringArray(R.array.fragment_nail_list_type).toList()
        adapter = BookingDesignPagerAdapter(nailListType, tabText, twoChoose, childFragmentManager)
        binding.viewPager.adapter = adapter
        binding.viewPager.offscreenPageLimit = PAGES_LIMIT
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // The TabLayout's first child is treated as the strip that holds one view per tab.
        val tabLayout = binding.tabLayout.getChildAt(0) as? ViewGroup
        val token = (activity as? BaseActivity)?.getToken()
        tabLayout?.let {
            val childCount = it.childCount
            if (childCount > 0) {
                var i = 0
                do {
                    // Guests (blank token) get a login prompt instead of the favorite tab
                    if (token?.isBlank() == true && i == FAVORITE_POSITION) {
                        // Returning false leaves the touch unconsumed, and the tab view itself is
                        // made non-clickable just below.
                        it.getChildAt(i).setOnTouchListener { _: View?, _: MotionEvent? ->
                            (activity as? BaseActivity)?.isShowGuestUserDialog {
                                (activity as? BaseActivity)?.logout()
                            }
                            false
                        }
                        it.getChildAt(i).isClickable = false
                    }
                    ++i
                } while (i < childCount)
            }
        }
    }

    private fun handleOnPageChange() {
        // Each settled page reloads its list from the first page, but only if its fragment is
        // attached. Pages of any other type are ignored.
        binding.viewPager.afterPageChanged { pos: Int ->
            adapter?.apply {
                when (val mFragment = fragment[pos]) {
                    is BookingDesignFragment -> {
                        if (mFragment.isAdded) {
                            mFragment.resetPage()
                            mFragment.getNailList()
                        }
                    }
                    is BookingDesignFavoriteFragment -> {
                        if (mFragment.isAdded) {
                            mFragment.resetPage()
                            mFragment.getNailListFavorite()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val DELAY_HANDLE_BACK = 200L
        private const val PAGES_LIMIT = 4
        private const val RECOMMEND_POSITION = 1
        private const val FAVORITE_POSITION = 3
        private const val KEY_OPEN_FAVORITE = "key_open_favorite"
        private const val KEY_TWO_CHOOSE = "key_two_choose"
        private const val KEY_REPRO_TAP_TO_FAVORITE_TAB = "お気に入り登録"
        /**
         * Stores both flags in the arguments bundle so they survive recreation and are read back
         * in onCreate.
         */
        fun newInstance(isOpenFavorite: Boolean = false, twoChoose: Boolean = false) =
            BookingDesignContainerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_OPEN_FAVORITE, isOpenFavorite)
                    putBoolean(KEY_TWO_CHOOSE, twoChoose)
                }
            }
    }
}
