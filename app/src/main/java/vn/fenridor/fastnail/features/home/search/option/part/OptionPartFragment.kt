/*
 * Lets the user choose parts from a list and hands the choice back to the hosting activity as a
 * fragment result. newInstance stores earlier choices in the arguments. initViews reads them, has
 * the view model mark matching parts, and binds an adapter over the view model's list. The back
 * header and the submit button both publish the adapter's itemsSelected under "PART_REQUEST_KEY"
 * and then leave through onBack, which pops the fragment when the host is SearchActivity.
 */
package vn.fenridor.fastnail.features.home.search.option.part

import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.databinding.FragmentOptionPartBinding
import vn.fenridor.fastnail.features.home.search.SearchActivity
import vn.fenridor.fastnail.features.home.search.option.SearchOptionAdapter

@AndroidEntryPoint
class OptionPartFragment : Hilt_OptionPartFragment(R.layout.fragment_option_part) {

    private val binding by viewBinding(FragmentOptionPartBinding::bind)

    override val viewModel by viewModels<OptionPartViewModel>()

    /**
     * This is null until initViews runs, and the listeners use safe calls, so a null adapter
     * yields a result bundle with no list in it.
     */
    private var adapter: SearchOptionAdapter? = null


    override fun initViews() {
        super.initViews()
        // A missing argument or a stored null falls back to an empty list, so this call marks no
        // part as selected.
        val model = arguments?.getParcelableArrayList<MasterData>(KEY_BUNDLE_PART)
        viewModel.setItemSelected(model ?: emptyList())
        // The adapter receives the view model's own list, so setItemSelected must fill it first.
        adapter = SearchOptionAdapter(viewModel.parts)
        with(binding) {
            recyclerViewPart.adapter = adapter
        }
    }


    override fun afterViewCreated() {

    }

    override fun initListeners() {
        super.initListeners()
        binding.vHeader.onBack = {
            super.onBack()
            activity?.run {
                supportFragmentManager.setFragmentResult(
                    "PART_REQUEST_KEY",
                    Bundle().apply {
                        // If the adapter or its itemsSelected is null, the result is still sent,
                        // but as an empty bundle without the key.
                        adapter?.itemsSelected?.let {
                            putParcelableArrayList("PART_REQUEST_KEY", arrayListOf(*it.toTypedArray()))
                        }
                    }
                )
                onBack()
            }
        }
        binding.btnSubmit.onClick {
            super.onBack()
            activity?.run {
                supportFragmentManager.setFragmentResult(
                    "PART_REQUEST_KEY",
                    Bundle().apply {
                        adapter?.itemsSelected?.let {
                            putParcelableArrayList("PART_REQUEST_KEY", arrayListOf(*it.toTypedArray()))
                        }
                    }
                )
                onBack()
            }
        }
    }


    /**
     * Only a SearchActivity host pops this fragment; any other host gets just the base behaviour.
     */
    override fun onBack() {
        super.onBack()
        (activity as? SearchActivity)?.popFragment()
    }

    companion object {
        private const val KEY_BUNDLE_PART = "KEY_BUNDLE_PART"

        /**
         * A null list is stored as null under the key. The spread copies the list into the
         * ArrayList that putParcelableArrayList requires.
         */
        fun newInstance(listItemSelected: List<MasterData>? = null) = OptionPartFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(
                    KEY_BUNDLE_PART,
                    listItemSelected?.let { arrayListOf(*it.toTypedArray()) }
                )
            }
        }
    }

}
