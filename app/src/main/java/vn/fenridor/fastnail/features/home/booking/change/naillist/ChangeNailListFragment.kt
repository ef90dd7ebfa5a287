/*
 * Lets the user pick a nail maker for a store while changing a booking. The list is loaded by the
 * store id from the arguments, and the maker already stored in the host
 * BookingChangeDataActivity's booking data is preselected. A tap writes the chosen maker back into
 * that shared booking data. In change-only mode it then returns the data as the activity result
 * and finishes; otherwise it moves on to date selection. If the host is not that activity, a tap
 * only moves the highlight.
 */
package vn.fenridor.fastnail.features.home.booking.change.naillist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import vn.fenridor.fastnail.databinding.FragmentBookingNailListBinding
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity
import vn.fenridor.fastnail.features.home.booking.naillist.BookingNailListAdapter
import vn.fenridor.fastnail.features.home.booking.naillist.BookingNailListViewModel

@AndroidEntryPoint
class ChangeNailListFragment :
    Hilt_ChangeNailListFragment(R.layout.fragment_booking_nail_list) {

    override val viewModel: BookingNailListViewModel by viewModels()

    private val binding: FragmentBookingNailListBinding by viewBinding(FragmentBookingNailListBinding::bind)

    /**
     * Built on first access, from whatever list the view model holds at that moment.
     */
    private val adapterBooking: BookingNailListAdapter by lazy {
        BookingNailListAdapter(viewModel.getNailList()).apply {
            onItemClicked = {
                onNailListClicked(it)
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.vBookingNailListHeader.onBack = { onBack() }
        // Passing -1 matches no maker unless one has id -1, so the booking ends up with a null
        // maker and nothing highlighted.
        binding.btnNoNomination.onClick { onNailListClicked(-1L) }
    }

    override fun afterViewCreated() {
        // Missing arguments fall back to store id -1.
        val storeId = arguments?.getLong(KEY_STORE_ID) ?: -1L
        binding.rvNailList.adapter = adapterBooking
        isChangeOnlyNailList = arguments?.getBoolean(KEY_CHANGE_ONLY_NAIL_LIST, false) ?: false
        viewModel.getNailListByShopId(storeId)
            .onSuccess {
                // Preselect the nail maker already chosen for this booking
                val nailMaker = it.findLast { maker ->
                    (activity as? BookingChangeDataActivity)?.getBookingData()?.nailMaker?.id == maker.id
                }

                // When nothing matches, nailMaker is null and the highlight is cleared with -1.
                // For example, a stored maker id 7 found at index 2 highlights row 2.
                adapterBooking.setSelectedNailMaker(if (it.contains(nailMaker)) it.indexOf(nailMaker) else -1)
            }
            .onError {
                handleOnApiError(it)
            }.launchIn(lifecycleScope)
    }

    override fun onBack() {
        super.onBack()
        val activity = (activity as? BookingChangeDataActivity) ?: return
        // Change-only mode was opened just to edit the maker, so going back cancels the whole
        // activity instead of returning to an earlier step.
        if (isChangeOnlyNailList) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        } else {
            activity.popFragment()
        }
    }

    private var isChangeOnlyNailList: Boolean = false
    private fun onNailListClicked(nailListId: Long) {
        val nailList = viewModel.getNailList()
        // If several makers share the id, the last one is taken.
        val nailMaker = nailList.lastOrNull { it?.id == nailListId }

        adapterBooking.setSelectedNailMaker(if (nailList.contains(nailMaker)) nailList.indexOf(nailMaker) else -1)
        (activity as? BookingChangeDataActivity)?.let {
            // Written before branching, so the result intent and the date step both see the new
            // maker.
            it.getBookingData().nailMaker = nailMaker
            if (isChangeOnlyNailList) {
                activity?.let { activity ->
                    val intent = Intent().apply {
                        // The receiver must read these exact literal keys.
                        putExtra("KEY_CHANGE_NAIL_LIST", it.getBookingData())
                        // The enum ordinal tells the caller which part changed, so reordering the
                        // Type entries changes this value.
                        putExtra("KEY_CHANGE_TYPE", BookingChangeDataActivity.Type.NAIL_LIST.ordinal)
                    }
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            } else {
                it.openChangeDateAfterChooseStore()
            }
        }
    }

    companion object {
        private const val KEY_CHANGE_ONLY_NAIL_LIST = "key_change_only_nail_list"
        private const val KEY_STORE_ID = "key_store_id"
        /**
         * With the default false, a pick continues to the date step rather than finishing the
         * activity.
         */
        fun newInstance(storeId: Long, isChangeOnlyNailList: Boolean = false) =
            ChangeNailListFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_STORE_ID, storeId)
                    putBoolean(KEY_CHANGE_ONLY_NAIL_LIST, isChangeOnlyNailList)
                }
            }
    }
}
