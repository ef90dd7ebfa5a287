/*
 * Puts a MyPageContentContainerFragment into frContainer and forwards tab-selection and
 * booking-tab requests to it. Both forwarders look up whatever child currently sits in frContainer
 * and do nothing if it is missing or of another type. They therefore only act after
 * afterViewCreated has placed the child.
 */
package vn.fenridor.fastnail.features.home.mypage

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.getCurrentFragment
import vn.fenridor.fastnail.arch.extentions.replaceChildFragment

class MyPageContainerFragment : BaseFragment(R.layout.fragment_my_page_container) {

    override fun afterViewCreated() {
        val myPageContentContainerFragment = MyPageContentContainerFragment.newInstance()
        // Creates a new content fragment each time the view is created, replacing whatever child
        // frContainer held.
        replaceChildFragment(R.id.frContainer, myPageContentContainerFragment)
    }

    internal fun onFragmentSelected() {
        val currentFragment = getCurrentFragment(R.id.frContainer)
        val myPageContainer = currentFragment as? MyPageContentContainerFragment
        myPageContainer?.onFragmentSelected()
    }

    internal fun selectBookingListTab(){
        val currentFragment = getCurrentFragment(R.id.frContainer)
        val myPageContainer = currentFragment as? MyPageContentContainerFragment
        // Switches the inner pager to its booking list page.
        myPageContainer?.selectBookingListenTab()
    }
    companion object {

        fun newInstance(): MyPageContainerFragment {
            return MyPageContainerFragment()
        }
    }
}
