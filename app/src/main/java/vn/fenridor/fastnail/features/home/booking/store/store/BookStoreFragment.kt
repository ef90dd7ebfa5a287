/*
 * Shows the shops of one area for the booking flow as a list of area header rows and shop rows.
 * The area id is read from the arguments in onCreate. After the view is created, the view model
 * loads areas for that id, using the service ids held by the hosting BookingActivity. The adapter
 * is built over the view model's stores list, which the view model refills in place, so a success
 * only has to notify the adapter. Tapping a shop stores the area id on the activity's booking data
 * and opens that shop's detail.
 */
package vn.fenridor.fastnail.features.home.booking.store.store

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.FragmentBookStoreBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity

@AndroidEntryPoint
class BookStoreFragment :
    Hilt_BookStoreFragment(R.layout.fragment_book_store) {

    override val viewModel: BookStoreViewModel by viewModels()

    private val binding by viewBinding(FragmentBookStoreBinding::bind)

    private var adapter: BookStoreAdapter? = null
    /**
     * Stays -1 if there are no arguments; with arguments but no id key, Bundle.getLong gives 0.
     */
    private var areaId: Long = -1

    companion object {
        private const val KEY_AREA_ID = "key_area_id"
        private const val KEY_AREA_NAME = "key_area_name"
        /**
         * The name is used only to format the header title; the id drives the load.
         */
        fun newInstance(id: Long, name: String): BookStoreFragment {
            return BookStoreFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_AREA_ID, id)
                    putString(KEY_AREA_NAME, name)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            areaId = it.getLong(KEY_AREA_ID)
        }
    }

    override fun afterViewCreated() {
        // No shop type filter is sent, and services default to an empty list when the host is not
        // a BookingActivity.
        viewModel.getBookingAreas(areaId, null, (activity as? BookingActivity)?.bookingData?.services ?: arrayListOf())
            .onError {
                handleOnApiError(it, true)
            }.onSuccess {
                // The adapter holds the same list instance that onSuccess rebuilt, so a full
                // refresh is enough.
                adapter?.notifyDataSetChanged()
            }.launchIn(lifecycleScope)
    }

    override fun initViews() {
        binding.run {
            adapter = BookStoreAdapter(viewModel.stores)
            recyclerView.adapter = adapter

            // If the arguments are missing, the formatted title gets a null name.
            vHeader.setTitle(getString(R.string.fragment_booking_store_header_title,arguments?.getString(KEY_AREA_NAME)))
        }

    }

    override fun initListeners() {
        super.initListeners()

        // If adapter is still null here, no click handler is attached.
        adapter?.onItemClicked = { itemId, shopId ->
            // Find the clicked shop among the flattened store rows
            val shop = viewModel.stores.lastOrNull { it.store?.id == shopId }?.store
            (activity as? BookingActivity)?.let {
                // Set even when no matching shop is found, in which case nothing is opened.
                it.bookingData.areaId = areaId
                shop?.let { shopObj ->
                    it.openStoreDetail(shopObj.id, shopObj)
                }
            }
        }

        binding.vHeader.onBack = {
            onBack()
        }

    }

    override fun onBack() {
        super.onBack()
        (activity as? BookingActivity)?.popFragment()
    }

    override fun isShowBottomNav(): Boolean {
        return false
    }

    override fun isBackShowBottomNav(): Boolean {
        return false
    }

    override fun isBackWhenCommonError(): Boolean {
        return true
    }

}
