/*
 * Shows one store's details inside the booking-change flow and lets the user pick it as the new
 * store. The Shop passed in the arguments goes to StoreDetailViewModel, whose detail request fills
 * the views when it succeeds. A small fixed map appears only when a location can be read from the
 * detail's map URL. Submitting writes the store type, store and prefecture into the hosting
 * BookingChangeDataActivity's booking data, then moves on to the next step. Depending on the store
 * type, a confirmation dialog may be shown first. The store type and prefecture are copied from
 * viewModel.storeDetail in setDataToViews, so they only change once that detail has loaded.
 */
package vn.fenridor.fastnail.features.home.booking.change.store

import androidx.core.os.bundleOf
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
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity
import vn.fenridor.fastnail.features.home.booking.store.detail.StoreDetailViewModel

@AndroidEntryPoint
class ChangeStoreDetailFragment :
    Hilt_ChangeStoreDetailFragment(R.layout.fragment_store_detail) {
    companion object {
        private const val KEY_STORE = "key_store"
        private const val MAP_ZOOM = 18f
        /**
         * The Shop is stored under KEY_STORE and read back with getParcelable in afterViewCreated,
         * so it must be Parcelable.
         */
        fun newInstance(store: Shop): ChangeStoreDetailFragment {
            return ChangeStoreDetailFragment().apply {
                arguments = bundleOf(KEY_STORE to store)
            }
        }
    }

    /**
     * Set by initMapAsync once the map callback fires, even when the map passed in is null.
     */
    private var googleMap: GoogleMap? = null

    override val viewModel by viewModels<StoreDetailViewModel>()
    private val binding by viewBinding(FragmentStoreDetailBinding::bind)
    /**
     * Both fields start at -1 and are overwritten in setDataToViews. If submit is pressed before
     * the detail loads, the -1 values are written into the booking data as they are.
     */
    private var storeType: Int = -1
    private var prefectureId = -1L

    /**
     * Without a Shop argument nothing is requested. The flow is collected in the fragment's
     * lifecycleScope, and errors go to handleOnApiError with true.
     */
    override fun afterViewCreated() {
        arguments?.getParcelable<Shop>(KEY_STORE)?.let { store ->
            viewModel.store = store
            viewModel.getStoreDetail(store.id)
                .onError { handleOnApiError(it, true) }
                .onSuccess { setDataToViews(it) }
                .launchIn(lifecycleScope)
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Each link opens only when both storeDetail and that URL are non-null. The icons for
        // blank URLs are hidden in setDataToViews.
        binding.tvLocation.onClick {
            viewModel.storeDetail?.mapUrl?.let { url -> openBrowser(url) }
        }
        binding.imgSnsLine.onClick {
            viewModel.storeDetail?.lineFriendUrl?.let { url -> openBrowser(url) }
        }
        binding.imgSnsTwitter.onClick {
            viewModel.storeDetail?.twitterUrl?.let { url -> openBrowser(url) }
        }
        binding.imgSnsInstagram.onClick {
            viewModel.storeDetail?.instagramUrl?.let { url -> openBrowser(url) }
        }
        binding.btnSubmit.onClick {
            (activity as? BookingChangeDataActivity)?.let { activity ->
                activity.getBookingData().storeType = this@ChangeStoreDetailFragment.storeType
                // apply changes the view model's own Shop object, setting its shopType to the type
                // just stored. If viewModel.store is null, the booking's store becomes null.
                activity.getBookingData().store = this@ChangeStoreDetailFragment.viewModel.store?.apply {
                    shopType = activity.getBookingData().storeType
                }
                activity.getBookingData().prefectureId = this@ChangeStoreDetailFragment.prefectureId
                // Standard stores go straight to date selection, while other types need the dialog
                // to be confirmed first. A type that matches none of the three branches gets a
                // dialog with empty title and content.
                if (storeType != StoreType.TYPE_STANDARD.value) {
                    var title = ""
                    var content = ""
                    when (this@ChangeStoreDetailFragment.storeType) {
                        StoreType.TYPE_PLUS.value -> {
                            title = activity.getString(R.string.fragment_booking_store_detail_fast_nail_plus_title)
                            content = activity.getString(R.string.fragment_booking_store_detail_fast_nail_plus_content)
                        }
                        StoreType.TYPE_JUNIOR.value -> {
                            title = activity.getString(R.string.fragment_booking_store_detail_nail_flag_title)
                            content = activity.getString(R.string.fragment_booking_store_detail_nail_flag_content)
                        }
                        StoreType.TYPE_LOCO.value -> {
                            title = activity.getString(R.string.fragment_booking_store_detail_fast_nail_loco_title)
                            content = activity.getString(R.string.fragment_booking_store_detail_fast_nail_loco_content)
                        }
                    }
                    activity.showOneButtonDialog(
                        title,
                        content,
                        activity.getString(R.string.fragment_booking_store_detail_dialog_confirm)
                    ) {
                        it.dismiss()
                        // Only the plus type opens the nail list, passing the store id, or -1 if
                        // the store is null. Junior and loco continue to date selection just as
                        // standard does.
                        if (storeType == StoreType.TYPE_PLUS.value) {
                            activity.setChosenStorePlus(true)
                            activity.openChangeNailListFromChangeStore(viewModel.store?.id ?: -1L)
                        } else {
                            activity.setChosenStorePlus(false)
                            activity.openChangeDateAfterChooseStore()
                        }
                    }
                } else {
                    activity.setChosenStorePlus(false)
                    activity.openChangeDateAfterChooseStore()
                }
            }
        }
        binding.vHeader.onBack = ::onBack
    }

    /**
     * The map is made static: every gesture and the indoor level picker are turned off, then one
     * marker is placed and the camera jumps to it at MAP_ZOOM.
     */
    private fun initMapAsync(map: GoogleMap?, location: LatLng) {
        this.googleMap = map
        map?.let {
            it.uiSettings.apply {
                setAllGesturesEnabled(false)
                isIndoorLevelPickerEnabled = false
            }

            it.addMarker(MarkerOptions().position(location))
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(location, MAP_ZOOM))
        }
    }

    private fun setDataToViews(data: StoreDetail) {
        binding.run {
            // The store type, area and link URLs come from viewModel.storeDetail, while the text
            // fields come from data. If storeDetail is null, no view is filled at all.
            viewModel.storeDetail?.let { shop ->
                storeType = shop.storeType
                // An areaId that is null or -1 leaves the earlier prefectureId unchanged.
                if (shop.areaId != -1L) shop.areaId?.let { prefectureId = it }
                tvStoreName.text = data.storeName
                imgStoreImage.setImageGlideWithOriginSize(data.storeImage?.thumbnail)
                tvPhoneNumber.text = data.phoneNumber
                // With an empty or null zipCode, only the address is shown. Otherwise both the zip
                // code and the address are passed into the format string.
                tvAddress.text = if (data.zipCode.isNullOrEmpty()) {
                    data.address
                } else {
                    getString(R.string.fragment_store_detail_tv_address, data.zipCode, data.address)
                }
                tvBusinessHour.text = shop.businessHour
                tvRegularHoliday.text = data.regularHoliday

                imgSnsLine.makeVisible(!shop.lineFriendUrl.isNullOrBlank())
                imgSnsTwitter.makeVisible(!shop.twitterUrl.isNullOrBlank())
                imgSnsInstagram.makeVisible(!shop.instagramUrl.isNullOrBlank())

                // When no location can be read, both the map container and the location link are
                // hidden, and the map is never requested.
                val location = data.mapUrl?.getLocation(context)
                llMapView.makeVisible(location != null)
                tvLocation.makeVisible(location != null)
                if (location != null) {
                    // The map fragment is looked up in the child fragment manager, and setup waits
                    // for its asynchronous callback.
                    val mapFragment = childFragmentManager.findFragmentById(R.id.mapView) as? SupportMapFragment
                    mapFragment?.getMapAsync { initMapAsync(it, location) }
                }
            }
        }
    }

    /**
     * After the base back handling, the hosting activity pops this fragment.
     */
    override fun onBack() {
        super.onBack()
        (activity as? BookingChangeDataActivity)?.popFragment()
    }

    /**
     * Bottom navigation is hidden here and also when going back, and a common error triggers a
     * back navigation.
     */
    override fun isShowBottomNav(): Boolean = false
    override fun isBackShowBottomNav(): Boolean = false
    override fun isBackWhenCommonError(): Boolean = true
}
