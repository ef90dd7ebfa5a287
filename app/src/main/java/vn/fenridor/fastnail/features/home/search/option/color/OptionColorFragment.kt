/*
 * Screen for picking colours in the search flow. It loads the colour list through the view model,
 * marks the colours passed to newInstance as selected, and then shows them in an
 * OptionColorAdapter. The header back button and the submit button both publish the ticked colours
 * as a fragment result under "COLOR_REQUEST_KEY" and then pop this fragment from SearchActivity.
 */
package vn.fenridor.fastnail.features.home.search.option.color

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.databinding.FragmentOptionColorBinding
import vn.fenridor.fastnail.features.home.search.SearchActivity

@AndroidEntryPoint
class OptionColorFragment :
    Hilt_OptionColorFragment(R.layout.fragment_option_color) {
    
    override val viewModel: OptionColorViewModel by viewModels()
    private val binding by viewBinding(FragmentOptionColorBinding::bind)

    /**
     * Stays null until getColors succeeds; a back or submit before then sends a Bundle without the
     * colour list.
     */
    private var adapter: OptionColorAdapter? = null

    override fun initViews() {
        super.initViews()
        val listItemSelected = arguments?.getParcelableArrayList<MasterData>(KEY_BUNDLE_COLOR)

        viewModel.getColors()
            .onError(::handleOnApiError)
            .onSuccess {
                // Selection is applied before the adapter is built, so the first bind already
                // shows the ticks; a missing argument is passed as an empty list.
                viewModel.setItemSelected(listItemSelected ?: emptyList())

                adapter = OptionColorAdapter(viewModel.getData())
                binding.recyclerViewColor.adapter = adapter
            }.launchIn(lifecycleScope)
    }

    override fun initListeners() {
        super.initListeners()

        binding.vHeader.onBack = {
            super.onBack()
            activity?.run {
                // The result is set before onBack pops this fragment, so a listener for this key
                // on the activity's fragment manager receives the selection; the same key names
                // both the result and the list inside its Bundle.
                supportFragmentManager.setFragmentResult("COLOR_REQUEST_KEY", Bundle().apply {
                    adapter?.itemsSelected?.let {
                        putParcelableArrayList("COLOR_REQUEST_KEY", arrayListOf(*it.toTypedArray()))
                    }
                })
                this@OptionColorFragment.onBack()
            }
        }

        binding.btnSubmit.onClick {
            super.onBack()
            activity?.run {
                supportFragmentManager.setFragmentResult("COLOR_REQUEST_KEY", Bundle().apply {
                    adapter?.itemsSelected?.let {
                        putParcelableArrayList("COLOR_REQUEST_KEY", arrayListOf(*it.toTypedArray()))
                    }
                })
                this@OptionColorFragment.onBack()
            }
        }
    }

    override fun onBack() {
        super.onBack()
        (activity as? SearchActivity)?.popFragment()
    }

    override fun afterViewCreated() {}

    companion object {

        private const val KEY_BUNDLE_COLOR = "KEY_BUNDLE_COLOR"

        fun newInstance(listItemSelected: List<MasterData>? = null): OptionColorFragment {
            val fragment = OptionColorFragment()
            // A null list is stored as null and later read back as an empty selection; otherwise
            // it is copied into an ArrayList, which putParcelableArrayList requires.
            fragment.arguments = Bundle().also { args ->
                args.putParcelableArrayList(KEY_BUNDLE_COLOR, listItemSelected?.let { ArrayList(it) })
            }
            return fragment
        }
    }
}
