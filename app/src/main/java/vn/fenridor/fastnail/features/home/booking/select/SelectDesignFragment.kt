/*
 * Fragment in the booking flow that lets the user choose how to pick a nail design: by design, by
 * favorite, without a design, or cancel. The three picking paths first clear any hand and foot
 * design on the host BookingActivity's bookingData, then ask that activity to open the next
 * screen. Cancel only publishes events on EventBus. The header back action and the fragment's own
 * back handling share onBack, which pops this fragment.
 */
package vn.fenridor.fastnail.features.home.booking.select

import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.BackToCatalogEvent
import vn.fenridor.fastnail.arch.bus.event.DoneBookingEvent
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.NailBookingData
import vn.fenridor.fastnail.databinding.FragmentSelectDesignBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity

@AndroidEntryPoint
class SelectDesignFragment : Hilt_SelectDesignFragment(R.layout.fragment_select_design) {

    private val binding by viewBinding(FragmentSelectDesignBinding::bind)

    override fun afterViewCreated() {

    }

    override fun initListeners() {
        super.initListeners()
        binding.apply {
            // The header back action is routed to the same onBack as the fragment's own back
            // handling.
            vHeader.onBack = ::onBack
            btnSelectByDesign.onClick {
                removeNailData()
                (activity as? BookingActivity)?.openChooseDesign()
            }
            btnSelectByFavorite.onClick {
                val baseActivity = activity as? BaseActivity
                baseActivity?.run {
                    // The favorite screen opens only when isShowGuestUserDialog returns false. The
                    // lambda given to it logs the user out through the activity.
                    if (isShowGuestUserDialog {
                            (activity as? BaseActivity)?.logout()
                        }.not()) {
                        removeNailData()
                        (activity as? BookingActivity)?.openChooseDesignFavorite()

                    }
                }

            }
            btnSelectWithoutDesign.onClick {
                removeNailData()
                (activity as? BookingActivity)?.run {
                    // This path skips design screens entirely: it goes straight to store area when
                    // isBookingWithDate is true, otherwise to date selection.
                    if (isBookingWithDate()) {
                        openBookStoreArea()
                    } else {
                        openBookingSelectDate()
                    }
                }
            }
            btnCancel.onClick {
                // DoneBookingEvent is published before BackToCatalogEvent.
                EventBus.publish(DoneBookingEvent())
                EventBus.publish(BackToCatalogEvent())
            }
        }
    }

    /**
     * Resets hand and foot ids to -1 and replaces both NailBookingData objects with new ones, so a
     * design chosen earlier is not carried into the newly chosen path. It does nothing if the host
     * is not a BookingActivity or bookingData is null.
     */
    private fun removeNailData() {
        (activity as? BookingActivity)?.let {
            if (it.bookingData != null) {
                it.bookingData?.run {
                    handId = -1
                    footId = -1
                    handData = NailBookingData()
                    footData = NailBookingData()
                }
            }
        }
    }

    /**
     * The base back handling runs first, then the fragment is popped from the host activity's back
     * stack.
     */
    override fun onBack() {
        super.onBack()
        (activity as? BaseActivity)?.popFragment()
    }

    companion object {
        /**
         * Creates the fragment without setting any arguments.
         */
        fun newInstance(): SelectDesignFragment {
            val fragment = SelectDesignFragment()
            return fragment
        }
    }
}
