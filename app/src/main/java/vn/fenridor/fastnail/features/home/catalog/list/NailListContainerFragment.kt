/*
 * Hosts a tabbed pager of nail lists whose last tab is the favorites page, and refreshes a page's
 * data whenever it becomes the current page. initViews builds NailListPagerAdapter from two string
 * arrays and links it to the tabs. It then moves to the ranking tab after layout, and after a
 * short delay shows the in-app message and loads that first page. The adapter's eagerly created
 * fragment list is the shared state: favorite events, page changes and the open-tab helpers all
 * look pages up in it by index. Guests cannot use the favorites tab; tapping it shows a guest
 * dialog instead.
 */
package vn.fenridor.fastnail.features.home.catalog.list

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import io.repro.android.Repro
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.bus.event.FavoriteEvent
import vn.fenridor.fastnail.arch.extentions.afterPageChanged
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.FragmentNailListContainerBinding
import vn.fenridor.fastnail.features.home.HomeActivity
import vn.fenridor.fastnail.features.home.catalog.favorite.FavoriteFragment

@AndroidEntryPoint
class NailListContainerFragment :
    Hilt_NailListContainerFragment(R.layout.fragment_nail_list_container) {
    private val binding by viewBinding(FragmentNailListContainerBinding::bind)

    override fun afterViewCreated() = Unit

    private var adapter: NailListPagerAdapter? = null

    private var isFirstLaunch = true

    override fun initViews() {
        super.initViews()
        // Moves only the tab indicator; the pager has no adapter yet at this point.
        binding.tabLayout.setScrollPosition(RANKING_POSITION, 0f, true)
        setUpTabLayoutWithViewPager()
        handleOnPageChange()
        binding.viewPager.run {
            // Posting waits until the pager is laid out, so the switch to the ranking page takes
            // effect.
            post {
                setCurrentItem(RANKING_POSITION, false)
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        (activity as? HomeActivity)?.showIAM()
                        // Loads the ranking page explicitly after the delay rather than relying on
                        // a page-change callback to do it.
                        checkCurrentFragment(RANKING_POSITION)
                    },
                    DELAY_SHOW_IAM
                )
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Only the visible page is updated. A NailListFragment receives the event, while
        // FavoriteFragment reloads without it.
        listenEvent(FavoriteEvent::class.java) {
            when (val fragment = adapter?.fragments?.get(binding.viewPager.currentItem)) {
                is NailListFragment -> {
                    fragment.updateFavorite(it)
                }
                is FavoriteFragment -> {
                    fragment.updateFavorite()
                }
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                p0?.position?.let { position ->
                    if (position == FAVORITE_POSITION && (activity as BaseActivity).getToken().isNotBlank())
                        Repro.track(KEY_REPRO_TAP_TO_FAVORITE_TAB)
                    // Switches pages without the smooth-scroll animation.
                    binding.viewPager.setCurrentItem(position, false)
                }
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }
        })
    }

    private fun setUpTabLayoutWithViewPager() {
        val nailListType = resources.getStringArray(R.array.fragment_nail_list_type).toList()
        val titles = resources.getStringArray(R.array.fragment_nail_list_tab_text).toList()
        adapter = NailListPagerAdapter(nailListType, titles, childFragmentManager)
        binding.viewPager.adapter = adapter
        // Keeps every page alive; with 4 types the limit is 3, so no tab fragment is destroyed
        // while switching.
        binding.viewPager.offscreenPageLimit = adapter?.fragments?.let { it.size - 1 } ?: 1
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        //disable favorite tab if user isn't login
        val tabsCount = (binding.tabLayout.getChildAt(0) as? ViewGroup)?.childCount
        tabsCount?.let {
            for (i in 0 until it) {
                val token = (activity as? BaseActivity)?.getToken()
                // The touch guard applies only when an activity token exists and is blank.
                if (token != null && token.isBlank() && i == FAVORITE_POSITION) {
                    (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
                        .setOnTouchListener { _, _ ->
                            (activity as? BaseActivity)?.isShowGuestUserDialog {
                                (activity as? BaseActivity)?.logout()
                            }
                            // Returning false leaves the touch unconsumed, so the dialog opens
                            // without taking over the event.
                            false
                        }
                    (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(i).isClickable = false
                }
            }
        }
    }

    private fun handleOnPageChange() {
        binding.viewPager.afterPageChanged {
            if (isFirstLaunch) {
                isFirstLaunch = false
            }
            // Every page change resets paging and reloads the page that is now shown.
            checkCurrentFragment(it)
        }
    }

    private fun checkCurrentFragment(position: Int) {
        // Does nothing if the adapter is not set. The isAdded checks skip pages the adapter has
        // built but not yet attached.
        when (val fragment = adapter?.fragments?.get(position)) {
            is NailListFragment -> {
                fragment.apply {
                    if (isAdded) {
                        resetPage()
                        getNailList()
                    }
                }
            }
            is FavoriteFragment -> {
                fragment.apply {
                    if (isAdded) {
                        resetPage()
                        getNailListFavorite()
                    }
                }
            }
        }
    }

    internal fun openFirstTab() {
        binding.tabLayout.run {
            post {
                selectTab(getTabAt(0))
            }
        }
    }

    internal fun openFavoriteTab() {
        binding.tabLayout.run {
            post {
                // The favorites page is the adapter's last entry; with no adapter this falls back
                // to tab 0.
                selectTab(getTabAt(adapter?.fragments?.lastIndex ?: 0))
            }
        }
    }

    internal fun onFragmentSelected() {
        // Reloads the current page when the host reports that this container was selected.
        checkCurrentFragment(binding.viewPager.currentItem)
    }

    companion object {
        private const val KEY_REPRO_TAP_TO_FAVORITE_TAB = "お気に入り登録"
        private const val RANKING_POSITION = 0
        /**
         * Must equal the last index of the type array, because the adapter always puts the
         * favorites page last; with four types that index is 3.
         */
        private const val FAVORITE_POSITION = 3
        private const val DELAY_SHOW_IAM = 300L

        fun newInstance(): NailListContainerFragment =
            NailListContainerFragment()
    }
}
