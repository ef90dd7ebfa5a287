/*
 * Shows My Page as a two-page pager with tabs, with the booking list first and the profile second,
 * under a header whose settings action opens OtherActivity. Page changes, profile-update events
 * and booking-success events all lead into checkCurrentFragment. That method asks the visible page
 * to reload its data, but only while HomeActivity reports My Page as visible. The header title is
 * rebuilt from the view model's user name on every resume.
 */
package vn.fenridor.fastnail.features.home.mypage

import android.content.Intent
import android.text.SpannableString
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.bus.event.BookingSuccessEvent
import vn.fenridor.fastnail.arch.bus.event.UpdateProfileEvent
import vn.fenridor.fastnail.arch.extentions.afterPageChanged
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.FragmentMyPageContentContainerBinding
import vn.fenridor.fastnail.features.home.HomeActivity
import vn.fenridor.fastnail.features.home.mypage.booking.BookingListFragment
import vn.fenridor.fastnail.features.home.mypage.profile.ProfileFragment
import vn.fenridor.fastnail.features.home.other.OtherActivity

@AndroidEntryPoint
class MyPageContentContainerFragment :
    Hilt_MyPageContentContainerFragment(R.layout.fragment_my_page_content_container) {

    private val binding by viewBinding(FragmentMyPageContentContainerBinding::bind)

    override val viewModel: MyPageViewModel by viewModels()
    private var adapter: MyPagePagerAdapter? = null
    private var isFirstLaunch = true

    override fun initViews() {
        super.initViews()
        setUpTabLayoutWithViewPager()
    }

    override fun initListeners() {
        super.initListeners()

        binding.vMyPageHeader.apply {
            onSettingClicked = {
                val otherAct = Intent(requireContext(), OtherActivity::class.java)
                startActivity(otherAct, null)
            }
        }

        handleOnPageChanged()

        listenEvent(UpdateProfileEvent::class.java) {
            // Refetches the profile only if its page is showing; otherwise a later switch to that
            // page loads it through the page-change listener.
            if (binding.viewPager.currentItem == PROFILE_FRAGMENT_POSITION) {
                checkCurrentFragment(PROFILE_FRAGMENT_POSITION)
            }
        }

        listenEvent(BookingSuccessEvent::class.java) {
            val homeActivity = activity as? HomeActivity
            val openMyPageTab = homeActivity?.openMyPageTab()
            // Only an explicit false acts here; a null result, from a missing or non-Home
            // activity, does nothing.
            if (openMyPageTab == false) {
                val tabLayout = binding.tabLayout
                // From the profile page, selecting the booking tab moves the pager, and the
                // page-change listener then loads the list; on the booking page the visible page
                // reloads directly.
                if (binding.viewPager.currentItem == PROFILE_FRAGMENT_POSITION) {
                    //go to booking list
                    tabLayout.selectTab(tabLayout.getTabAt(BOOKING_LIST_FRAGMENT_POSITION), true)
                } else {
                    //reload the current page
                    onFragmentSelected()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the name afresh on each resume, so a changed name shows after returning to this
        // screen.
        setTitle(viewModel.userName)
    }

    internal fun setTitle(title: String) {
        // The name_suffixes string is appended directly after the name, with no separator between
        // them.
        val spannableName = SpannableString("$title${getString(R.string.name_suffixes)}")
        binding.vMyPageHeader.setTitle(spannableName)
    }

    internal fun selectBookingListenTab() {
        binding.viewPager.currentItem = BOOKING_LIST_FRAGMENT_POSITION
    }

    private fun setUpTabLayoutWithViewPager() {
        val tabTitles = resources.getStringArray(R.array.fragment_my_page_tab_text).toList()
        with(binding) {
            adapter = MyPagePagerAdapter(childFragmentManager, tabTitles)
            viewPager.adapter = adapter
            // With two fragments this is 1, so both pages stay alive; it falls back to -1 only if
            // adapter is null.
            viewPager.offscreenPageLimit = adapter?.fragments?.size?.dec() ?: -1
            // Tab labels come from the adapter's getPageTitle, so tabTitles needs an entry for
            // each page.
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    private fun handleOnPageChanged() {
        binding.viewPager.afterPageChanged { currentPos ->
            if (isFirstLaunch) {
                isFirstLaunch = false
            }
            checkCurrentFragment(currentPos)
        }
    }

    private fun checkCurrentFragment(currentPos: Int) {
        val homeActivity = activity as? HomeActivity
        val isOnMyPageTab = homeActivity?.isMyPageVisible()
        // A null result, when the activity is not a HomeActivity, counts as not visible and skips
        // loading.
        if (isOnMyPageTab == true) {
            // get throws if currentPos is outside the adapter's two positions.
            when (val fragment = adapter?.fragments?.get(currentPos)) {
                is BookingListFragment -> fragment.getBookedList()
                is ProfileFragment -> fragment.getUserProfile()
            }
        }
    }

    internal fun onFragmentSelected() {
        checkCurrentFragment(binding.viewPager.currentItem)
    }

    override fun afterViewCreated() {
    }

    companion object {
        /**
         * These indices must match the adapter's fragment order: booking list first, profile
         * second.
         */
        private const val BOOKING_LIST_FRAGMENT_POSITION = 0
        private const val PROFILE_FRAGMENT_POSITION = 1

        fun newInstance(): MyPageContentContainerFragment {
            return MyPageContentContainerFragment()
        }
    }
}
