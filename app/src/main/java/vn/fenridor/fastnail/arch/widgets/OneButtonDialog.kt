/*
 * Shows a dialog with an optional title, a message and one labelled button. newInstance packs the
 * texts and a centering flag into the arguments Bundle, onCreate unpacks them into fields, and
 * initViews copies them onto the bound views. The close icon and every dismissal clear the shared
 * Constant.isShowGlobalError flag. The single button only runs the onClickButtonOne callback that
 * the caller assigns.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseDialog
import vn.fenridor.fastnail.arch.constant.Constant
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.DialogOneButtonBinding

class OneButtonDialog :
    BaseDialog(R.layout.dialog_one_button) {
    /**
     * Filled only in onCreate from the arguments, so initViews throws if the dialog was created
     * without the Bundle that newInstance supplies.
     */
    private lateinit var title: String
    private lateinit var message: String
    private lateinit var buttonOne: String
    private var isMessageCenter = false
    private val binding: DialogOneButtonBinding by viewBinding(DialogOneButtonBinding::bind)
    /**
     * Defaults to a no-op. Pressing the button does not dismiss the dialog, so the callback must
     * close it if that is needed.
     */
    internal var onClickButtonOne: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            title = getString(KEY_TITLE, "")
            message = getString(KEY_MESSAGE, "")
            buttonOne = getString(KEY_BUTTON_ONE, "")
            isMessageCenter = getBoolean(KEY_MESSAGE_CENTER)
        }
    }

    override fun initListeners() {
        dialog?.setCanceledOnTouchOutside(false)
        super.initListeners()
        with(binding) {
            imgClose.onClick {
                // Cleared here and again in onDismiss, which the dismiss call below also reaches
                // through DialogFragment's dismiss listener.
                Constant.isShowGlobalError = false
                dialog?.dismiss()
            }
            btnOne.onClick {
                onClickButtonOne()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        with(binding) {
            // An empty title, which is the newInstance default, hides the title view entirely. For
            // example, newInstance(message = "Saved") shows only the message and the button.
            tvTitle.visibility = if (title.isEmpty()) View.GONE else {
                tvTitle.text = title
                View.VISIBLE
            }
            btnOne.text = buttonOne
            this.tvMessage.text = message
            // Only applied when true; otherwise the message keeps the gravity set in the layout.
            if (isMessageCenter) {
                this.tvMessage.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    override fun afterViewCreated() {
        // Do nothing
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Constant.isShowGlobalError = false
    }

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_MESSAGE = "key_message"
        private const val KEY_BUTTON_ONE = "ley_button_one"
        private const val KEY_MESSAGE_CENTER = ""
        fun newInstance(
            title: String = "",
            message: String = "",
            buttonOne: String = "",
            isMessageCenter: Boolean = false
        ): OneButtonDialog {
            return OneButtonDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_MESSAGE, message)
                    putString(KEY_BUTTON_ONE, buttonOne)
                    putBoolean(KEY_MESSAGE_CENTER, isMessageCenter)
                }
            }
        }
    }
}
