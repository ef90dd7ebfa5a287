/*
 * Shows the user's bookings, opens a booking's details and runs the cancel flow. Cancelling first
 * fetches the current timestamp, then asks the view model for a cancel type from the booking date.
 * One type opens a confirm dialog that calls the cancel API and reloads the list. Another shows a
 * one-button notice that opens the booking screen for that shop. Reloads and paging update data in
 * the view model, and the fragment then redraws the whole adapter.
 */
package vn.fenridor.fastnail.features.home.mypage.booking

import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.loadMore
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.showOneButtonDialog
import vn.fenridor.fastnail.arch.extentions.showTwoButtonDialog
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.extentions.zipFlows
import vn.fenridor.fastnail.data.model.CancelType
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.data.network.request.CancelBookingRequest
import vn.fenridor.fastnail.databinding.FragmentBookingListBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity

@AndroidEntryPoint
class BookingListFragment : Hilt_BookingListFragment(R.layout.fragment_booking_list) {
    private val binding: FragmentBookingListBinding by viewBinding(FragmentBookingListBinding::bind)
    override val viewModel: BookingListViewModel by viewModels()
    /**
     * Created in initViews; initListeners reaches it through safe calls, so click callbacks are
     * attached only if initViews has already run.
     */
    private var adapter: BookingListAdapter? = null
    override fun initViews() {
        // The adapter is built once from the view model's list; later updates redraw it with
        // notifyDataSetChanged instead of building a new adapter.
        adapter = BookingListAdapter(viewModel.getBookingList())
        binding.recyclerView.adapter = adapter
        handleLoadMore()
    }

    override fun initListeners() {
        super.initListeners()
        adapter?.onClickDetail = { bookingId ->
            val intent = Intent(requireContext(), BookingActivity::class.java)
            intent.putExtra("KEY_ORDER_ID", bookingId)
            startActivity(intent, null)
        }

        // The callback gets the booking id, its date and its shop id; the date decides the cancel
        // type and the shop id is used only by the notice path.
        adapter?.onClickCancel = { bookingId, date, shopId ->
            viewModel.getCurrentTimeStamp()
                .onError {
                    handleOnApiError(it)
                }
                .onSuccess {
                    // The cancel type is read only after the timestamp request succeeds; a type
                    // that is neither of the two values below shows no dialog.
                    val cancelType = viewModel.getCancelType(date)
                    if (cancelType == CancelType.CANCEL_A.value) {
                        val title = getString(R.string.fragment_booking_booked_detail_dialog_cancel_a_title)
                        val btnConfirm = getString(R.string.fragment_booking_booked_detail_dialog_cancel_a_btn_confirm)
                        val btnCancel = getString(R.string.fragment_booking_booked_detail_dialog_cancel_a_btn_cancel)
                        showTwoButtonDialog(
                            title = title,
                            buttonOne = btnConfirm,
                            buttonTwo = btnCancel,
                            onClickBtnOne = { dialog ->
                                dialog.dismiss()
                                viewModel.cancelBooking(bookingId, CancelBookingRequest(cancelType = viewModel.getCancelType(date)))
                                    .onSuccess {
                                        // After a successful cancel, the list is reloaded from the
                                        // first page.
                                        getBookedList()
                                    }
                                    .onError { errorModel ->
                                        handleConsultingTime(errorModel, bookingId)
                                        // The consulting-time handling on the line above runs
                                        // first, so a matching row is flagged and redrawn before
                                        // the generic error handling.
                                        handleOnApiError(errorModel)
                                    }
                                    .launchIn(lifecycleScope)
                            },
                            onClickBtnTwo = {
                                it.dismiss()
                            },
                            isCancelable = true
                        )
                    } else if (cancelType == CancelType.CANCEL_C.value) {
                        val title = getString(R.string.fragment_booking_booked_detail_dialog_cancel_c_title)
                        val content = getString(R.string.fragment_booking_booked_detail_dialog_cancel_c_content)
                        val btnConfirm = getString(R.string.fragment_booking_booked_detail_dialog_cancel_c_btn_confirm)
                        showOneButtonDialog(title, content, btnConfirm) { dialog ->
                            dialog.dismiss()
                            val intent = Intent(requireContext(), BookingActivity::class.java)
                            // The booking screen gets a cancel flag and the shop id here, not an
                            // order id as in the detail path.
                            intent.putExtra("key_is_from_booking_cancel", true)
                            intent.putExtra("KEY_SHOP_ID", shopId)
                            startActivity(intent, null)
                        }
                    }
                }
                .launchIn(lifecycleScope)
        }
    }

    /**
     * Only a consulting-time error changes data: each row whose booked item id equals bookingId
     * gets isFinishConsultingTime set to 1, rows with a null item are skipped, and the whole
     * adapter is redrawn.
     */
    fun handleConsultingTime(errorModel: ErrorModel, bookingId: Long) {
        if (errorModel.isConsultingTime) {
            viewModel.getBookingList().filter {
                it.bookedListItem?.id == bookingId
            }.apply {
                this.map { itemDetailWrapper ->
                    itemDetailWrapper.bookedListItem?.isFinishConsultingTime = 1
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    internal fun getBookedList() {
        // Paging is reset before fetching, so the next loadMore continues from the refreshed first
        // page.
        viewModel.resetPage()
        zipFlows(
            viewModel.getFutureBooking().onError { handleOnApiError(it) },
            viewModel.getPastBooking().onError { handleOnApiError(it) }
        ) { future, past ->
            if (future is FlowResult.Success && past is FlowResult.Success) {
                // Data is passed on only when both the future and the past request succeed; if
                // either fails, its error is reported and the current list is kept.
                viewModel.handleData(future.value, past.value)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun handleLoadMore() {
        with(binding) {
            (recyclerView.layoutManager as LinearLayoutManager).apply {
                // Load the next page once the last item becomes visible
                recyclerView.loadMore(this) { lastItemPosition ->
                    if (lastItemPosition == viewModel.getBookingList().size - 1) {
                        // loadMore can return null, and then the safe-call chain launches nothing.
                        viewModel.loadMore()
                            ?.onSuccess {
                                recyclerView.adapter?.notifyDataSetChanged()
                            }
                            ?.onError {
                                handleOnApiError(it)
                            }
                            ?.launchIn(lifecycleScope)
                    }
                }
            }
        }
    }

    override fun afterViewCreated() {
    }

    companion object {
        /**
         * Takes no arguments, so every instance starts without any booking state.
         */
        fun newInstance(): BookingListFragment {
            return BookingListFragment()
        }
    }
}
