/*
 * Hosts a tabbed pager with one page per InformationType, and swiping is turned off so pages
 * change through the tabs. initViews builds the adapter and tabs, then initListeners watches page
 * changes. Every page change after the first, and every call to onFragmentSelected, tells that
 * page's fragment to reset its paging, using the fragment list the adapter keeps.
 */
package vn.fenridor.fastnail.features.home.information

import android.widget.LinearLayout

import com.google.android.material.tabs.TabLayoutMediator

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.afterPageChanged
import vn.fenridor.fastnail.arch.extentions.convertDpToPx
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.InformationType
import vn.fenridor.fastnail.databinding.FragmentInformationContainerBinding

class InformationContainerFragment :
    BaseFragment(R.layout.fragment_information_container) {
    private val binding: FragmentInformationContainerBinding by viewBinding(
        FragmentInformationContainerBinding::bind
    )

    /**
     * Kept so reloadPage can reach the page fragments. It stays null until setupWithViewPager
     * runs, and reloadPage does nothing while it is null.
     */
    private var adapter: InformationPagerAdapter? = null
    /**
     * Lets the page-change listener skip the first callback.
     */
    private var isFirstLaunch = true

    override fun initViews() {
        super.initViews()
        setupWithViewPager()
    }

    override fun initListeners() {
        super.initListeners()
        binding.vpInformation.afterPageChanged {
            // The first page change comes from the initial setup and does not reload
            if (isFirstLaunch) {
                isFirstLaunch = false
            } else {
                reloadPage(it)
            }
        }
    }

    override fun afterViewCreated() {}

    /**
     * Calls resetPage on the fragment instance the adapter built for that position, so that page
     * starts its paging over.
     */
    private fun reloadPage(position: Int){
        adapter?.fragments?.get(position)?.resetPage()
    }

    private fun setupWithViewPager() = with(binding) {
        // Titles are read by tab position, so the array needs at least one entry per
        // InformationType value, or the tab callback indexes past its end.
        val fragmentTitles: List<String> =
            resources.getStringArray(R.array.fragment_information_tab_title).toList()

        vpInformation.adapter =
            InformationPagerAdapter(
                InformationType.values().map { it.ordinal },
                childFragmentManager,
                lifecycle
            ).apply {
                // Stores the same adapter in the field so reloadPage can reach its fragments.
                adapter = this
            }

        vpInformation.isUserInputEnabled = false
        // With swiping disabled, pages change only through the tabs or code. One page on each side
        // of the current one stays created.
        vpInformation.offscreenPageLimit = 1

        TabLayoutMediator(tlInformation, vpInformation) { tab, position ->
            tab.text = fragmentTitles[position]
        }.attach()

        // Gives each tab view 10 dp on both sides. This must run after attach, since the tabs do
        // not exist until the mediator adds them.
        for (i in fragmentTitles.indices) {
            val layoutParams = tlInformation.getTabAt(i)?.view?.layoutParams as? LinearLayout.LayoutParams
            layoutParams?.marginEnd = convertDpToPx(10, requireContext())
            layoutParams?.marginStart = convertDpToPx(10, requireContext())
            tlInformation.getTabAt(i)?.view?.layoutParams = layoutParams
        }
    }


    /**
     * Reloads whichever tab is currently showing, using the same reset as a page change.
     */
    internal fun onFragmentSelected() {
        reloadPage(binding.vpInformation.currentItem)
    }

    companion object {
        fun newInstance() = InformationContainerFragment()
    }
}
