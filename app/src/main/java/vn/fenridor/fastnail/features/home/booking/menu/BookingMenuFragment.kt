/*
 * Lets the user pick hand and foot nail services for a booking and chooses the next booking step.
 * On view creation it loads the services through the view model, passing the host activity's store
 * type when booking with a store, and only on success attaches the two adapters, which read the
 * view model's hand and foot lists. Item clicks and setup re-evaluate the Next button. Pressing
 * Next rewrites the activity's booking service ids from the selections and routes to design, store
 * area or date selection. Loading, the Next button and routing all need the host to be
 * BookingActivity and otherwise do nothing.
 */
package vn.fenridor.fastnail.features.home.booking.menu

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.StoreType
import vn.fenridor.fastnail.databinding.FragmentBookingMenuBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity
import vn.fenridor.fastnail.features.home.booking.NailServiceType

@AndroidEntryPoint
class BookingMenuFragment : Hilt_BookingMenuFragment(R.layout.fragment_booking_menu) {
    companion object {
        fun newInstance() = BookingMenuFragment()

        // Service ids that lead to the design selection step
        private const val HAND_GEL = 1
        private const val FOOT_GEL = 4
    }

    private val binding by viewBinding(FragmentBookingMenuBinding::bind)
    override val viewModel: BookingMenuViewModel by viewModels()

    /**
     * Built lazily on first access, which happens in the load's success callback. isJrShopType is
     * set only when booking with a store whose type equals TYPE_JUNIOR.
     */
    private val handServicesAdapter by lazy {
        BookingMenuServicesAdapter(viewModel.getHandServices()).apply {
            val activity = activity as? BookingActivity
            if (activity?.isBookingWithStore() == true) {
                if (activity.bookingData.storeType == StoreType.TYPE_JUNIOR.value) {
                    isJrShopType = true
                }
            }

            onItemClicked = {
                updateNextButtonState()
            }
        }
    }
    /**
     * Same setup as the hand adapter; a click on either adapter refreshes the Next button.
     */
    private val footServicesAdapter by lazy {
        BookingMenuServicesAdapter(viewModel.getFootServices()).apply {
            val activity = activity as? BookingActivity
            if (activity?.isBookingWithStore() == true) {
                if (activity.bookingData.storeType == StoreType.TYPE_JUNIOR.value) {
                    isJrShopType = true
                }
            }

            onItemClicked = {
                updateNextButtonState()
            }
        }
    }

    override fun afterViewCreated() {
        initData()
        // Runs before the adapters are attached, so the button state comes from whatever the view
        // model lists hold before the load finishes.
        updateNextButtonState()
    }

    private fun initData() {
        (activity as? BookingActivity)?.apply {
            viewModel.setBookingWithDesign(isBookingWithDesign())
            // A null store type is sent when not booking with a store. The flow is launched in the
            // view lifecycle scope, so collection ends when the view is destroyed.
            viewModel.getBookingServices(
                if (isBookingWithStore()) {
                    bookingData.storeType
                } else {
                    null
                }
            ).onSuccess {
                binding.rvHandServices.adapter = handServicesAdapter
                binding.rvFootServices.adapter = footServicesAdapter
            }.onError {
                handleOnApiError(it, true)
            }.launchIn(this@BookingMenuFragment.viewLifecycleOwner.lifecycleScope)
        }

    }

    override fun initListeners() {
        super.initListeners()
        binding.apply {
            vBookingMenuHeader.onBack = {
                onBack()
            }

            btnBookingMenuNext.onClick {
                (activity as? BookingActivity)?.apply bookingActivity@{
                    bookingData.apply {
                        // With a design, the list starts with HAND/FOOT marker values for each
                        // designed side and the selected ids are appended. For example, a hand
                        // design with ids 1 and 4 selected gives [HAND.value, 1, 4]. Without a
                        // design, only the selected ids remain.
                        if (this@bookingActivity.isBookingWithDesign()) {
                            val designServices = mutableListOf<Int>().apply {
                                if (isHandDesign()) {
                                    add(NailServiceType.HAND.value)
                                }
                                if (isFootDesign()) {
                                    add(NailServiceType.FOOT.value)
                                }
                            }
                            services.clear()
                            services.addAll(designServices)
                        } else {
                            services.clear()
                        }
                        services.addAll(
                            mutableListOf(
                                viewModel.getHandServices().filter { it.isSelected },
                                viewModel.getFootServices().filter { it.isSelected },
                            ).flatten()
                                .map { service -> service.serviceId }
                        )
                    }

                    // A gel id (1 or 4) outside a design booking goes to design selection. For
                    // example, services [4] with no design opens design selection. Otherwise a
                    // date or design booking opens the store area and the rest open date
                    // selection.
                    if ((bookingData.services.contains(HAND_GEL) || bookingData.services.contains(FOOT_GEL)) && !isBookingWithDesign()) {
                        openSelectDesign()
                    } else if (isBookingWithDate() || isBookingWithDesign()) {
                        openBookStoreArea()
                    } else {
                        openBookingSelectDate()
                    }
                }
            }
        }
    }

    override fun onBack() {
        super.onBack()

        val bookingActivity = activity as? BookingActivity
        // Store bookings return to the previous fragment; otherwise the whole activity is
        // finished.
        if (bookingActivity?.isBookingWithStore() == true) {
            bookingActivity.popFragment()
        } else {
            activity?.finish()
        }
    }

    fun updateNextButtonState() {
        binding.apply {
            (activity as? BookingActivity)?.let {
                val isBookingWithDesign = it.isBookingWithDesign()
                // Enabled when either list has a selection, or for any design booking, since the
                // design markers alone can fill the service list.
                btnBookingMenuNext.setEnable(
                    viewModel.getHandServices().any { it.isSelected } ||
                            viewModel.getFootServices().any { it.isSelected } || isBookingWithDesign
                )
            }
        }
    }
}
