/*
 * Hosts the reserve screens in a pager with swiping turned off, and picks the start page from the
 * launch intent. onCreate builds one ReservePageAdapter, binds it to the pager and keeps all three
 * pages alive, then chooses the page from KEY_OPEN_PAGE. For the nail page it also passes an
 * optional start URL into that page's fragment. The activity registers itself with GlobalObject
 * only after pagerAdapter is set, so DeeplinkLoadNailCurrent reaches the same fragment instance
 * the pager shows.
 */
package vn.fenridor.fastnail.Controllers.Reserve

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import vn.fenridor.fastnail.Common.ConstPages
import vn.fenridor.fastnail.Controllers.Com.Global.GlobalObject
import vn.fenridor.fastnail.Controllers.Com.web.WebPageFragment
import vn.fenridor.fastnail.Controllers.Reserve.ReservePageAdapter.PAGE
import vn.fenridor.fastnail.databinding.ActivityReserveBinding

class ReserveActivity : AppCompatActivity() {

    private lateinit var binding: ActivityReserveBinding

    private var pagerAdapter: ReservePageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReserveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pagerAdapter = ReservePageAdapter(supportFragmentManager)
        binding.viewPager.apply {
            adapter = pagerAdapter
            // With three pages and a limit of three on each side of the current page, the pager
            // keeps all three pages when switching between them.
            offscreenPageLimit = PAGE_LIMIT
            setPagingEnabled(false)
        }
        // open the requested page
        if (intent != null) {
            val keyPage = intent.getStringExtra("KEY_OPEN_PAGE")
            // page search area
            if (keyPage == ConstPages.SEARCH_AREA.id) {
                binding.viewPager.currentItem = PAGE.SEARCH_AREA.position
            } else if (keyPage == ConstPages.SEARCH_HERE.id) {
                binding.viewPager.currentItem = PAGE.SEARCH_HERE.position
            } else {
                // Any other value, including a missing extra, falls through to the nail page.
                binding.viewPager.currentItem = PAGE.SEARCH_NAIL.position

                val keyUrlOption = intent.getStringExtra("KEY_OPEN_URL_OPTION_KEY")
                // The adapter returns the same instance it gives the pager, so the URL reaches the
                // page that will be shown.
                val fr : WebPageFragment = pagerAdapter?.getItem(PAGE.SEARCH_NAIL.position) as WebPageFragment
                if (keyUrlOption != null) {
                    fr.setExtStartUrl(keyUrlOption)
                }
            }
        }

        GlobalObject.setReserveActivity(this)



    }

    fun DeeplinkLoadNailCurrent(url : String) {
        // Works before the page is shown, because getItem returns the same instance every
        // time.
        val f : Fragment? = pagerAdapter?.getItem(ReservePageAdapter.PAGE.SEARCH_NAIL.position)
       (f as WebPageFragment).setExtStartUrl(url)
    }

    companion object {
        private const val PAGE_LIMIT = 3
    }
}
