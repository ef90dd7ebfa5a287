/*
 * Shows the nail options of one shop for either removal ("nail off") or repair and hands the
 * chosen ones back through a fragment result on the host activity. The arguments from newInstance
 * set the mode, the shop, the preselected items and whether a none item is added. A server load
 * then fills the view model's list, applies the preselection and refreshes the adapter.
 */
package vn.fenridor.fastnail.features.home.booking.options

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
import vn.fenridor.fastnail.data.model.NailOption
import vn.fenridor.fastnail.databinding.FragmentBookingOptionBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity

@AndroidEntryPoint
class BookingOptionFragment : Hilt_BookingOptionFragment(R.layout.fragment_booking_option) {

    companion object {
        private const val NAIL_OFF_KEY = "nail_off_key"
        private const val SHOP_ID_KEY = "store_id_key"
        private const val KEY_ITEM_SELECTED = "key_item_selected"
        private const val KEY_SHOW_DEFAULT_ITEM = "key_show_default_item"

        /**
         * These section numbers go to the server: nail-off mode asks for section 1 and repair mode
         * for section 2.
         */
        private const val SECTION_NAIL_OPTION = 2
        private const val SECTION_NAIL_OFF = 1

        fun newInstance(
            id: Long,
            isNailOff: Boolean,
            itemSelected: List<NailOption>,
            isShowDefaultItem: Boolean
        ): BookingOptionFragment {
            val fragment = BookingOptionFragment()
            val args = Bundle()
            args.putBoolean(NAIL_OFF_KEY, isNailOff)
            args.putLong(SHOP_ID_KEY, id)
            // The list is wrapped in an ArrayList because the Bundle's parcelable list setter
            // takes only an ArrayList.
            args.putParcelableArrayList(KEY_ITEM_SELECTED, ArrayList(itemSelected))
            args.putBoolean(KEY_SHOW_DEFAULT_ITEM, isShowDefaultItem)
            fragment.arguments = args
            return fragment
        }
    }

    override val viewModel: BookingOptionViewModel by viewModels()
    private val binding by viewBinding(FragmentBookingOptionBinding::bind)
    private var adapter: BookingOptionAdapter? = null
    private var isNailOff = false
    private var isShowDefaultItem = false

    override fun initViews() {
        super.initViews()
        isNailOff = arguments?.getBoolean(NAIL_OFF_KEY, false) ?: false
        isShowDefaultItem = arguments?.getBoolean(KEY_SHOW_DEFAULT_ITEM, false) ?: false
        val typeStr = if (isNailOff) getString(R.string.fragment_booking_option_nail_off_title)
        else getString(R.string.fragment_booking_option_nail_repair_title)
        binding.vHeader.setTitle(typeStr)
        // The adapter gets the view model's option list, and changes made after loading reach the
        // screen through notifyDataSetChanged.
        adapter = BookingOptionAdapter(viewModel.getNailOptions())
        binding.recyclerView.adapter = adapter
        // This sets the submit state right away, from whatever the view model holds before
        // loading.
        handleStatusButtonSubmit()
    }

    override fun afterViewCreated() {
        // When no shop id was passed, the id falls back to -1, and that value is still sent to the
        // server.
        val shopId = arguments?.getLong(SHOP_ID_KEY, -1)?: -1
        viewModel.getNailOptionsFromServer(
            shopId,
            if (isNailOff) {
                SECTION_NAIL_OFF
            } else {
                SECTION_NAIL_OPTION
            }
        ).onSuccess {
            // These steps run only when the preselected list argument exists, so without it the
            // adapter is not refreshed here and the submit state is not rechecked.
            arguments?.getParcelableArrayList<NailOption>(KEY_ITEM_SELECTED)?.also {
                if (isShowDefaultItem) viewModel.addNoneItem()
                viewModel.setSelectedItem(it)
                adapter?.notifyDataSetChanged()
                handleStatusButtonSubmit()
            }
        }.onError {
            handleOnApiError(it, true)
        }.launchIn(lifecycleScope)
    }

    override fun initListeners() {
        super.initListeners()
        // The listener is attached only if initViews has already created the adapter.
        adapter?.run {
            onItemSelected = {
                handleStatusButtonSubmit()
            }
        }
        binding.vHeader.onBack = {
            onBack()
        }
        binding.btnSubmit.onClick {
            // Each mode uses its own result key so the listener can tell removal choices from
            // repair choices, and an option counts as chosen when its quantity is positive or it
            // is marked selected.
            if (isNailOff) {
                activity?.supportFragmentManager?.setFragmentResult(
                    "KEY_OPTION_NAIL_OFF",
                    Bundle().apply {
                        putParcelableArrayList(
                            "KEY_OPTION_NAIL_OFF", ArrayList(viewModel.getNailOptions()
                                .filter { it.quantity > 0 || it.isSelected })
                        )
                    }
                )
            } else {
                activity?.supportFragmentManager?.setFragmentResult(
                    "KEY_OPTION_NAIL_OPTION",
                    Bundle().apply {
                        putParcelableArrayList(
                            "KEY_OPTION_NAIL_OPTION", ArrayList(viewModel.getNailOptions()
                                .filter { it.quantity > 0 || it.isSelected })
                        )
                    }
                )
            }
            // The result is set before the screen closes, so it is posted before this fragment is
            // popped.
            onBack()
        }
    }

    private fun handleStatusButtonSubmit() {
        // In nail-off mode at least one option must be selected before submitting, while repair
        // mode always allows submitting, even with nothing chosen.
        binding.btnSubmit.setEnable(
            if (isNailOff) {
                viewModel.getNailOptionsSelected().isNotEmpty()
            } else true
        )
    }

    override fun onBack() {
        super.onBack()
        (activity as? BookingActivity)?.popFragment()
    }
}
