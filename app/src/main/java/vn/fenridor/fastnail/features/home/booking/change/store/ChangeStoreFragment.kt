/*
 * Lists the stores of one area inside BookingChangeDataActivity so the user can move an existing
 * booking to another store. newInstance stores the area id in the arguments, and afterViewCreated
 * loads stores for that area with the booking's services and, for store bookings, its store type.
 * On success it marks the store already in the booking and redraws the list. A tapped store is
 * passed to the activity to show its details, and going back cancels the activity.
 */
package vn.fenridor.fastnail.features.home.booking.change.store

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.FragmentBookStoreBinding
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity
import vn.fenridor.fastnail.features.home.booking.store.store.BookStoreAdapter
import vn.fenridor.fastnail.features.home.booking.store.store.BookStoreViewModel

/**
 * Change store for booking
 */
@AndroidEntryPoint
class ChangeStoreFragment : Hilt_ChangeStoreFragment(R.layout.fragment_book_store) {

    override fun isBackShowBottomNav(): Boolean {
        return false
    }

    override fun isBackWhenCommonError(): Boolean {
        return true
    }

    override fun isShowBottomNav(): Boolean {
        return false
    }

    private val binding by viewBinding(FragmentBookStoreBinding::bind)

    override val viewModel: BookStoreViewModel by viewModels()

    private var adapter: BookStoreAdapter? = null

    override fun afterViewCreated() {
        // Nothing loads if the host is another activity or the arguments are missing.
        val activity = activity as? BookingChangeDataActivity ?: return
        arguments ?: return
        val areaId = requireArguments().getLong(KEY_AREA_ID)
        // storeType stays null unless the activity reports a booking made with a store.
        val storeType = activity.takeIf { it.isBookingWithStore() }?.getBookingData()?.storeType
        val service = activity.getBookingData().services
        // The flow is collected in the activity's lifecycleScope, not the fragment's, so
        // collection follows the activity's lifetime.
        viewModel.getBookingAreas(areaId, storeType, service)
            .onError {
                handleOnApiError(it, true)
            }.onSuccess {
                // Highlight the store that is currently selected in the booking
                (this@ChangeStoreFragment.activity as? BookingChangeDataActivity)?.getBookingData()?.store?.id?.let {
                    // indexOfFirst gives -1 when no listed store matches the booked id, and that
                    // -1 goes to setSelectedPosition unchanged.
                    viewModel.stores.indexOfFirst { item ->
                        item.store?.id == it
                    }.let { index ->
                        adapter?.setSelectedPosition(index)
                    }
                }
                adapter?.notifyDataSetChanged()
            }.launchIn(activity.lifecycleScope)
    }

    override fun initViews() {
        adapter = BookStoreAdapter(viewModel.stores)
        binding.recyclerView.adapter = adapter
    }

    override fun initListeners() {
        super.initListeners()
        // The type argument is ignored, and if an id appears twice, findLast picks the later
        // entry.
        adapter?.onItemClicked = { type, id ->
            viewModel.stores.findLast { it.store?.id == id }?.store?.let {
                (activity as? BookingChangeDataActivity)?.openChangeStoreDetail(it)
            }
        }
        binding.vHeader.onBack = ::onBack
    }

    /**
     * After the base back handling, the host activity ends with RESULT_CANCELED, so nothing is
     * sent back to its caller.
     */
    override fun onBack() {
        super.onBack()
        activity?.apply {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
    companion object {
        private const val KEY_AREA_ID = "key_area_id"

        /**
         * The id becomes the area id that afterViewCreated reads back under KEY_AREA_ID.
         */
        fun newInstance(id: Long): ChangeStoreFragment {
            return ChangeStoreFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_AREA_ID, id)
                }
            }
        }
    }
}
