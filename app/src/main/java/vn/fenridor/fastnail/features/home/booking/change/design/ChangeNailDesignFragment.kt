/*
 * Shows a grid of nail designs inside BookingChangeDataActivity and writes the picked design back
 * into the activity's booking data. When a design is tapped, the booking data is updated. If the
 * activity is changing a nail spec, the nail is posted as a fragment result and the fragment is
 * popped. Otherwise the booking data is returned as the activity result and the activity finishes.
 * Favorites go through EventBus: a heart change publishes a FavoriteEvent, and this fragment's
 * listener updates the matching item. initListeners attaches handlers only if initViews has
 * already built the adapter.
 */
package vn.fenridor.fastnail.features.home.booking.change.design

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.FavoriteEvent
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.loadMore
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.BookingNailDetailData
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.databinding.FragmentNailListBinding
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity
import vn.fenridor.fastnail.features.home.catalog.list.NailListRecyclerViewAdapter
import vn.fenridor.fastnail.features.home.catalog.list.NailListViewModel
import vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomDialog

@AndroidEntryPoint
class ChangeNailDesignFragment : Hilt_ChangeNailDesignFragment(R.layout.fragment_nail_list) {

  private val binding by viewBinding(FragmentNailListBinding::bind)

  override val viewModel by viewModels<NailListViewModel>()

  /**
   * Stays empty until onCreate reads the argument, and is sent with every list and load-more
   * request.
   */
  private var nailListType = ""
  /**
   * Null or UN_KNOW means hand and foot designs are listed together; it is set by getNailList and
   * reused by load-more and click handling.
   */
  private var hfSection: Int? = null
  private var adapter: NailListRecyclerViewAdapter? = null

  companion object {
    private const val KEY_NAIL_LIST_TYPE = "KEY_NAIL_LIST_TYPE"

    fun newInstance(type: String) = ChangeNailDesignFragment().apply {
      arguments = Bundle().apply {
        putString(KEY_NAIL_LIST_TYPE, type)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing argument keeps the empty default rather than failing.
    arguments?.getString(KEY_NAIL_LIST_TYPE)?.let { nailListType = it }
  }

  override fun initViews() {
    super.initViews()
    adapter = NailListRecyclerViewAdapter(viewModel.nailList)
    (activity as? BookingChangeDataActivity)?.getBookingData()?.let { adapter?.setStoreType(it.storeType) }
    binding.recyclerView.adapter = adapter

    handleLoadMore()
  }

  override fun initListeners() {
    listenEvent(FavoriteEvent::class.java) { event ->
      val position = viewModel.getNailPosition(event.id)
      // getNailPosition gives -1 for a nail not in the loaded list, and then the heart state is
      // left unchanged.
      if (position != -1) {
        viewModel.updateHeart(position, event.status)
      }
      adapter?.notifyItemChanged(position, false)
    }

    adapter?.apply {
      onItemClicked = ::onNailItemClicked
      onItemLongClicked = ::onNailItemLongClicked
      onHeartClicked = ::onHeardClicked
    }
  }

  private fun onNailItemClicked(nail: Nail) {
    val nailDetailData = BookingNailDetailData(
      nailImage = nail.photoUrl,
      pictureNumber = nail.photoCd.orEmpty(),
      price = nail.price ?: 0f,
      baseDesigns = emptyList(),
      colors = emptyList(),
      couponType = nail.couponType
    )
    val activity = (activity as? BookingChangeDataActivity) ?: return
    with(activity) {
      val bookingData = this.getBookingData()
      // In mixed mode the other side's id is cleared to -1. For example, picking hand nail 12
      // gives handId 12 and footId -1, so only one design stays booked.
      if (nail.hfSection == NailType.HAND.value) {
        bookingData.handId = nail.id
        if (hfSection == null || hfSection == NailType.UN_KNOW.value) {
          activity.getBookingData().footId = -1
        }
      } else {
        bookingData.footId = nail.id
        if (hfSection == null || hfSection == NailType.UN_KNOW.value) {
          activity.getBookingData().handId = -1
        }
      }

      // A spec change hands back only the Nail. The design data below is not filled in and the
      // activity stays open.
      if (isChangeNailSpec()) {
        supportFragmentManager.setFragmentResult(
          "KEY_CHANGE_NAIL_DESIGN",
          Bundle().apply { putParcelable("KEY_CHANGE_NAIL_DESIGN", nail) }
        )
        popFragment()
        return
      }

      val bookingDataTemp = bookingData
      // In mixed mode the design is stored in handData even when the picked nail is a foot nail.
      if (hfSection == null || hfSection == NailType.UN_KNOW.value) {
        bookingDataTemp.handData.nailData = nailDetailData
        bookingDataTemp.handData.couponType = nail.couponType
      } else if (nail.hfSection == NailType.HAND.value) {
        bookingDataTemp.handData.nailData = nailDetailData
        bookingDataTemp.handData.couponType = nail.couponType
      } else {
        bookingDataTemp.footData.nailData = nailDetailData
        bookingDataTemp.footData.couponType = nail.couponType
      }

      val data = Intent().apply {
        // The caller gets the change kind as the Type ordinal together with the whole booking
        // data.
        putExtra("KEY_CHANGE_TYPE", BookingChangeDataActivity.Type.DESIGN.ordinal)
        putExtra("KEY_CHANGE_DESIGN", bookingData)
      }

      activity.setResult(AppCompatActivity.RESULT_OK, data)
      activity.finish()
    }
  }

  private fun onNailItemLongClicked(nail: Nail, position: Int) {
    NailListZoomDialog.newInstance(nail).apply {
      this.position = position
      // The dialog's heart publishes the flipped favorite state straight to the bus; a null
      // isFavorite counts as false, so it becomes true.
      onHeartClicked = { EventBus.publish(FavoriteEvent(nail.id, !(nail.isFavorite ?: false))) }
      onDialogClicked = { onNailItemClicked(nail) }
    }.show(childFragmentManager, "NailListZoomDialog")
  }

  private fun onHeardClicked(position: Int) {
    val nailItem = viewModel.nailList[position]
    // The API gets 0 to unfavorite and 1 to favorite. For example, isFavorite true sends 0, and
    // after success it publishes status false.
    viewModel.favoriteNail(nailItem.id, if (nailItem.isFavorite == true) 0 else 1)
      .onSuccess {
        EventBus.publish(FavoriteEvent(nailItem.id, !(nailItem.isFavorite ?: false)))
      }
      .onError(::handleOnApiError)
      .launchIn(lifecycleScope)
  }

  internal fun getNailList(hfSection: Int? = null) {
    this.hfSection = hfSection
    // With no explicit section it is derived from the booking. Hand and foot, or neither, gives
    // null. Hand only gives HAND, and foot only gives FOOT.
    if (hfSection == null) {
      (activity as? BookingChangeDataActivity)?.getBookingData()?.run {
        this@ChangeNailDesignFragment.hfSection = if (isHandAndFoot() || !isContainHand() && !isContainFoot()) null
        else if (isContainHand()) {
          NailType.HAND.value
        } else {
          NailType.FOOT.value
        }
      }
    }

    viewModel.getNailList(nailListType, this.hfSection)
      .onSuccess {
        // A fresh list replaces the old one, so the whole grid is redrawn and scrolled back to the
        // top.
        adapter?.notifyDataSetChanged()
        binding.recyclerView.scrollToPosition(0)
      }
      .onError { apiError -> handleOnApiError(apiError, true) }
      .launchIn(lifecycleScope)
  }

  internal fun resetPage() {
    viewModel.resetPage()
  }

  override fun afterViewCreated() {
    // Do nothing
  }

  private fun handleLoadMore() {
    val recyclerView = binding.recyclerView
    recyclerView.loadMore(recyclerView.layoutManager as GridLayoutManager) { lastVisibleItem ->
      if (lastVisibleItem == viewModel.nailList.size - 1) {
        viewModel.loadMore(nailListType, hfSection)?.onSuccess {
          recyclerView.adapter?.notifyDataSetChanged()
        }
          ?.onError(::handleOnApiError)
          ?.launchIn(lifecycleScope)
      }
    }
  }

  override fun onBack() {
    super.onBack()
    // Going back leaves the booking unchanged by ending the activity with RESULT_CANCELED.
    activity?.run {
      setResult(AppCompatActivity.RESULT_CANCELED)
      finish()
    }
  }
}
