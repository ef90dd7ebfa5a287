/*
 * Shows one nail design enlarged in a dialog fragment built by newInstance from a parcelable Nail.
 * initViews reads that nail and the host activity's store type to fill in the image, price, heart
 * and picture number. initListeners depends on that nail, so a missing argument leaves it unset.
 * Favoriting runs through the view model's Flow in lifecycleScope, and the host learns of results
 * only through the two callback lambdas and the position it assigns.
 */
package vn.fenridor.fastnail.features.home.catalog.zoom

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseDialog
import vn.fenridor.fastnail.arch.extentions.getFinalPrice
import vn.fenridor.fastnail.arch.extentions.getWidthScreen
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.setImageGlide
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.databinding.DialogNailZoomBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailActivity
import vn.fenridor.fastnail.features.home.search.SearchActivity

@AndroidEntryPoint
class NailListZoomDialog : Hilt_NailListZoomDialog(R.layout.dialog_nail_zoom) {

    companion object {
        private const val DELAY_TIME = 100L
        private const val KEY_NAIL = "key_nail"

        /**
         * Use this rather than the constructor. The nail travels in the arguments Bundle and
         * survives fragment recreation, while the callbacks and position set on the instance do
         * not.
         */
        fun newInstance(nail: Nail): NailListZoomDialog {
            val dialog = NailListZoomDialog()
            dialog.arguments = Bundle().apply {
                putParcelable(KEY_NAIL, nail)
            }
            return dialog
        }
    }

    private val binding: DialogNailZoomBinding by viewBinding(DialogNailZoomBinding::bind)
    override val viewModel: NailListZoomViewModel by viewModels()
    private lateinit var nail: Nail
    /**
     * Stays -1 when the host is not one of the listed activities or has no store data, and is
     * passed unchanged to getFinalPrice.
     */
    private var storeType = -1
    internal var onHeartClicked: (pos: Int) -> Unit = {}
    internal var onDialogClicked: (nail: Nail) -> Unit = {}
    /**
     * Set by the host and handed back through onHeartClicked; it stays -1 unless assigned.
     */
    internal var position: Int = -1

    override fun initViews() {
        super.initViews()
        binding.run {

            // Store type comes from whichever host activity opened the dialog
            storeType = when (val _activity = activity) {
                is BookingActivity -> _activity.bookingData.storeType
                is BookingChangeDataActivity -> _activity.getBookingData().storeType
                is CatalogDetailActivity -> _activity.getServiceStore()?.storeType ?: -1
                is SearchActivity -> _activity.storeService?.storeType ?: -1
                else -> -1
            }

            arguments?.let {
                val _nail = it.getParcelable<Nail>(KEY_NAIL)
                _nail?.let {
                    nail = it
                    // Uses the full photo URL, falling back to the thumbnail only when photoUrl
                    // itself is null.
                    imgNail.setImageGlide(if (nail.photoUrl != null) nail.photoUrl?.url
                        else nail.thumbnail?.url)
                    tvMoney.text = getString(R.string.text_money, nail.price?.getFinalPrice(storeType, nail.couponType))
                    imgHeart.isSelected = nail.isFavorite == true
                    tvPictureNumber.text = getString(R.string.text_picture_number, nail.photoCd)
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()

        binding.run {
            llFavorite.onClick {
                // Sends the opposite of the current state: isFavorite true sends 0, and false or
                // null sends 1. nail.isFavorite itself is not changed here.
                viewModel.favoriteNail(nail.id, if (nail.isFavorite != true) 1 else 0)
                    .onSuccess {
                        imgHeart.isSelected = !imgHeart.isSelected
                        onHeartClicked(position)
                        // Waits DELAY_TIME (100 ms) so the toggled heart shows before the dialog
                        // closes. dismissAllowingStateLoss avoids a state-loss exception if the
                        // host saved its state in the meantime.
                        Handler(Looper.getMainLooper()).postDelayed({
                            dismissAllowingStateLoss()
                        }, DELAY_TIME)
                    }
                    .onError {
                        showErrorAlert(message = it.message.toString())
                    }
                    .launchIn(lifecycleScope)
            }

            clParent.onClick {
                onDialogClicked(nail)
            }
        }
    }

    override fun afterViewCreated() {
    }

    override fun onStop() {
        super.onStop()
        // Closes the dialog window whenever the fragment stops, for example when the host leaves
        // the foreground.
        dialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let {
            it.setWindowAnimations(R.style.NailZoomAnimation)
            it.setBackgroundDrawableResource(R.drawable.bg_dialog_zoom)
            // The width is 14/15 of the screen, so 1080 px gives 1008 px. Without a context it
            // falls back to -1 (MATCH_PARENT).
            it.setLayout((it.context?.getWidthScreen()?.times(14)?.div(15)) ?: -1, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
