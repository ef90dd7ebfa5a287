/*
 * Shows every base design from OptionBaseDesignViewModel in a SearchOptionAdapter, with the
 * designs passed in through arguments already marked. The header back button and Submit both put
 * the adapter's selected items into a fragment result on the activity's fragment manager, then
 * leave the screen. Backing out therefore also commits the current marks.
 */
package vn.fenridor.fastnail.features.home.search.option.base.design

import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.databinding.FragmentOptionBaseDesignBinding
import vn.fenridor.fastnail.features.home.search.SearchActivity
import vn.fenridor.fastnail.features.home.search.option.SearchOptionAdapter

/**
 * The base-design choice of the detailed search; the selection goes back as the fragment result
 * "DESIGN_REQUEST_KEY".
 */
@AndroidEntryPoint
class OptionBaseDesignFragment : Hilt_OptionBaseDesignFragment(R.layout.fragment_option_base_design) {

    private val binding by viewBinding(FragmentOptionBaseDesignBinding::bind)

    override val viewModel by viewModels<OptionBaseDesignViewModel>()

    private var adapter: SearchOptionAdapter? = null


    override fun initViews() {
        super.initViews()
        // Missing arguments and a null list both become an empty selection, so nothing starts
        // marked.
        val model = arguments?.getParcelableArrayList<MasterData>(KEY_BUNDLE_DESIGN)
        viewModel.setItemSelected(model ?: emptyList())
        // The adapter gets the view model's own designs list, which setItemSelected has just
        // refilled.
        adapter = SearchOptionAdapter(viewModel.designs)
        with(binding) {
            recyclerViewBaseDesign.adapter = adapter
        }
    }


    override fun afterViewCreated() {

    }

    override fun initListeners() {
        super.initListeners()
        binding.vHeader.onBack = {
            super.onBack()
            activity?.run {
                // The result key and the bundle entry use the same string, which is how
                // SearchOptionFragment reads it. If the adapter or its selection is null, the
                // bundle stays empty and that screen clears its designs.
                supportFragmentManager.setFragmentResult(
                    "DESIGN_REQUEST_KEY",
                    Bundle().apply {
                        adapter?.itemsSelected?.let {
                            // The spread into arrayListOf builds the ArrayList that
                            // putParcelableArrayList requires.
                            putParcelableArrayList("DESIGN_REQUEST_KEY", arrayListOf(*it.toTypedArray()))
                        }
                    }
                )
                onBack()
            }
        }
        // Submit sends the same result as the header back button does.
        binding.btnSubmit.onClick {
            super.onBack()
            activity?.run {
                supportFragmentManager.setFragmentResult(
                    "DESIGN_REQUEST_KEY",
                    Bundle().apply {
                        adapter?.itemsSelected?.let {
                            putParcelableArrayList("DESIGN_REQUEST_KEY", arrayListOf(*it.toTypedArray()))
                        }
                    }
                )
                onBack()
            }
        }
    }


    /**
     * Pops this screen from a SearchActivity host after the base back handling.
     */
    override fun onBack() {
        super.onBack()
        (activity as? SearchActivity)?.popFragment()
    }

    companion object {
        private const val KEY_BUNDLE_DESIGN = "KEY_BUNDLE_DESIGN"

        /**
         * A null list stores a null under KEY_BUNDLE_DESIGN, which initViews treats as no selection.
         */
        fun newInstance(listItemSelected: List<MasterData>? = null) = OptionBaseDesignFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(
                    KEY_BUNDLE_DESIGN,
                    listItemSelected?.let { arrayListOf(*it.toTypedArray()) }
                )
            }
        }
    }

}
