/*
 * Shows the shop map for booking, centres it on the default store and then on the device position,
 * and takes the user through turning on GPS and granting location permission. Once the map is
 * ready, the store list from the view model is drawn as markers tagged with store ids, and a
 * one-shot location request starts. The location button runs a chain of steps: the GPS settings
 * check, then the permission request, then the location request; a denial with no rationale leads
 * to the app's settings screen. A marker tap copies the chosen store into the hosting booking
 * activity's bookingData.
 */
package vn.fenridor.fastnail.features.home.booking.near

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.isGPSOn
import vn.fenridor.fastnail.arch.extentions.isRoot
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.showOneButtonDialog
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.Shop
import vn.fenridor.fastnail.databinding.FragmentNearMeBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity

@AndroidEntryPoint
class NearMeFragment : Hilt_NearMeFragment(R.layout.fragment_near_me), OnMarkerClickListener {

    /**
     * Created at most once, and only while fine location is not granted; it is removed when a fix
     * arrives with fine permission held.
     */
    private var circleMarker: Circle? = null
    /**
     * Assigned in onCreate; every later use relies on that having run first.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Stays null until getMapAsync delivers the map, so drawing done in earlier callbacks is
     * skipped through the null-safe calls.
     */
    private var googleMap: GoogleMap? = null
    private val binding by viewBinding(FragmentNearMeBinding::bind)

    companion object {
        // With 1000 ms, locationRequest below gets a 500 ms minimum interval and a 100 ms maximum
        // batching delay.
        private const val INTERVAL_REQUEST_LOCATION = 1000L
        private const val MAP_ZOOM = 16F

        fun newInstance(): NearMeFragment = NearMeFragment()
    }

    /**
     * The settings screen's result code is ignored; permission is checked again on return, and
     * location is fetched only if the user granted it there.
     */
    private val permissionSettings = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (isPermission()) {
            getLocationUpdate(googleMap, null)
        }
    }

    /**
     * Only RESULT_OK from the system GPS dialog moves on to the permission request; a cancel ends
     * the chain silently.
     */
    private val gpsTurnOnLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult())
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                locationPermissionRequest.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }

    /**
     * Shared by the location updates and by turnOnGPS, whose settings check asks the device to
     * meet this high-accuracy request.
     */
    private val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, INTERVAL_REQUEST_LOCATION)
        .setWaitForAccurateLocation(false)
        .setMinUpdateIntervalMillis(INTERVAL_REQUEST_LOCATION/2)
        .setMaxUpdateDelayMillis(INTERVAL_REQUEST_LOCATION/10)
        .build()

    private val locationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            when {
                // The result map holds only the permissions just requested, so a missing key
                // counts as not granted.
                permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true &&
                permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true -> {
                    getLocationUpdate(googleMap, null)
                }
                // Reached when a grant was refused but the system would still show a rationale,
                // for example when only approximate location was allowed; getLocationUpdate then
                // works with whatever was granted.
                permissions.any { shouldShowRequestPermissionRationale(it.key) } -> {
                    getLocationUpdate(googleMap, null)
                }
                else -> {
                    (activity as? BaseActivity)?.showErrorAlert(
                        "",
                        "Fastnailで位置情報の設定をオンにします",
                        "設定に移動",
                        "閉じる ",
                        {
                            // Opens this app's details page in system settings; the return is
                            // handled by permissionSettings.
                            val intent = Intent(
                                ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts(
                                    "package",
                                    requireActivity().packageName, null
                                )
                            )
                            // Launching through permissionSettings makes the fragment re-check
                            // permission when the user comes back.
                            permissionSettings.launch(intent)
                        }, {}
                    )
                }
            }
        }

    /**
     * Acts as a single-fix listener: it draws the position once, then unregisters itself, so each
     * getLocationUpdate call yields one camera move.
     */
    private val locationCallBack = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // A result with no location is ignored, and updates keep running until a usable fix
            // arrives.
            locationResult.lastLocation?.let { location ->
                (activity as? BaseActivity)?.progressDialogStatus(false)
                val loc = LatLng(location.latitude, location.longitude)
                googleMap?.let {
                    // Getting here needs isPermission to be true, so this branch means coarse
                    // only: a 1500 m circle at zoom 13 marks an approximate area instead of a pin.
                    if (ActivityCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Create circle marker icon
                        if (circleMarker == null)
                            // Later coarse fixes neither recreate nor move the circle because of
                            // the null check.
                            circleMarker = it.addCircle(
                                CircleOptions().center(loc)
                                    .radius(1500.0)
                                    .strokeColor(Color.BLUE)
                                    .fillColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.circle_marker
                                        )
                                    )
                                    .strokeWidth(0.5f)
                            )
                        enableLocationUI(false)
                        it.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 13F))
                    } else {
                        // With fine permission the approximate circle is dropped and a plain pin
                        // is placed at the fix at zoom 16.
                        circleMarker?.remove()
                        it.addMarker(MarkerOptions().position(loc))
                        enableLocationUI(true)
                        it.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, MAP_ZOOM))
                    }
                }
                // Removing the callback here is what makes the request one-shot.
                fusedLocationClient.removeLocationUpdates(this)
            }
        }
    }

    override val viewModel: NearMeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the activity, which is attached by onCreate; every other use of
        // fusedLocationClient comes later in the lifecycle.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun afterViewCreated() {
        // If the child map fragment is missing, no map is set up and no stores are loaded.
        val mapFragment = getChildFragmentManager().findFragmentById(R.id.mapNearMe) as? SupportMapFragment
        mapFragment?.getMapAsync(::initMapAsync)
    }

    override fun initListeners() {
        super.initListeners()
        with(binding){
            vHeader.onBack = {
                onBack()
            }
            // The order of checks matters: GPS first, then any location permission, then fine
            // permission, and only then a simple recentre.
            imgLocation.onClick {
                when {
                    !requireContext().isGPSOn() -> turnOnGPS()
                    !isPermission() -> locationPermissionRequest.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                    // Reached when only coarse location is held; both permissions are requested
                    // again so the user can upgrade to precise location.
                    ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED -> {
                        locationPermissionRequest.launch(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        )
                    }
                    else -> {
                        // This path only moves the camera. A null cached location, for example
                        // with no recent fix, leaves the map where it is.
                        fusedLocationClient.lastLocation
                            .addOnSuccessListener { location ->
                                location?.let {
                                    val loc = LatLng(location.latitude, location.longitude)
                                    googleMap?.moveCamera(
                                        CameraUpdateFactory.newLatLngZoom(loc, MAP_ZOOM)
                                    )
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * The settings check runs against locationRequest; setAlwaysShow asks for the resolution
     * dialog to be shown when the settings can be fixed.
     */
    private fun turnOnGPS() {
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        val client = LocationServices.getSettingsClient(requireActivity())
        val task = client.checkLocationSettings(builder.build())
        // Success means the device settings already meet the request, so the flow goes straight to
        // the permission request.
        task.addOnSuccessListener {  // turn on gps successfully
            locationPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
        // Failures that are not resolvable are dropped without telling the user.
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                // turn on GPS dialog
                val intentSenderRequest = IntentSenderRequest.Builder(exception.resolution)
                    .build()
                gpsTurnOnLauncher.launch(intentSenderRequest)
            }
        }
    }

    override fun onDestroyView() {
        // Updates are stopped with the view because the callback uses requireContext and the map.
        fusedLocationClient.removeLocationUpdates(locationCallBack)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        fusedLocationClient.removeLocationUpdates(locationCallBack)
        val mapFragment = getChildFragmentManager().findFragmentById(R.id.mapNearMe) as? SupportMapFragment
        mapFragment?.onDestroy()
    }

    /**
     * The location argument is a fallback camera target, here the default store. Example: with GPS
     * on and permission held, the camera first goes to the store at zoom 16, and the callback
     * later moves it to the device fix.
     */
    @SuppressLint("MissingPermission")
    private fun getLocationUpdate(googleMap: GoogleMap?, location: LatLng?) {
        // With GPS off, only the fallback is shown and the progress dialog started in initMapAsync
        // is hidden.
        if (!requireContext().isGPSOn()) { // GPS is turned off
            enableLocationUI(false)
            location?.let {
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(it, MAP_ZOOM)
                googleMap?.moveCamera(cameraUpdate)
            }
            (activity as? BaseActivity)?.progressDialogStatus(false)
            return
        }
        with(fusedLocationClient){
            when {
                isPermission() -> {
                    lastLocation.addOnCompleteListener {
                        // The location icon shows as active only when a cached last location
                        // exists.
                        enableLocationUI(if (it.result != null) true else false)
                        location?.let { latLng ->
                            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, MAP_ZOOM)
                            googleMap?.moveCamera(cameraUpdate)
                        }
                    }
                    // The main looper makes the callback run on the UI thread, where the map and
                    // views can be changed.
                    fusedLocationClient.requestLocationUpdates(
                        locationRequest,
                        locationCallBack,
                        Looper.getMainLooper()
                    )
                }
                else -> {
                    (activity as? BaseActivity)?.progressDialogStatus(false)
                    enableLocationUI(false)
                    location?.let {
                        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(it, MAP_ZOOM)
                        googleMap?.moveCamera(cameraUpdate)
                    }
                }
            }
        }
    }

    /**
     * Either fine or coarse permission counts, so a true result can still mean approximate
     * location only.
     */
    private fun isPermission(): Boolean {
        return (ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * The progress dialog shown here is hidden later by the location callback, by one of
     * getLocationUpdate's early branches, or by the error handler.
     */
    private fun initMapAsync(map: GoogleMap?) {
        googleMap = map
        googleMap?.setOnMarkerClickListener(this)
        (activity as? BaseActivity)?.progressDialogStatus(true)
        // The flow is collected in the view lifecycle scope, so it stops when the view is
        // destroyed.
        viewModel.getStores()
            .onSuccess {
                // With no default store the fallback is null and the camera is not moved before
                // the first fix.
                val defaultStore = it.firstOrNull { item-> item.isDefault}
                val defaultLocation = defaultStore?.let { loc->LatLng(loc.lat, loc.long) }
                getLocationUpdate(googleMap, defaultLocation)
                it.forEach { item ->
                    val marker = googleMap?.addMarker(
                        MarkerOptions().position(LatLng(item.lat, item.long))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker))
                    )
                    // The store id tag is what onMarkerClick matches on; the device-position pin
                    // has no tag, so tapping it finds no store.
                    marker?.tag = item.storeId
                }
            }
            .onError {
                (activity as? BaseActivity)?.progressDialogStatus(false)
                handleOnApiError(it, true)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * With no context attached the image is set to null, which clears the icon.
     */
    private fun enableLocationUI(isEnable: Boolean) {
        binding.imgLocation.setImageDrawable(
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    if (isEnable) R.drawable.ic_current_location else R.drawable.ic_no_current_location
                )
            }
        )
    }

    /**
     * Outside a BookingActivity only the base handling runs; inside one, the root screen closes
     * the activity and any other screen is popped.
     */
    override fun onBack() {
        super.onBack()
        (activity as? BookingActivity)?.apply {
            if (this.isRoot()) {
                finish()
            } else {
                popFragment()
            }
        }
    }

    /**
     * The store is looked up in viewModel.getNearMe() by the marker's tag; an unmatched tap shows
     * nothing.
     */
    override fun onMarkerClick(p0: Marker): Boolean {
        val store = viewModel.getNearMe().firstOrNull {
            p0.tag == it.storeId
        }

        store?.apply {
            showOneButtonDialog(
                this.storeName,
                "営業時間:\n".plus(this.businessHours.orEmpty()),
                "この店舗で予約する",
                true
            ) {
                it.dismiss()
                (activity as? BookingActivity)?.apply {
                    // A null prefecture is stored as -1 in bookingData.
                    bookingData.prefectureId = store.prefectureId ?: -1

                    bookingData.areaId = store.regionId

                    bookingData.store = Shop(
                        id = store.storeId,
                        name = store.storeName,
                        prefectureId = store.prefectureId
                    )
                    // The store detail is opened only after bookingData holds the prefecture, area
                    // and store.
                    openStoreDetail(store.storeId)
                }
            }
        }
        // Returning true consumes the tap, so the map's default marker behaviour does not run.
        return true
    }
}
