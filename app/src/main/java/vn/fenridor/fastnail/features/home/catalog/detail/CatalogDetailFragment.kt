/*
 * Shows a nail design's detail and its recommended nails in a two-column grid, and routes favorite
 * toggles, image zooming and booking taps to other screens. initViews builds the adapter over the
 * view model's item list, then loads the detail; when it arrives, recommendations are loaded and
 * the whole list is redrawn. initListeners wires the adapter's callbacks, which read that same
 * item list, call the favorite API and then publish a FavoriteEvent. The FavoriteEvent listener
 * updates every matching position, so favorite changes from this screen and from any other
 * publisher reach the list by one path. The reservation button picks among three flows based on
 * the host activity's booking type, bookingId and service store.
 */
package vn.fenridor.fastnail.features.home.catalog.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.repro.android.Repro
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.FavoriteEvent
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.loadMore
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.openBrowser
import vn.fenridor.fastnail.arch.extentions.showTwoButtonDialog
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.widgets.SpacesItemDecoration
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.databinding.FragmentCatalogDetailBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity
import vn.fenridor.fastnail.features.home.booking.BookingType
import vn.fenridor.fastnail.features.home.booking.NailServiceType
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomDialog
import vn.fenridor.fastnail.features.home.images.ZoomImageActivity
import vn.fenridor.fastnail.features.home.search.SearchActivity

@AndroidEntryPoint
class CatalogDetailFragment : Hilt_CatalogDetailFragment(R.layout.fragment_catalog_detail) {
    private val binding: FragmentCatalogDetailBinding by viewBinding(FragmentCatalogDetailBinding::bind)
    override val viewModel: CatalogDetailViewModel by viewModels()

    /**
     * Created in initViews; every callback assignment in initListeners goes through adapter?., so
     * it is skipped silently if adapter is still null at that point.
     */
    private var adapter: CatalogDetailAdapter? = null
    /**
     * Last image index reported by the adapter's sendCurrentImagePosition callback; it is passed
     * back after favorite updates and load-more so the adapter can restore that image position.
     */
    private var currentPositionInVP = 0
    /**
     * Id of the loaded nail detail; stays -1 until getNailDetail succeeds with a non-null detail.
     * Booking intents and loadMore use it, so before the load they receive -1.
     */
    private var nailId: Long = -1
    /**
     * Null means no photo code: an argument of -1, or no argument, becomes null in initViews.
     */
    private var photoCd: Long? = null
    /**
     * -1 marks that no counterpart booking id was passed in; together with the DESIGN booking type
     * it selects the first reservation dialog.
     */
    private var bookingId: Long = -1

    /**
     * Receives the result of ZoomImageActivity, started from onNailClicked; it is registered as a
     * field initializer because result launchers must be registered before the fragment is
     * started.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Moves the adapter to the image the user last viewed in the zoom screen; a missing
            // extra or missing data falls back to index 0.
            adapter?.sendPositionImageBack(
                result?.data?.getIntExtra(
                    "key_image_position_sent_back",
                    0
                ) ?: 0
            )
        }
    }

    companion object {
        private const val KEY_ID = "key_id"
        private const val KEY_PHOTO_CD = "key_photo_cd"
        private const val KEY_BOOKING_ID = "key_booking_id"
        private const val SPAN_COUNT = 2
        /**
         * Event name sent to Repro when the reservation button is tapped.
         */
        private const val KEY_REPRO_TAP_TO_BUTTON_BOOKING_THIS_NAIL =
            "このデザインで予約するをタップ"

        /**
         * Builds the fragment with its three ids stored in the arguments, which initViews reads
         * back under the same keys.
         */
        fun newInstance(
            id: Long,
            photoCd: Long,
            bookingId: Long
        ) = CatalogDetailFragment().apply {
            arguments = Bundle().apply {
                putLong(KEY_ID, id)
                putLong(KEY_PHOTO_CD, photoCd)
                putLong(KEY_BOOKING_ID, bookingId)
            }
        }
    }

    /**
     * The adapter is built before the detail request is made, so a later notifyDataSetChanged
     * redraws whatever the view model has put into that list.
     */
    override fun initViews() {
        // The adapter shares the view model's list object, and the callbacks below index into it
        // by position, so positions in the adapter and in the view model must stay the same.
        adapter = CatalogDetailAdapter(viewModel.getNailDetailItems())
        (activity as? CatalogDetailActivity)?.getServiceStore()?.let { serviceStore ->
            adapter?.setStoreType(serviceStore.storeType)
        }
        // Two spans per row: view type 0 returns 2 and fills a row, and every other type returns
        // 1, so those items sit two to a row.
        val gridLayoutManager = GridLayoutManager(context, SPAN_COUNT)
        // Items of view type 0 take the whole row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                when (adapter?.getItemViewType(position)) {
                    0 -> 2
                    else -> 1
                }
        }

        binding.recyclerView.addItemDecoration(
            SpacesItemDecoration(resources.getDimension(R.dimen.nail_item_padding).toInt())
        )
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter

        // getLong without a default returns 0 for a missing key, so -1 applies here only when
        // arguments itself is null.
        bookingId = arguments?.getLong(KEY_BOOKING_ID) ?: -1
        // Example: an argument of 42 gives photoCd = 42, while -1 or a missing key gives null.
        photoCd = arguments?.getLong(KEY_PHOTO_CD, -1)?.takeIf { it != -1L }
        // The detail request gets the raw -1 for a missing photo code, whereas getRecommend and
        // loadMore get the null form held in photoCd.
        viewModel.getNailDetail(
            arguments?.getLong(KEY_ID, -1) ?: -1L,
            arguments?.getLong(KEY_PHOTO_CD, -1) ?: -1L
        ).onSuccess { nailDetail ->
            nailId = nailDetail?.id ?: -1
            // Recommendations are requested only after the detail succeeds, and only when the
            // detail is non-null; a null detail leaves nailId at -1 and loads nothing more.
            nailDetail?.let { getRecommend(it.id, photoCd) }
        }.onError { onError ->
            handleOnApiError(onError, true)
        }.launchIn(lifecycleScope)
    }

    /**
     * The list is redrawn on both success and error, so anything the view model already changed in
     * the shared list becomes visible either way.
     */
    private fun getRecommend(nailId: Long, photoCd: Long?) {
        viewModel.getRecommends(nailId, photoCd).onSuccess {
            adapter?.notifyDataSetChanged()
        }.onError {
            adapter?.notifyDataSetChanged()
        }.launchIn(lifecycleScope)
    }

    /**
     * Expects initViews to have run first; otherwise the adapter is null and none of the adapter
     * callbacks below get assigned.
     */
    override fun initListeners() {
        // Applies a favorite change to every list position the view model links to event.id, since
        // the same nail can appear more than once, for example as header and as recommendation.
        listenEvent(FavoriteEvent::class.java) { event ->
            viewModel.getPositionFavorite(event.id).forEach { position ->
                viewModel.updateFavorite(position, event.status)
                // Redraws that position while passing currentPositionInVP so the image currently
                // shown is kept.
                adapter?.sendPositionImageBack(currentPositionInVP, true, position)
            }
        }

        binding.vHeader.onBack = {
            onBack()
        }

        // Must run after initViews has set the GridLayoutManager, because handleLoadMore casts the
        // layoutManager to that type.
        handleLoadMore()

        adapter?.onColorClicked = {
            openBrowser("https://nail-salon.example/colorsample/")
        }

        // Reads the favorite state from item 0's header, so the header item is expected at index
        // 0. If it is currently a favorite, 0 is sent, otherwise 1.
        adapter?.onHeaderFavoriteClicked = { id ->
            viewModel.getNailDetailItems()[0].header?.let { header ->
                viewModel.favoriteNail(id, if (!header.isFavorite) 1 else 0).onSuccess {
                    // The UI changes only through this event, whose listener above updates the
                    // list; on error nothing is published and the list keeps its old state.
                    EventBus.publish(FavoriteEvent(id, !header.isFavorite))
                }.onError { onError ->
                    handleOnApiError(onError)
                }.launchIn(lifecycleScope)
            }
        }

        // Does nothing when the item at position has no nail or its isFavorite is null. Example:
        // isFavorite = true sends 0 and publishes FavoriteEvent(id, false).
        adapter?.onItemFavoriteClicked = { id, position ->
            viewModel.getNailDetailItems()[position].item?.let { nail ->
                nail.isFavorite?.let { favorite ->
                    viewModel.favoriteNail(id, if (!favorite) 1 else 0).onSuccess {
                        EventBus.publish(FavoriteEvent(id, !favorite))
                    }.onError { onError ->
                        handleOnApiError(onError)
                    }.launchIn(lifecycleScope)
                }
            }
        }

        // Navigation is handled by the host activity; when the fragment sits in another activity,
        // the tap is ignored.
        adapter?.onItemClicked = { id ->
            (activity as? CatalogDetailActivity)?.openNailDetail(id)
        }

        adapter?.onItemLongClicked = ::onNailItemLongClicked

        adapter?.onTagClicked = { tag ->
            (activity as? CatalogDetailActivity)?.openNailTagListFragment(
                tag, viewModel.getHfSection()
            )
        }

        adapter?.onAdditionalInfoClicked = {
            (activity as? CatalogDetailActivity)?.openAdditionalInfo()
        }

        // Keeps currentPositionInVP in step with the image the user is viewing so it can be
        // restored later.
        adapter?.sendCurrentImagePosition = { position ->
            currentPositionInVP = position
        }

        // Passes all image URLs and the tapped index to ZoomImageActivity through resultLauncher,
        // so the viewed index comes back to the adapter when the zoom screen returns RESULT_OK.
        adapter?.onNailClicked = { images, currentPosition ->
            val intent = Intent(context, ZoomImageActivity::class.java)
            val bundle = Bundle()
            bundle.putStringArrayList("key_image_list", ArrayList(images))
            bundle.putInt("key_image_position", currentPosition)
            intent.putExtras(bundle)
            resultLauncher.launch(intent)
        }

        // The tap is tracked first, then one of three flows runs: a dialog for DESIGN bookings
        // without bookingId, a dialog when the store offers hand and foot design and
        // getTwoChoose() is false, or otherwise a direct start of BookingActivity.
        adapter?.onBtnReservationClicked = { nailType ->
            Repro.track(KEY_REPRO_TAP_TO_BUTTON_BOOKING_THIS_NAIL)

            (activity as? CatalogDetailActivity)?.let { activity ->
                if (activity.getTypeBooking() == BookingType.DESIGN.type && bookingId == -1L) {
                    // In this dialog, button one books only the current hand or foot design, and
                    // button two opens search for the opposite side.
                    val title = activity.getString(
                        if (nailType == NailType.HAND.value) {
                            R.string.fragment_nail_detail_suggestion_title
                        } else {
                            R.string.fragment_nail_detail_suggestion_foot_title
                        }
                    )
                    val btnSingleText = activity.getString(
                        if (nailType == NailType.HAND.value) {
                            R.string.fragment_nail_detail_suggestion_button_hand_only
                        } else {
                            R.string.fragment_nail_detail_suggestion_button_foot_only
                        }
                    )
                    val btnMultiText = activity.getString(
                        if (nailType == NailType.HAND.value) {
                            R.string.fragment_nail_detail_suggestion_button_foot_nail
                        } else {
                            R.string.fragment_nail_detail_suggestion_button_hand_nail
                        }
                    )
                    // Each button starts its activity and then dismisses the dialog.
                    showTwoButtonDialog(
                        title = title,
                        buttonOne = btnSingleText,
                        buttonTwo = btnMultiText,
                        onClickBtnOne = { dialog ->
                            activity.startActivity(
                                Intent(
                                    activity,
                                    BookingActivity::class.java
                                ).apply {
                                    // Only the chosen side's id is sent, because this flow has no
                                    // counterpart bookingId.
                                    if (nailType == NailType.HAND.value) {
                                        putExtra("key_hand_id", nailId)
                                    } else {
                                        putExtra("key_foot_id", nailId)
                                    }
                                    putExtra("key_booking_type", activity.getTypeBooking())
                                    val serviceType = if (nailType == NailType.HAND.value) {
                                        NailServiceType.HAND.value
                                    } else {
                                        NailServiceType.FOOT.value
                                    }
                                    // Adds the matching service type to the services of the store
                                    // returned by getServiceStore() when it is absent, before that
                                    // store is put into the intent.
                                    if (activity.getServiceStore()?.services?.contains(serviceType)
                                            ?.not() == true
                                    ) {
                                        activity.getServiceStore()?.services?.add(serviceType)
                                    }
                                    putExtra("key_service_store", activity.getServiceStore())
                                }
                            )
                            dialog.dismiss()
                        },
                        onClickBtnTwo = { dialog ->
                            activity.startActivity(
                                Intent(
                                    activity,
                                    SearchActivity::class.java
                                ).apply {
                                    // Search is opened for the opposite side. Example: a HAND nail
                                    // opens search with the FOOT section value.
                                    val hfSection = if (nailType == NailType.HAND.value) {
                                        NailType.FOOT
                                    } else {
                                        NailType.HAND
                                    }
                                    // The current nailId is sent under KEY_BOOKING_ID, so the
                                    // screen opened from search can pair it with the design picked
                                    // there.
                                    putExtra("key_booking_hf_section", hfSection.value)
                                    putExtra("key_from_catalog_detail", true)
                                    putExtra(KEY_BOOKING_ID, nailId)
                                    putExtra("key_booking_type", activity.getTypeBooking())
                                    putExtra("key_service_store", activity.getServiceStore())
                                }
                            )
                            dialog.dismiss()
                        }
                    )
                } else {
                    // Reached when the booking type is not DESIGN or a bookingId exists; the
                    // dialog appears only for stores with both hand and foot design when
                    // getTwoChoose() is false.
                    if (activity.getServiceStore()?.isHandAndFootDesign() == true && !activity.getTwoChoose()) {
                        val title = activity.getString(
                            if (nailType == NailType.HAND.value) {
                                R.string.fragment_nail_detail_suggestion_title_booking
                            } else {
                                R.string.fragment_nail_detail_suggestion_foot_title_booking
                            }
                        )
                        // Both buttons open BookingActivity with the same ids and store; they
                        // differ only in the flag that picks the catalog or the favorite list.
                        val btnSingleText = activity.getString(R.string.fragment_nail_detail_button_go_to_catalog)
                        val btnMultiText = activity.getString(R.string.fragment_nail_detail_button_go_to_favorite)
                        showTwoButtonDialog(
                            title = title,
                            buttonOne = btnSingleText,
                            buttonTwo = btnMultiText,
                            onClickBtnOne = { dialog ->
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        BookingActivity::class.java
                                    ).apply {
                                        // The current nail fills its own side and bookingId fills
                                        // the other. Example: a FOOT nail 7 with bookingId 3 sends
                                        // foot id 7 and hand id 3.
                                        if (nailType == NailType.HAND.value) {
                                            putExtra("key_hand_id", nailId)
                                            putExtra("key_foot_id", bookingId)
                                        } else {
                                            putExtra("key_foot_id", nailId)
                                            putExtra("key_hand_id", bookingId)
                                        }
                                        putExtra("key_booking_type", activity.getTypeBooking())
                                        val serviceType = if (nailType == NailType.HAND.value) {
                                            NailServiceType.HAND.value
                                        } else {
                                            NailServiceType.FOOT.value
                                        }
                                        if (activity.getServiceStore()?.services?.contains(serviceType)
                                                ?.not() == true
                                        ) {
                                            activity.getServiceStore()?.services?.add(serviceType)
                                        }
                                        putExtra("key_service_store", activity.getServiceStore())
                                        // Tells BookingActivity to open the nail design list.
                                        putExtra("key_open_nail_design", true)
                                    }
                                )
                                dialog.dismiss()
                            },
                            onClickBtnTwo = { dialog ->
                                if (!activity.isShowGuestUserDialog { activity.logout() }) {
                                    // Runs only when isShowGuestUserDialog returns false; when it
                                    // returns true, that dialog is shown instead, with logout as
                                    // its action, and the dialog here is still dismissed.
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            BookingActivity::class.java
                                        ).apply {
                                            if (nailType == NailType.HAND.value) {
                                                putExtra("key_hand_id", nailId)
                                                putExtra("key_foot_id", bookingId)
                                            } else {
                                                putExtra("key_foot_id", nailId)
                                                putExtra("key_hand_id", bookingId)
                                            }
                                            putExtra("key_booking_type", activity.getTypeBooking())
                                            val serviceType =
                                                if (nailType == NailType.HAND.value) {
                                                    NailServiceType.HAND.value
                                                } else {
                                                    NailServiceType.FOOT.value
                                                }
                                            if (activity.getServiceStore()?.services?.contains(serviceType)
                                                    ?.not() == true
                                            ) {
                                                activity.getServiceStore()?.services?.add(serviceType)
                                            }
                                            putExtra("key_service_store", activity.getServiceStore())
                                            // Tells BookingActivity to open the favorite list.
                                            putExtra("key_open_favorite", true)
                                        }
                                    )
                                }
                                dialog.dismiss()
                            }
                        )
                    } else {
                        // With no dialog needed, booking starts at once with the same id pairing
                        // and service-type step as the dialog flows.
                        activity.startActivity(
                            Intent(
                                activity,
                                BookingActivity::class.java
                            ).apply {
                                if (nailType == NailType.HAND.value) {
                                    putExtra("key_hand_id", nailId)
                                    putExtra("key_foot_id", bookingId)
                                } else {
                                    putExtra("key_foot_id", nailId)
                                    putExtra("key_hand_id", bookingId)
                                }
                                putExtra("key_booking_type", activity.getTypeBooking())
                                val serviceType = if (nailType == NailType.HAND.value) {
                                    NailServiceType.HAND.value
                                } else {
                                    NailServiceType.FOOT.value
                                }
                                if (activity.getServiceStore()?.services?.contains(serviceType)
                                        ?.not() == true
                                ) {
                                    activity.getServiceStore()?.services?.add(serviceType)
                                }
                                putExtra("key_service_store", activity.getServiceStore())
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows a zoom dialog for one nail. Its heart only publishes a FavoriteEvent and makes no API
     * call here, so the list updates through the listener in initListeners.
     */
    private fun onNailItemLongClicked(nail: Nail, position: Int) {
        NailListZoomDialog.newInstance(nail).apply {
            this.position = position

            // A null isFavorite counts as false, so the event carries true.
            onHeartClicked = {
                EventBus.publish(FavoriteEvent(nail.id, !(nail.isFavorite ?: false)))
            }

            // Tapping the dialog opens the nail's detail through the host activity, the same as a
            // normal item tap.
            onDialogClicked = {
                (activity as? CatalogDetailActivity)?.openNailDetail(nail.id)
            }
        }.show(childFragmentManager, NailListZoomDialog::class.java.toString())
    }

    /**
     * Back closes the whole hosting activity rather than popping this fragment.
     */
    override fun onBack() {
        activity?.finish()
    }

    private fun handleLoadMore() {
        // loadMore receives a position; paging is requested only at the last index of the shared
        // list. Example: with 21 items, position 20 triggers it.
        binding.recyclerView.loadMore(
            gridLayoutManager = (binding.recyclerView.layoutManager as GridLayoutManager),
            loadMore = { position ->
                if (position == viewModel.getNailDetailItems().size - 1) {
                    // loadMore on the view model may return null, in which case nothing is
                    // launched and no request is made.
                    viewModel.loadMore(nailId, photoCd)
                        ?.onSuccess {
                            // After new items arrive, the current image position is passed back so
                            // the adapter keeps showing the image the user was on.
                            adapter?.sendPositionImageBack(currentPositionInVP)
                        }?.onError { onError ->
                            handleOnApiError(onError)
                        }?.launchIn(lifecycleScope)
                }
            }
        )
    }

    override fun afterViewCreated() {
    }
}
