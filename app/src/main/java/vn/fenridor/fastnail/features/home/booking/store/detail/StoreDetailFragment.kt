/*
 * Shows one store's details (name, image, phone, address, hours, social links and a fixed map
 * preview) and hands the user on to the next booking step in the hosting BookingActivity. The
 * arguments built by newInstance set the store id, whether the submit bar shows, and what back
 * does. afterViewCreated starts the detail request, and on success setDataToViews fills the views
 * and records storeType. The submit click reads storeType and the view model's storeDetail, writes
 * them into the activity's bookingData, then shows a per-type dialog or goes straight on.
 * storeType, the view model's store and storeDetail, and bookingData are the state shared between
 * these steps.
 */
package vn.fenridor.fastnail.features.home.booking.store.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.DoneBookingEvent
import vn.fenridor.fastnail.arch.extentions.getLocation
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.openBrowser
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.setImageGlideWithOriginSize
import vn.fenridor.fastnail.arch.extentions.showOneButtonDialog
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.Shop
import vn.fenridor.fastnail.data.model.StoreDetail
import vn.fenridor.fastnail.data.model.StoreType
import vn.fenridor.fastnail.databinding.FragmentStoreDetailBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity

@AndroidEntryPoint
class StoreDetailFragment : Hilt_StoreDetailFragment(R.layout.fragment_store_detail) {

    /**
     * Bundle keys written by newInstance and read back in afterViewCreated, plus the fixed zoom
     * level for the map preview.
     */
    companion object {
        private const val KEY_STORE_ID = "key_store_id"
        private const val KEY_IS_FROM_BOOKING_CANCEL = "key_is_from_booking_cancel"
        private const val KEY_IS_FROM_MY_PAGE = "key_is_from_my_page"
        private const val KEY_FINISH_ON_BACK = "key_finish_on_back"
        private const val KEY_STORE = "key_store"
        /**
         * Used by initMapAsync as the camera zoom centred on the store's marker.
         */
        private const val MAP_ZOOM = 18f

        fun newInstance(
            id: Long,
            store: Shop?,
            isFromBookingCancel: Boolean,
            isFromMyPage: Boolean,
            isFinishOnBack: Boolean
        ) = StoreDetailFragment().apply {
            // Every key is always written, so the reads in afterViewCreated never fall back to
            // their defaults when the fragment comes from newInstance.
            arguments = Bundle().apply {
                putLong(KEY_STORE_ID, id)
                putParcelable(KEY_STORE, store)
                putBoolean(KEY_IS_FROM_BOOKING_CANCEL, isFromBookingCancel)
                putBoolean(KEY_IS_FROM_MY_PAGE, isFromMyPage)
                putBoolean(KEY_FINISH_ON_BACK, isFinishOnBack)
            }
        }
    }

    override val viewModel: StoreDetailViewModel by viewModels()

    private val binding by viewBinding(FragmentStoreDetailBinding::bind)
    private var googleMap: GoogleMap? = null
    private var isFromMyPage: Boolean = false
    private var isFinishOnBack: Boolean = false

    /**
     * Stays -1L until afterViewCreated sets it, and it is passed to openBookingNailListFragment
     * for the plus store type.
     */
    private var storeId = -1L
    /**
     * Holds -1 until setDataToViews copies the loaded detail's type, and -1 matches none of the
     * StoreType branches in the submit click.
     */
    private var storeType = -1

    override fun afterViewCreated() {
        arguments?.let {
            isFinishOnBack = it.getBoolean(KEY_FINISH_ON_BACK, false)
            // A passed Shop takes precedence over the plain id and is also kept as
            // viewModel.store; only when it is null is KEY_STORE_ID read.
            storeId = it.getParcelable<Shop>(KEY_STORE)?.let { store ->
                viewModel.store = store
                store.id
            } ?: it.getLong(KEY_STORE_ID)
            // Errors go to handleOnApiError, and success fills the views; collection is bound to
            // lifecycleScope, so it stops with the fragment.
            viewModel.getStoreDetail(storeId)
                .onError({ handleOnApiError(it, true) })
                .onSuccess { storeDetail ->
                    setDataToViews(storeDetail)
                }.launchIn(lifecycleScope)

            isFromMyPage = it.getBoolean(KEY_IS_FROM_MY_PAGE, false)
            // Opened from a booking cancel, the submit bar is hidden, so the user can only view
            // the store.
            binding.llSubmit.makeVisible(!it.getBoolean(KEY_IS_FROM_BOOKING_CANCEL, false))

            (activity as? BookingActivity)?.let { bookingActivity ->
                bookingActivity.bookingData.storeType = storeType
                // The Shop held by the view model is modified in place: its shopType is
                // overwritten with bookingData.storeType, and its prefectureId is copied into
                // bookingData, with -1 when null.
                bookingActivity.bookingData.store = viewModel.store?.apply {
                    shopType = bookingActivity.bookingData.storeType
                    bookingActivity.bookingData.prefectureId = prefectureId ?: -1
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.tvPhoneNumber.onClick { handleClickPhoneNumber() }
        binding.tvLocation.onClick {
            viewModel.storeDetail?.mapUrl?.let { mapUrl ->
                openBrowser(mapUrl)
            }
        }
        binding.imgSnsLine.onClick {
            viewModel.storeDetail?.lineFriendUrl?.let { lineFriendUrl ->
                openBrowser(lineFriendUrl)
            }
        }
        binding.imgSnsTwitter.onClick {
            viewModel.storeDetail?.twitterUrl?.let { twitterUrl ->
                openBrowser(twitterUrl)
            }
        }
        binding.imgSnsInstagram.onClick {
            viewModel.storeDetail?.instagramUrl?.let { instagramUrl ->
                openBrowser(instagramUrl)
            }
        }

        binding.btnSubmit.onClick {
            (activity as? BookingActivity)?.let { bookingActivity ->
                bookingActivity.bookingData.storeType = storeType
                val storeDetail = viewModel.storeDetail
                // If storeDetail is null, the comparison is null != -1L, which is true, so areaId
                // is set to null; a region of -1L leaves areaId untouched.
                if (storeDetail?.regionId != -1L) {
                    bookingActivity.bookingData.areaId = storeDetail?.regionId
                }
                // The null test also smart-casts storeDetail, so areaId can be read without a safe
                // call on the next line.
                if (storeDetail?.areaId != -1L && storeDetail?.areaId != null) {
                    bookingActivity.bookingData.prefectureId = storeDetail.areaId
                }
                (activity as? BookingActivity)?.bookingData?.store =
                    Shop(
                        storeDetail?.storeId ?: -1,
                        storeDetail?.storeName ?: "",
                        storeDetail?.areaId ?: -1,
                        storeDetail?.storeType
                    )
                val title: String
                val content: String
                // Plus, junior and loco stores get a confirmation dialog with their own title and
                // text, and standard stores skip the dialog. Any other value, including the
                // initial -1, shows the dialog with empty title and content.
                when (storeType) {
                    StoreType.TYPE_PLUS.value -> {
                        title =
                            bookingActivity.getString(R.string.fragment_booking_store_detail_fast_nail_plus_title)
                        content =
                            bookingActivity.getString(R.string.fragment_booking_store_detail_fast_nail_plus_content)
                    }
                    StoreType.TYPE_JUNIOR.value -> {
                        title =
                            bookingActivity.getString(R.string.fragment_booking_store_detail_nail_flag_title)
                        content =
                            bookingActivity.getString(R.string.fragment_booking_store_detail_nail_flag_content)
                    }
                    StoreType.TYPE_LOCO.value -> {
                        title =
                            bookingActivity.getString(R.string.fragment_booking_store_detail_fast_nail_loco_title)
                        content =
                            bookingActivity.getString(R.string.fragment_booking_store_detail_fast_nail_loco_content)
                    }
                    StoreType.TYPE_STANDARD.value -> {
                        // With a store already chosen for the booking the menu step opens;
                        // otherwise the date step opens.
                        if (bookingActivity.isBookingWithStore()) bookingActivity.openBookingMenu()
                        else bookingActivity.openBookingSelectDate()
                        return@onClick
                    }
                    else -> {
                        title = ""
                        content = ""
                    }
                }
                val messageResult = bookingActivity.getString(R.string.fragment_booking_store_detail_dialog_confirm)
                (bookingActivity as AppCompatActivity).showOneButtonDialog(title, content, messageResult) {
                    it.dismiss()
                    // After the dialog, plus stores go to the nail list for this storeId, while
                    // every other type takes the same menu or date branch as standard stores.
                    if (storeType == StoreType.TYPE_PLUS.value) {
                        bookingActivity.openBookingNailListFragment(storeId)
                    } else {
                        if (bookingActivity.isBookingWithStore()) bookingActivity.openBookingMenu()
                        else bookingActivity.openBookingSelectDate()
                    }
                }
            }
        }

        // Mirrors onBack for the header button. The else branch calls onBack(), which runs
        // super.onBack and then, with both flags false, pops the fragment.
        binding.vHeader.onBack = {
            when {
                isFromMyPage -> {
                    EventBus.publish(DoneBookingEvent())
                }
                isFinishOnBack -> {
                    this.activity?.finish()
                }
                else -> {
                    onBack()
                }
            }
        }
    }

    /**
     * Runs from the getMapAsync callback. It turns off all gestures and the indoor level picker so
     * the map acts as a static preview, drops one marker and centres at MAP_ZOOM.
     */
    private fun initMapAsync(map: GoogleMap?, location: LatLng) {
        googleMap = map
        googleMap?.apply {
            uiSettings.setAllGesturesEnabled(false)
            uiSettings.isIndoorLevelPickerEnabled = false
            addMarker(MarkerOptions().position(location))
            moveCamera(CameraUpdateFactory.newLatLngZoom(location, MAP_ZOOM))
        }
    }

    /**
     * Passes the destroy event on to the child SupportMapFragment found in R.id.mapView, if there
     * is one.
     */
    override fun onDestroy() {
        super.onDestroy()
        (childFragmentManager.findFragmentById(R.id.mapView) as? SupportMapFragment)?.onDestroy()
    }

    private fun setDataToViews(storeDetail: StoreDetail) {
        binding.apply {
            // Nothing is filled unless viewModel.storeDetail is non-null. Some fields come from
            // that copy (type, hours, social URLs) and the rest from the storeDetail argument.
            viewModel.storeDetail?.let { detail ->
                storeType = detail.storeType
                tvStoreName.text = storeDetail.storeName
                imgStoreImage.setImageGlideWithOriginSize(storeDetail.storeImage?.thumbnail)
                tvPhoneNumber.text = storeDetail.phoneNumber
                // With no zip code only the address is shown; otherwise both go through the
                // fragment_store_detail_tv_address format.
                tvAddress.text = if (storeDetail.zipCode.isNullOrEmpty()) {
                    storeDetail.address
                } else {
                    getString(
                        R.string.fragment_store_detail_tv_address,
                        storeDetail.zipCode,
                        storeDetail.address
                    )
                }
                tvBusinessHour.text = detail.businessHour
                tvRegularHoliday.text = storeDetail.regularHoliday
                // Each social icon is shown only for a non-blank URL, matching the click handlers
                // that open these URLs.
                imgSnsLine.makeVisible(!detail.lineFriendUrl.isNullOrBlank())
                imgSnsTwitter.makeVisible(!detail.twitterUrl.isNullOrBlank())
                imgSnsInstagram.makeVisible(!detail.instagramUrl.isNullOrBlank())
                // The map preview and the location text are shown only when a location can be
                // taken from mapUrl, and the map is loaded only in that case.
                val location = storeDetail.mapUrl?.getLocation(context)
                tvLocation.makeVisible(location != null)
                llMapView.makeVisible(location != null)
                if (location != null) {
                    (childFragmentManager.findFragmentById(R.id.mapView) as? SupportMapFragment)
                        ?.getMapAsync { map ->
                            initMapAsync(map, location)
                        }
                }
            }
        }
    }

    private fun handleClickPhoneNumber() {
        context?.let{
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            // The number is put into the phone_number_call_Data format string.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(getString(R.string.phone_number_call_Data, viewModel.storeDetail?.phoneNumber))
            it.startActivity(intent)
        }
    }

    /**
     * super.onBack runs first. Then opening from My Page publishes DoneBookingEvent, a
     * finish-on-back flag closes the whole activity, and otherwise the fragment is popped from
     * BookingActivity.
     */
    override fun onBack() {
        super.onBack()
        when {
            isFromMyPage -> {
                EventBus.publish(DoneBookingEvent())
            }
            isFinishOnBack -> {
                this.activity?.finish()
            }
            else -> {
                (activity as? BookingActivity)?.popFragment()
            }
        }
    }

    /**
     * Keeps the bottom navigation hidden here and when navigating back from this screen, and makes
     * a common error trigger back navigation.
     */
    override fun isBackShowBottomNav(): Boolean = false

    override fun isBackWhenCommonError(): Boolean = true

    override fun isShowBottomNav(): Boolean = false

}
