/*
 * Puts a nail list container into the frmCatalogContainer slot once the view exists, and passes
 * tab and selection requests on to that child. Those requests reach the child only while it is the
 * current fragment in the slot. Opening a nail's detail starts a separate activity and hands it
 * the nail id.
 */
package vn.fenridor.fastnail.features.home.catalog

import android.content.Intent
import androidx.fragment.app.Fragment
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.getCurrentFragment
import vn.fenridor.fastnail.arch.extentions.replaceChildFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.FragmentCatalogContainerBinding
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailActivity
import vn.fenridor.fastnail.features.home.catalog.list.NailListContainerFragment

class CatalogContainerFragment : BaseFragment(R.layout.fragment_catalog_container) {
    private val binding by viewBinding(FragmentCatalogContainerBinding::bind)

    companion object {
        fun newInstance(): CatalogContainerFragment {
            return CatalogContainerFragment()
        }
    }

    override fun afterViewCreated() {
        // The forwarding methods below depend on this child being current in frmCatalogContainer.
        replaceChildFragment(R.id.frmCatalogContainer, NailListContainerFragment.newInstance())
    }

    internal fun openNailDetail(id: Long) {
        Intent(requireContext(), CatalogDetailActivity::class.java).apply {
            // The id travels under the extra key "key_id", so the receiving side must read that
            // same key.
            putExtra("key_id", id)
        }.let {
            startActivity(it)
        }
    }

    /**
     * If the slot is empty or holds another fragment type, the safe cast gives null and the call
     * does nothing; the two methods below behave the same way.
     */
    internal fun openNailListFavoriteTab() {
        (getCurrentFragment(R.id.frmCatalogContainer) as? NailListContainerFragment)?.openFavoriteTab()
    }

    internal fun openFirstTab() {
        (getCurrentFragment(R.id.frmCatalogContainer) as? NailListContainerFragment)?.openFirstTab()
    }

    internal fun onFragmentSelected() {
        (getCurrentFragment(R.id.frmCatalogContainer) as? NailListContainerFragment)?.onFragmentSelected()
    }
}
