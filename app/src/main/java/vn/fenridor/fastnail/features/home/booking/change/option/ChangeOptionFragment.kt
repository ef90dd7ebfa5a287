/*
 * Shows a selectable list of nail-off or nail-repair options for one shop inside
 * BookingChangeDataActivity and hands the chosen options back. initViews reads the arguments and
 * builds the adapter over the view model's option list. afterViewCreated then loads the options
 * from the server, restores any preselected items and refreshes the list; it reads isNailOff, so
 * it relies on initViews having run first. On submit, disabled options the user did not select are
 * first passed to the view model. The selection then goes back either as a fragment result or,
 * written into the activity's booking data, as the activity result.
 */
package vn.fenridor.fastnail.features.home.booking.change.option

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
import vn.fenridor.fastnail.data.model.NailOption
import vn.fenridor.fastnail.databinding.FragmentBookingOptionBinding
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity
import vn.fenridor.fastnail.features.home.booking.options.BookingOptionAdapter
import vn.fenridor.fastnail.features.home.booking.options.BookingOptionViewModel

@AndroidEntryPoint
class ChangeOptionFragment : Hilt_ChangeOptionFragment(R.layout.fragment_booking_option) {

    override val viewModel: BookingOptionViewModel by viewModels()
    private val binding by viewBinding(FragmentBookingOptionBinding::bind)

    private var adapter: BookingOptionAdapter? = null
    private var isNailOff: Boolean = false
    private var isShowDefaultItem = false

    override fun initViews() {
        super.initViews()

        // Both flags fall back to false when the fragment has no arguments or lacks the key.
        isShowDefaultItem = arguments?.getBoolean(KEY_SHOW_DEFAULT_ITEM, false) ?: false
        isNailOff = arguments?.getBoolean(KEY_NAIL_OFF, false) ?: false

        binding.vHeader.setTitle(
            if (isNailOff) getString(R.string.fragment_booking_option_nail_off_title)
            else getString(R.string.fragment_booking_option_nail_repair_title)
        )

        // The adapter is not recreated after loading; the success handler below only calls
        // notifyDataSetChanged on this instance.
        this.adapter = BookingOptionAdapter(viewModel.getNailOptions())
        binding.recyclerView.adapter = adapter

        // Runs before any data arrives, so a nail-off screen starts with the button disabled until
        // something is selected.
        handleStatusButtonSubmit()
    }

    override fun afterViewCreated() {
        // A missing shop id is sent as -1.
        val shopId = arguments?.getLong(KEY_SHOP_ID, -1L) ?: -1L

        // Nail-off screens request section 1; nail-repair screens request section 2.
        viewModel.getNailOptionsFromServer(shopId, if (isNailOff) SECTION_NAIL_OFF else SECTION_NAIL_OPTION)
            .onSuccess {
                // The none item is added only when a preselected list was passed and
                // isShowDefaultItem is true, and it is added before the selection is applied.
                arguments?.getParcelableArrayList<NailOption>(KEY_ITEM_SELECTED)?.let {
                    if (isShowDefaultItem) {
                        viewModel.addNoneItem()
                    }
                    viewModel.setSelectedItem(it)
                }
                adapter?.notifyDataSetChanged()

                // Recomputed here because restoring the selection can change whether a nail-off
                // screen may submit.
                handleStatusButtonSubmit()
            }.onError {
                handleOnApiError(it, true)
            }.launchIn(lifecycleScope)
    }

    override fun initListeners() {
        super.initListeners()

        // Assumes initViews already assigned the adapter; otherwise this safe call silently
        // attaches no listener.
        adapter?.onItemSelected = {
            handleStatusButtonSubmit()
        }

        binding.vHeader.onBack = {
            onBack()
        }

        binding.btnSubmit.onClick {
            (activity as? BookingChangeDataActivity)?.apply {
                // When the activity is editing the nail spec, the result goes back to another
                // fragment; otherwise the activity itself returns the booking data.
                if (this.isChangeNailSpec()) {
                    handleChangeFromNailSpec()
                } else {
                    handleChangeOption()
                }
            }
        }
    }

    /**
     * In nail-spec mode only this fragment is popped; otherwise the whole activity closes with
     * RESULT_CANCELED.
     */
    override fun onBack() {
        super.onBack()
        (activity as? BookingChangeDataActivity)?.apply {
            if (this.isChangeNailSpec()) {
                popFragment()
            } else {
                this.setResult(Activity.RESULT_CANCELED)
                this.finish()
            }
        }
    }

    /**
     * The disabled-option update runs inside the Bundle block before the selected list is read, so
     * whatever it changes in the view model is reflected in the sent list. The result key string
     * must match the key the listening fragment registers for, and onBack afterwards pops this
     * fragment.
     */
    private fun handleChangeFromNailSpec() {
        if (isNailOff) {
            activity?.let {
                val fragmentManager = it.supportFragmentManager
                val result = Bundle().apply {
                    updateNailOffsDisabled()
                    putParcelableArrayList("KEY_OPTION_NAIL_OFF", arrayListOf(*viewModel.getNailOptionsSelected().toTypedArray()))
                }
                fragmentManager.setFragmentResult("KEY_OPTION_NAIL_OFF", result)
            }
        } else {
            activity?.let {
                val fragmentManager = it.supportFragmentManager
                val result = Bundle().apply {
                    updateNailOptionsDisabled()
                    putParcelableArrayList("KEY_OPTION_NAIL_OPTION", arrayListOf(*viewModel.getNailOptionsSelected().toTypedArray()))
                }

                fragmentManager.setFragmentResult("KEY_OPTION_NAIL_OPTION", result)
            }
        }
        onBack()
    }

    private fun handleChangeOption() {
        (activity as? BookingChangeDataActivity)?.apply {
            val bookingData = this.getBookingData()
            // Chooses the foot or hand half of the booking from the activity's nail type; both
            // branches differ only in which nailOptions list is replaced.
            if (this.getNailType() == NailType.FOOT.value) {
                val nailOptions = bookingData.footData.nailOptions
                updateNailOptionsDisabled()
                // The list is cleared and refilled in place, so the booking object sent below
                // carries exactly the current selection.
                nailOptions.clear()
                nailOptions.addAll(viewModel.getNailOptionsSelected())
            } else {
                val nailOptions = bookingData.handData.nailOptions
                updateNailOptionsDisabled()
                nailOptions.clear()
                nailOptions.addAll(viewModel.getNailOptionsSelected())
            }
            val intent = Intent()
            intent.putExtra("KEY_CHANGE_OPTION", bookingData)
            // The receiver identifies this change through the ordinal of Type.OPTION, not its
            // name.
            intent.putExtra("KEY_CHANGE_TYPE", BookingChangeDataActivity.Type.OPTION.ordinal)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Each option in the current nail type's disable list whose itemId is missing from the
     * selection is passed to setNailOptionDisableFront. For example, with disabled ids 3 and 5 and
     * selected id 5, only option 3 is passed.
     */
    private fun updateNailOptionsDisabled() {
        (activity as? BookingChangeDataActivity)?.apply {
            val bookingData = this.getBookingData()
            if (this.getNailType() == NailType.FOOT.value) {
                bookingData.footData.nailOptionsDisable.forEach {
                    // The selected list is fetched again for every disabled item, so a
                    // setNailOptionDisableFront call made earlier in the loop can affect later
                    // matches.
                    val item = viewModel.getNailOptionsSelected().firstOrNull { optionSelected -> optionSelected.itemId == it.itemId }
                    if (item == null) {
                        // if nail option unselected ->  this option is "Disabled" , add to front
                        viewModel.setNailOptionDisableFront(it)
                    }
                }
            } else {
                bookingData.handData.nailOptionsDisable.forEach {
                    val item = viewModel.getNailOptionsSelected().firstOrNull { optionSelected -> optionSelected.itemId == it.itemId }
                    if (item == null) {
                        viewModel.setNailOptionDisableFront(it)
                    }
                }
            }
        }
    }

    /**
     * Works like updateNailOptionsDisabled but on the nails-off disable list, and does nothing at
     * all when the selection contains the none item.
     */
    private fun updateNailOffsDisabled() {
        (activity as? BookingChangeDataActivity)?.apply {
            val bookingData = this.getBookingData()
            if (this.getNailType() == NailType.FOOT.value) {
                if (viewModel.getNailOptionsSelected().none { it.isNoneItem }) {
                    bookingData.footData.nailsOffDisable.forEach {
                        val item = viewModel.getNailOptionsSelected().firstOrNull { optionSelected -> optionSelected.itemId == it.itemId }
                        if (item == null) {
                            viewModel.setNailOptionDisableFront(it)
                        }
                    }
                }
            } else {
                if (viewModel.getNailOptionsSelected().none { it.isNoneItem }) {
                    bookingData.handData.nailsOffDisable.forEach {
                        val item = viewModel.getNailOptionsSelected().firstOrNull { optionSelected -> optionSelected.itemId == it.itemId }
                        if (item == null) {
                            viewModel.setNailOptionDisableFront(it)
                        }
                    }
                }
            }
        }
    }

    private fun handleStatusButtonSubmit() {
        // Nail-repair submission is always allowed, even with nothing chosen; nail-off needs at
        // least one selected option.
        binding.btnSubmit.setEnable(!isNailOff || viewModel.getNailOptionsSelected().isNotEmpty())
    }

    companion object {
        private const val SECTION_NAIL_OFF = 1
        private const val SECTION_NAIL_OPTION = 2

        private const val KEY_NAIL_OFF = "NAIL_OFF_KEY"
        private const val KEY_SHOP_ID = "KEY_SHOP_ID"
        private const val KEY_ITEM_SELECTED = "KEY_ITEM_SELECTED"
        private const val KEY_SHOW_DEFAULT_ITEM = "KEY_SHOW_DEFAULT_ITEM"

        /**
         * The selected options are copied into an ArrayList because the Bundle only accepts
         * ArrayList for parcelable lists.
         */
        fun newInstance(id: Long, isNailOff: Boolean, itemSelected: List<NailOption>, isShowDefaultItem: Boolean) =
            ChangeOptionFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_NAIL_OFF, isNailOff)
                    putLong(KEY_SHOP_ID, id)
                    putParcelableArrayList(KEY_ITEM_SELECTED, arrayListOf(*itemSelected.toTypedArray()))
                    putBoolean(KEY_SHOW_DEFAULT_ITEM, isShowDefaultItem)
                }
            }
    }
}
