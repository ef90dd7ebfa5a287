/*
 * Lists the nail makers of one store during booking and records the user's choice. After the view
 * is created, it loads the list for the store id in its arguments. Once the load succeeds, it
 * attaches an adapter built from the view model's list. A row click or the no-nomination button
 * stores the matching maker, or null, in the booking activity's data. It then highlights that row
 * and moves on to the menu or the date step.
 */
package vn.fenridor.fastnail.features.home.booking.naillist

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.FragmentBookingNailListBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity

@AndroidEntryPoint
class BookingNailListFragment :
    Hilt_BookingNailListFragment(R.layout.fragment_booking_nail_list) {
    private val binding by viewBinding(FragmentBookingNailListBinding::bind)
    override val viewModel: BookingNailListViewModel by viewModels()

    override fun initListeners() {
        super.initListeners()
        binding.vBookingNailListHeader.onBack = ::onBack
        // -1 selects no nail maker
        binding.btnNoNomination.onClick {
            onNailListClicked(-1L)
        }
    }

    override fun afterViewCreated() {
        // This is -1 only when the fragment has no arguments; newInstance always sets them.
        val storeId = arguments?.getLong(KEY_STORE_ID) ?: -1L

        viewModel.getNailListByShopId(storeId)
            .onSuccess {
                binding.rvNailList.adapter = adapterBooking
            }
            .onError { apiError ->
                handleOnApiError(apiError, true)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The adapter is built on first access from the list the view model holds at that moment. Its
     * clicks feed back into onNailListClicked.
     */
    private val adapterBooking: BookingNailListAdapter by lazy {
        BookingNailListAdapter(viewModel.getNailList()).apply {
            onItemClicked = ::onNailListClicked
        }
    }

    override fun onBack() {
        super.onBack()
        (activity as? BookingActivity)?.popFragment()
    }

    private fun onNailListClicked(nailListId: Long) {
        // An id with no match, such as -1 from the no-nomination button, leaves nailMaker null.
        val nailMaker = viewModel.getNailList().findLast { it?.id == nailListId }
        val selectedPosition = if (viewModel.getNailList().contains(nailMaker)) {
            viewModel.getNailList().indexOf(nailMaker)
        } else {
            RecyclerView.NO_POSITION
        }
        adapterBooking.setSelectedNailMaker(selectedPosition)

        (activity as? BookingActivity)?.also { bookingActivity ->
            bookingActivity.bookingData.nailMaker = nailMaker
            // Store bookings go on to the menu, while other bookings skip straight to date
            // selection.
            if (bookingActivity.isBookingWithStore()) {
                bookingActivity.openBookingMenu()
            } else {
                bookingActivity.openBookingSelectDate()
            }
        }
    }

    companion object {
        private const val KEY_STORE_ID = "key_store_id"

        fun newInstance(
            storeId: Long
        ) = BookingNailListFragment().also { fragment ->
            fragment.arguments = Bundle().apply {
                // afterViewCreated reads this value back to load the store's nail makers.
                putLong(KEY_STORE_ID, storeId)
            }
        }
    }
}
