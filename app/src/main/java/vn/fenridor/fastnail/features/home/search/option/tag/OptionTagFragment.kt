/*
 * Lets the user pick tags from a featured list and a paged list of further tags, then returns the
 * chosen tags as a fragment result under TAG_REQUEST_KEY on the activity's fragment manager. Tags
 * passed to newInstance seed tagSelected in initViews. Every list loaded later marks a tag
 * selected when its id matches one in tagSelected. Featured tags load first, further tags load
 * once that flow completes, and reaching the bottom of the scroll view requests the next page.
 */
package vn.fenridor.fastnail.features.home.search.option.tag

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.Tag
import vn.fenridor.fastnail.databinding.FragmentOptionTagBinding
import vn.fenridor.fastnail.features.home.search.SearchActivity
import vn.fenridor.fastnail.features.home.search.tag.SearchTagsViewModel

@AndroidEntryPoint
class OptionTagFragment :
    Hilt_OptionTagFragment(R.layout.fragment_option_tag) {

    companion object {
        private const val KEY_BUNDLE_TAG = "KEY_BUNDLE_TAG"

        /**
         * With null tags the bundle holds a null list, so initViews adds nothing and the selection
         * starts empty.
         */
        fun newInstance(tags: List<Tag>? = null): OptionTagFragment {
            return OptionTagFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_BUNDLE_TAG, tags?.toTypedArray()?.let {
                        arrayListOf(*it)
                    })
                }
            }
        }
    }

    private val binding: FragmentOptionTagBinding by viewBinding {
        FragmentOptionTagBinding.bind(it)
    }
    override val viewModel: SearchTagsViewModel by viewModels()
    /**
     * Selection is matched by id rather than object identity, so a tag arriving in a fresh page
     * shows as selected when a tag with the same id was passed in or clicked earlier.
     */
    private val tagSelected = mutableListOf<Tag>()

    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        // Fires only on exact equality, for example child bottom 2000 with height 800 and scrollY
        // 1200.
        if (binding.scrollView.getChildAt(0).bottom == (binding.scrollView.height + binding.scrollView.scrollY)) {
            //scroll view is at bottom
            viewModel.loadMore()?.onSuccess {
                binding.vTagMore.addTags(viewModel.getTags().map {
                    it.isSelected = tagSelected.any { tag ->
                        it.id == tag.id
                    }
                    it
                }, true)
            }?.onError(::handleOnApiError)?.launchIn(lifecycleScope)
        }
    }

    override fun initViews() {
        arguments?.getParcelableArrayList<Tag>(KEY_BUNDLE_TAG)?.let { tagSelected.addAll(it.toList()) }
    }

    override fun initListeners() = with(binding) {
        vHeader.onBack = {
            onBack()
        }

        vTagList.onTagClicked = {
            tagClicked(it)
        }

        vTagMore.onTagClicked = {
            tagClicked(it)
        }
        btnSubmit.onClick {
            super.onBack()
            activity?.let {
                val fragmentManager = it.supportFragmentManager
                val bundle = Bundle()
                // putParcelableArrayList needs an ArrayList, hence the copy out of the mutable
                // list.
                bundle.putParcelableArrayList("TAG_REQUEST_KEY", tagSelected.toTypedArray().let {
                    arrayListOf(*it)
                })
                fragmentManager.setFragmentResult("TAG_REQUEST_KEY", bundle)
                onBack()
            }
        }
        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onStart() {
        super.onStart()
        val observer = binding.scrollView.viewTreeObserver
        // Removing before adding keeps the listener from being registered twice, since
        // initListeners also adds it.
        observer.removeOnScrollChangedListener(scrollListener)
        observer.addOnScrollChangedListener(scrollListener)
    }

    override fun onStop() {
        super.onStop()
        // Removed in onStop and added again in onStart; the listener must not outlive the
        // view because it reads the binding.
        binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }

    override fun afterViewCreated() {
        viewModel.getFeaturedTags().onSuccess { response ->
            binding.vTagList.visibility = if (response.isEmpty()) View.GONE else View.VISIBLE
            binding.vTagList.addTags(response.map {
                it.isSelected = tagSelected.any { tag ->
                    it.id == tag.id
                }
                it
            }, true)
        }.onCompletion {
            // onCompletion runs whether the featured flow finished normally or with an error, so
            // the further tags load in both cases.
            callMoreTags()
        }.launchIn(lifecycleScope)
    }

    private fun callMoreTags() {
        viewModel.getSearchTagsData().onSuccess { response ->
            binding.vTagMore.addTags(viewModel.getTags().map {
                it.isSelected = tagSelected.any { tag ->
                    it.id == tag.id
                }
                it
            }, true)
        }.launchIn(lifecycleScope)
    }

    override fun onBack() {
        super.onBack()
        (activity as? SearchActivity?)?.popFragment()
    }

    private fun tagClicked(tag: Tag) {
        // tag.isSelected is read as the state after the click, and the lookup is by id. A selected
        // tag already in the list, or an unselected tag not in it, leaves the selection unchanged.
        val tagAlreadySelected = tagSelected.firstOrNull { it.id == tag.id }
        if (tag.isSelected && tagAlreadySelected == null) {
            tagSelected.add(tag)
        }
        if (!tag.isSelected && tagAlreadySelected != null) {
            tagSelected.remove(tagAlreadySelected)
        }
    }
}
