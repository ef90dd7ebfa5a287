/*
 * Shows one list in a RecyclerView, either beauty articles or news, chosen by an integer type
 * passed in the fragment arguments. initViews reads that type and asks the view model for default
 * data before it attaches the lazily built adapter. The adapter wraps the view model's current
 * data object, so paging and resetPage fetch into the view model and then only call
 * notifyDataSetChanged. Taps open a news detail screen, or a beauty detail through HomeActivity.
 */
package vn.fenridor.fastnail.features.home.information

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.repro.android.Repro
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.loadMore
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.Beauty
import vn.fenridor.fastnail.data.model.InformationType
import vn.fenridor.fastnail.data.model.ListNews
import vn.fenridor.fastnail.databinding.FragmentInformationBinding
import vn.fenridor.fastnail.features.home.HomeActivity
import vn.fenridor.fastnail.features.home.information.news.NewsDetailActivity

@AndroidEntryPoint
class InformationFragment : Hilt_InformationFragment(R.layout.fragment_information) {
    override val viewModel by viewModels<InformationViewModel>()
    private val binding by viewBinding { FragmentInformationBinding.bind(it) }
    /**
     * Built on first access in initViews, after setDefaultData, because getData() is
     * force-unwrapped here and must already be non-null.
     */
    private val adapter by lazy {
        InformationAdapter(viewModel.getData()!!).apply {
            // The tapped row index is looked up in the view model's current data, so it must match
            // the list the adapter shows.
            onItemClicked = { index ->
                when (val data = viewModel.getData()) {
                    is ListNews -> {
                        val intent = Intent(requireContext(), NewsDetailActivity::class.java)
                        intent.putExtra("KEY_NEWS_DETAIL_ID", data.data?.get(index)?.infoId)
                        startActivity(intent)
                    }
                    is Beauty -> activity.let { activity ->
                        if (activity is HomeActivity) {
                            activity.let { homeActivity ->
                                if (!homeActivity.isShowGuestUserDialog {
                                        homeActivity.logout()
                                    }) {
                                    val articleId = data.data?.get(index)?.id
                                    // The event name is the constant, an underscore and the id;
                                    // for example, id 12 ends in "_12", and a null id appears as
                                    // "null".
                                    Repro.track(KEY_REPRO_TRACKING_TAP_TO_BANNER + "_" + articleId)
                                    homeActivity.openBeautyDetail(articleId ?: 0)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Stays true until initViews reads the arguments, and picks which data subtype paging and
     * refreshing expect.
     */
    private var isBeauty = true

    companion object {
        private const val INFORMATION_TYPE = "INFORMATION_TYPE"
        private const val KEY_REPRO_TRACKING_TAP_TO_BANNER = "バナーをタップした"
        fun newInstance(informationType: Int) =
            InformationFragment().also {
                val bundle = Bundle()
                bundle.putInt(INFORMATION_TYPE, informationType)
                it.arguments = bundle
            }
    }

    override fun initViews() {
        super.initViews()
        // Missing arguments give 0, and the value is compared with an enum ordinal, so newInstance
        // must receive that ordinal.
        val informationType = arguments?.getInt(INFORMATION_TYPE) ?: 0
        isBeauty = informationType == InformationType.BEAUTY.ordinal
        viewModel.setDefaultData(isBeauty)

        binding.rvInformation.setHasFixedSize(true)
        binding.rvInformation.adapter = adapter
    }

    override fun initListeners() {
        super.initListeners()
        handleLoadMore()
    }

    override fun afterViewCreated() {

    }

    // Requests the next page once the last item of the current list is reached
    private fun handleLoadMore() {
        val linearLayoutManager = binding.rvInformation.layoutManager as LinearLayoutManager
        binding.rvInformation.loadMore(linearLayoutManager) { position ->
            val data = viewModel.getData()
            if (isBeauty) {
                (data as? Beauty)?.data?.let {
                    // Only the last position requests a page; with 20 items that is position 19. A
                    // null flow from loadMore launches nothing.
                    if (position == it.size - 1)
                        viewModel.loadMore()
                            ?.onSuccess { adapter.notifyDataSetChanged() }
                            ?.onError { result -> handleOnApiError(result) }
                            ?.launchIn(lifecycleScope)
                }
            } else {
                (data as? ListNews)?.data?.let {
                    if (position == it.size - 1)
                        viewModel.loadMore()
                            ?.onSuccess { adapter.notifyDataSetChanged() }
                            ?.onError { result -> handleOnApiError(result) }
                            ?.launchIn(lifecycleScope)
                }
            }
        }
    }

    /**
     * Resets the view model's page, then fetches the first page of the current type. On success it
     * redraws the adapter, and errors go to handleOnApiError.
     */
    internal fun resetPage() {
        viewModel.resetPage()
        if (isBeauty) {
            viewModel.getBeauties().onSuccess { adapter.notifyDataSetChanged() }.onError { result -> handleOnApiError(result) }
                .launchIn(lifecycleScope)
        } else {
            viewModel.getListNews().onSuccess { adapter.notifyDataSetChanged() }.onError { result -> handleOnApiError(result) }
                .launchIn(lifecycleScope)
        }
    }
}
