/*
 * Shows a dialog with a wheel of strings and reports the chosen index. newInstance puts the list
 * in the arguments, onCreate copies it into items, and onViewCreated builds the picker and applies
 * any position set through setDefaultPosition. Scrolling updates itemSelectedPosition, and OK
 * passes it to onItemSelected.
 */
package vn.fenridor.fastnail.arch.widgets

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseDialog
import vn.fenridor.fastnail.arch.extentions.convertDpAsFloatToPx
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.extentions.widthScreen
import vn.fenridor.fastnail.databinding.DialogStringPickerBinding

class StringPickerDialog : BaseDialog(R.layout.dialog_string_picker) {
    companion object {
        private const val KEY_LIST_ITEM = "key_list_item"
        private const val DIALOG_PADDING_HORIZONTAL = 15F

        fun newInstance(items: List<String>): StringPickerDialog {
            val dialog = StringPickerDialog()
            val bundle = Bundle()
            bundle.putStringArrayList(KEY_LIST_ITEM, arrayListOf(*items.toTypedArray()))
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun afterViewCreated() {
    }

    private val binding by viewBinding(DialogStringPickerBinding::bind)

    internal var onItemSelected: (Int) -> Unit = {}
    private val items = arrayListOf<String>()
    /**
     * -1 means no position has been chosen yet, either by setDefaultPosition or by scrolling.
     */
    private var itemSelectedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getStringArrayList(KEY_LIST_ITEM)?.let {
            items.clear()
            items.addAll(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDialog()
        // A default set before the view exists is applied here. After this point,
        // setDefaultPosition changes only the value that OK reports and does not move the wheel.
        if (itemSelectedPosition != -1) {
            binding.picker.value = itemSelectedPosition
        }
    }

    private fun initDialog() {
        val stringItems = items.toTypedArray()
        // With an empty list the picker stays unconfigured, but OK still reports index 0.
        if (stringItems.isNotEmpty()) {
            binding.picker.apply {
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                displayedValues = stringItems
                minValue = 0
                // Values map one to one onto displayedValues, so three items give values 0 to 2.
                maxValue = items.size.minus(1)
            }
        }
        binding.picker.setOnValueChangedListener { _, _, newVal ->
            itemSelectedPosition = newVal
        }
        binding.tvCancel.onClick { dismiss() }
        binding.tvOk.onClick {
            // If there is no default and no scroll, the first item (index 0) is reported.
            onItemSelected.invoke(if (itemSelectedPosition != -1) itemSelectedPosition else 0)
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        context?.let { context ->
            dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_dialog)
            dialog?.window?.let { window ->
                window.attributes = window.attributes.apply {
                    // The window width is the screen width minus the 15dp margin, converted to
                    // pixels, on each side.
                    width = context.widthScreen.minus(
                        context.convertDpAsFloatToPx(DIALOG_PADDING_HORIZONTAL) * 2
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as leaving the app, closes the dialog without calling onItemSelected.
        dismiss()
    }

    internal fun setDefaultPosition(newValue: Int) {
        this.itemSelectedPosition = newValue
    }
}
