/*
 * A dialog that lets the user pick one MasterData entry by name from a NumberPicker. newInstance
 * puts the list into the fragment arguments, and onCreate copies it back into masterData.
 * onViewCreated then fills the picker and, if setDefaultItem was called beforehand, scrolls to the
 * entry with the same name. Scrolling updates itemSelected, and OK hands it to onItemSelected
 * before dismissing. Callers must set onItemSelected and any default item before the view is
 * created.
 */
package vn.fenridor.fastnail.arch.widgets

import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseDialog
import vn.fenridor.fastnail.arch.extentions.convertDpAsFloatToPx
import vn.fenridor.fastnail.arch.extentions.getWidthScreen
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.databinding.DialogStringPickerBinding

class MasterDataPickerDialog : BaseDialog(R.layout.dialog_string_picker) {

    private val binding by viewBinding(DialogStringPickerBinding::bind)

    /**
     * Null until setDefaultItem is called or the picker is scrolled.
     */
    private var itemSelected: MasterData? = null

    internal var onItemSelected: (itemSelected: MasterData) -> Unit = {}

    private val masterData = ArrayList<MasterData>()

    companion object {
        private const val DIALOG_PADDING_HORIZONTAL = 15f
        private const val KEY_LIST_ITEM = "key_list_item"

        // The list travels through the arguments Bundle, so MasterData must be Parcelable for
        // putParcelableArrayList.
        fun newInstance(masterData: List<MasterData>) = MasterDataPickerDialog().apply {
            val bundle = Bundle()
            bundle.putParcelableArrayList(
                KEY_LIST_ITEM,
                arrayListOf(*masterData.toTypedArray()),
            )
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // A missing key leaves masterData empty, so the picker is never configured.
            getParcelableArrayList<MasterData>(KEY_LIST_ITEM)?.let {
                masterData.apply {
                    clear()
                    addAll(it)
                }
            }
        }
    }

    override fun afterViewCreated() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDialog()
        // Matches by name rather than by object identity, using the first entry whose name equals
        // the default's name.
        itemSelected?.let { binding.picker.value = masterData.indexOfFirst { it?.name == itemSelected?.name } }
    }

    private fun initDialog() {
        val cities = masterData.map { it?.name }
        with(binding.picker) {
            if (cities.toTypedArray().isNotEmpty()) {
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                displayedValues = cities.toTypedArray()
                minValue = 0
                maxValue = cities.size - 1
            }
            // newVal indexes masterData directly because minValue is 0 and displayedValues follow
            // masterData's order.
            setOnValueChangedListener { _, _, newVal ->
                itemSelected = masterData[newVal]
            }
        }

        binding.tvCancel.onClick {
            dismiss()
        }

        binding.tvOk.onClick {
            // Confirming without scrolling falls back to the first entry; an empty list selects
            // nothing.
            (itemSelected ?: masterData.getOrNull(0))?.let { onItemSelected(it) }
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_dialog)
            dialog?.window?.let { window ->
                window.attributes = window.attributes.apply {
                    // The dialog fills the screen width minus DIALOG_PADDING_HORIZONTAL, converted
                    // by convertDpAsFloatToPx, on each side.
                    width = getWidthScreen(it) - DIALOG_PADDING_HORIZONTAL.convertDpAsFloatToPx(it) * 2
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as leaving the screen, closes the dialog, so it is never left showing on
        // return.
        dismiss()
    }

    internal fun setDefaultItem(defaultItem: MasterData?) {
        // Positions the picker only if called before onViewCreated; after that it only changes
        // what OK returns without scrolling.
        itemSelected = defaultItem
    }
}
