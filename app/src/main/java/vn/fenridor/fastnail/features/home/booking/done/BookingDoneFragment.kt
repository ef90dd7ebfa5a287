/*
 * Shows the completed booking and offers two exits: the detail of the booked order through the
 * hosting BookingActivity, or events on EventBus that lead back to the catalog. The order id
 * arrives only through arguments set by newInstance.
 */
package vn.fenridor.fastnail.features.home.booking.done

import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.BackToCatalogEvent
import vn.fenridor.fastnail.arch.bus.event.DoneBookingEvent
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.FragmentBookingDoneBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity

@AndroidEntryPoint
class BookingDoneFragment : Hilt_BookingDoneFragment(R.layout.fragment_booking_done) {
    companion object {
        private const val KEY_ORDER_ID = "key_order_id"

        /**
         * Use this factory rather than the constructor, because the confirm button reads the order
         * id from these arguments.
         */
        fun newInstance(orderId: Long): BookingDoneFragment {
            val fragment = BookingDoneFragment()
            fragment.arguments = Bundle().apply { putLong(KEY_ORDER_ID, orderId) }
            return fragment
        }
    }

    private val binding: FragmentBookingDoneBinding by viewBinding { FragmentBookingDoneBinding.bind(it) }

    override fun initListeners() {
        super.initListeners()

        binding.btnBookingDoneConfirm.onClick {
            // Falls back to -1 only when arguments is null; a Bundle without the key gives
            // getLong's default of 0. If the host is not a BookingActivity, the click does
            // nothing.
            val orderId = arguments?.getLong(KEY_ORDER_ID) ?: -1L
            (activity as? BookingActivity)?.openBookingBookedDetail(orderId)
        }
        binding.btnBackToHome.onClick {
            EventBus.publish(DoneBookingEvent())
            EventBus.publish(BackToCatalogEvent())
        }
    }

    override fun afterViewCreated() {}
}
