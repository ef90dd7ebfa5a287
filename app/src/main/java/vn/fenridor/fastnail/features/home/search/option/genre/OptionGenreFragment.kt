/*
 * Shows genres to pick from, starting from the selection passed in its arguments, and sends the
 * chosen genres back through the activity's fragment manager under "GENRE_REQUEST_KEY". initViews
 * has the view model load the genres and mark the passed selection before it builds the adapter on
 * that list. The back header and the submit button both publish the same result and then leave the
 * screen.
 */
package vn.fenridor.fastnail.features.home.search.option.genre

import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.databinding.FragmentOptionGenreBinding
import vn.fenridor.fastnail.features.home.search.SearchActivity
import vn.fenridor.fastnail.features.home.search.option.SearchOptionAdapter

@AndroidEntryPoint
class OptionGenreFragment : Hilt_OptionGenreFragment(R.layout.fragment_option_genre) {
    override val viewModel by viewModels<OptionGenreViewModel>()
    private val binding: FragmentOptionGenreBinding by viewBinding(
        FragmentOptionGenreBinding::bind
    )
    private var adapter: SearchOptionAdapter? = null

    override fun initViews() {
        super.initViews()

        // Null arguments, or the null list newInstance stores when given no selection, give an
        // empty selection, so no genre is marked.
        val list = arguments?.getParcelableArrayList<MasterData>(KEY_BUNDLE_GENRE) ?: emptyList()

        // This must come before getGenres, because setItemSelected is what loads the genres;
        // otherwise the adapter would be built on a list that is still empty.
        viewModel.setItemSelected(list)

        adapter = SearchOptionAdapter(viewModel.getGenres())

        binding.recyclerViewGenre.adapter = adapter
    }

    override fun initListeners() {
        super.initListeners()

        // If the adapter is null, the bundle is sent with no genre entry.
        binding.vHeader.onBack = {
            super.onBack()
            activity?.let {
                val bundle = Bundle()
                adapter?.itemsSelected?.let { items ->
                    bundle.putParcelableArrayList(
                        "GENRE_REQUEST_KEY",
                        arrayListOf(*items.toTypedArray())
                    )
                }
                // The result is set on the activity's fragment manager, so a listener registered
                // there for this key receives it.
                it.supportFragmentManager.setFragmentResult("GENRE_REQUEST_KEY", bundle)
                onBack()
            }
        }

        binding.btnSubmit.onClick {
            super.onBack()
            activity?.let {
                val bundle = Bundle()
                adapter?.itemsSelected?.let { items ->
                    bundle.putParcelableArrayList(
                        "GENRE_REQUEST_KEY",
                        arrayListOf(*items.toTypedArray())
                    )
                }
                it.supportFragmentManager.setFragmentResult("GENRE_REQUEST_KEY", bundle)
                onBack()
            }
        }
    }

    override fun afterViewCreated() {

    }

    /**
     * The fragment is popped only when its host is a SearchActivity; any other host gets only the
     * base back handling.
     */
    override fun onBack() {
        super.onBack()
        (activity as? SearchActivity)?.popFragment()
    }

    companion object {

        private const val KEY_BUNDLE_GENRE = "KEY_BUNDLE_GENRE"

        /**
         * A null selection stores a null list under the key, which initViews then reads as empty.
         */
        fun newInstance(listItemSelected: List<MasterData>? = null): OptionGenreFragment {
            val fragment = OptionGenreFragment()
            fragment.arguments = Bundle().apply {
                putParcelableArrayList(
                    KEY_BUNDLE_GENRE,
                    listItemSelected?.let { arrayListOf(*it.toTypedArray()) }
                )
            }
            return fragment
        }
    }
}
