/*
 * Shows a paged grid of nails for one list type, with the adapter reading the view model's
 * nailList. onCreate reads the type from the arguments, initViews builds the adapter and the
 * scroll-based paging, and initListeners wires the click handlers. A heart tap calls favoriteNail,
 * then publishes a FavoriteEvent; updateFavorite applies such an event to the view model and
 * refreshes the row. Detail screens open through a CatalogContainerFragment found up the fragment
 * tree.
 */
package vn.fenridor.fastnail.features.home.catalog.list

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.FavoriteEvent
import vn.fenridor.fastnail.arch.extentions.loadMore
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.databinding.FragmentNailListBinding
import vn.fenridor.fastnail.features.home.catalog.CatalogContainerFragment
import vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomDialog

@AndroidEntryPoint
class NailListFragment : Hilt_NailListFragment(R.layout.fragment_nail_list) {

  private val binding by viewBinding(FragmentNailListBinding::bind)
  override val viewModel by viewModels<NailListViewModel>()

  private var adapter : NailListRecyclerViewAdapter? = null
  /**
   * Empty until onCreate reads the argument; it stays empty if the fragment was built without
   * newInstance.
   */
  private var nailListType: String = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.getString(KEY_NAIL_LIST_TYPE)?.let {
      nailListType = it
    }
  }

  override fun initViews() {
    super.initViews()
    // The adapter is given viewModel.nailList, so each later load only needs a notify call to
    // redraw.
    adapter = NailListRecyclerViewAdapter(viewModel.nailList)
    // A zero change duration stops a refreshed row, such as a heart toggle, from cross-fading.
    binding.recyclerView.itemAnimator?.changeDuration = 0
    binding.recyclerView.adapter = adapter
    handleLoadMore()
  }

  override fun initListeners() {
    // These calls need the adapter from initViews; while it is null they set nothing.
    adapter?.onItemClicked = ::onNailItemClicked
    adapter?.onItemLongClicked = ::onNailItemLongClicked
    adapter?.onHeartClicked = ::onHeardClicked
  }

  override fun afterViewCreated() {}

  internal fun updateFavorite(event: FavoriteEvent) {
    // 1. update global list
    val position = viewModel.getNailPosition(event.id)
    // A position of -1 means the id is not in the loaded list, so the view model is left
    // untouched.
    if (position != -1) {
      viewModel.updateHeart(position, event.status)
    }

    // 2. notify adapter
    adapter?.notifyItemChanged(position, false)
  }

  private fun onNailItemClicked(nail: Nail) {
    // The grid sits two fragment levels below the container, while the zoom dialog is three levels
    // below it.
    val parent = (this.parentFragment?.parentFragment) as? CatalogContainerFragment
    parent?.openNailDetail(id = nail.id)
  }

  private fun onNailItemLongClicked(nail: Nail, position: Int) {
    val dialog = NailListZoomDialog.newInstance(nail).apply {
      this.position = position
      // This only publishes the toggled state from the nail given to the dialog; no API call is
      // made here.
      onHeartClicked = { EventBus.publish(FavoriteEvent(nail.id, !(nail.isFavorite ?: false))) }
      onDialogClicked = {
        val parent = (this.parentFragment?.parentFragment?.parentFragment) as? CatalogContainerFragment
        parent?.openNailDetail(id = nail.id)
      }
    }
    dialog.show(childFragmentManager, "NailListZoomDialog")
  }

  private fun onHeardClicked(position: Int) {
    val nail = viewModel.nailList[position]
    // Status 1 favorites and 0 unfavorites; a null isFavorite counts as not favorite, so 1 is
    // sent.
    viewModel.favoriteNail(id = nail.id, status = if (nail.isFavorite == true) 0 else 1)
      .onSuccess {
        // broadcast the new favorite state
        EventBus.publish(FavoriteEvent(nail.id, !(nail.isFavorite ?: false)))
      }
      .onError { handleOnApiError(it) }
      .launchIn(lifecycleScope)
  }

  internal fun getNailList() {
    viewModel.getNailList(nailListType, null)
      .onSuccess {
        adapter?.notifyDataSetChanged()
        // A fresh first page replaced the content, so the grid returns to the top.
        binding.recyclerView.scrollToPosition(0)
      }
      .onError { handleOnApiError(it) }
      .launchIn(lifecycleScope)
  }

  internal fun resetPage() {
    viewModel.resetPage()
  }

  private fun handleLoadMore() = binding.recyclerView.run {
    loadMore(layoutManager as GridLayoutManager) { position ->
      if (position == viewModel.nailList.size - 1) {
        // Paging fires only when the last loaded index is reached, e.g. position 19 of 20 items; a
        // null return launches nothing.
        viewModel.loadMore(nailListType, null)
          ?.onSuccess { adapter?.notifyDataSetChanged() }
          ?.onError { handleOnApiError(it) }
          ?.launchIn(lifecycleScope)
      }
    }
  }

  companion object {
    private const val KEY_NAIL_LIST_TYPE = "KEY_NAIL_LIST_TYPE"

    fun newInstance(type: String) : NailListFragment {
      val fragment = NailListFragment()
      // The type is kept in the arguments so onCreate can read it back after the fragment is
      // recreated.
      fragment.arguments = Bundle().apply {
        putString(KEY_NAIL_LIST_TYPE, type)
      }
      return fragment
    }
  }

}
