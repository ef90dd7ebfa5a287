/*
 * A confirmation-style dialog with an optional title and message, two labelled buttons and a close
 * icon. newInstance packs the texts and a style flag into the arguments bundle. onCreate copies
 * them into fields, initViews renders them, and initListeners routes button clicks to two
 * callbacks the caller supplies. The buttons do not dismiss the dialog themselves; only the close
 * icon does.
 */
package vn.fenridor.fastnail.arch.widgets

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseDialog
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.DialogTwoButtonBinding

class TwoButtonDialog : BaseDialog(R.layout.dialog_two_button) {

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_MESSAGE = "key_message"
        private const val KEY_BUTTON_ONE = "key_button_one"
        private const val KEY_BUTTON_TWO = "key_button_two"
        private const val KEY_IS_BUTTON_TWO_WHITE = "key_is_button_two_white"

        /**
         * Every parameter defaults to empty or false, and an empty title or message hides that
         * text view. For example, newInstance(message = "Delete?", buttonOne = "No", buttonTwo =
         * "Yes") shows no title row.
         */
        fun newInstance(
            title: String = "",
            message: String = "",
            buttonOne: String = "",
            buttonTwo: String = "",
            isButtonTwoWhite: Boolean = false
        ): TwoButtonDialog {
            val instance = TwoButtonDialog()
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_MESSAGE, message)
            bundle.putString(KEY_BUTTON_ONE, buttonOne)
            bundle.putString(KEY_BUTTON_TWO, buttonTwo)
            bundle.putBoolean(KEY_IS_BUTTON_TWO_WHITE, isButtonTwoWhite)
            instance.arguments = bundle
            return instance
        }
    }

    private val binding: DialogTwoButtonBinding by viewBinding(DialogTwoButtonBinding::bind)

    /**
     * These are set only in onCreate from the arguments. A dialog created without newInstance has
     * null arguments, so these stay uninitialized and initViews throws on first access.
     */
    private lateinit var buttonOne: String

    private lateinit var buttonTwo: String

    private lateinit var message: String

    private lateinit var title: String

    private var isButtonTwoWhite: Boolean = false

    /**
     * The caller assigns these after newInstance. They are not kept in the arguments, so a dialog
     * recreated by the system falls back to these no-op lambdas.
     */
    internal var onClickButtonOne: () -> Unit = {}

    internal var onClickButtonTwo: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(KEY_TITLE, "")
            message = it.getString(KEY_MESSAGE, "")
            buttonOne = it.getString(KEY_BUTTON_ONE, "")
            buttonTwo = it.getString(KEY_BUTTON_TWO, "")
            isButtonTwoWhite = it.getBoolean(KEY_IS_BUTTON_TWO_WHITE, false)
        }
    }

    override fun initListeners() {
        dialog?.setCanceledOnTouchOutside(false)
        super.initListeners()
        binding.imgClose.onClick { dialog?.dismiss() }
        binding.btnOne.onClick { onClickButtonOne.invoke() }
        binding.btnTwo.onClick { onClickButtonTwo.invoke() }
    }

    override fun initViews() {
        super.initViews()
        with(binding.tvTitle) {
            if (title.isEmpty()) {
                visibility = View.GONE
            } else {
                binding.tvTitle.text = title
                visibility = View.VISIBLE
            }
        }

        with(binding.tvMessage) {
            if (message.isEmpty()) {
                visibility = View.GONE
            } else {
                binding.tvMessage.text = message
                visibility = View.VISIBLE
            }
        }

        binding.btnOne.text = buttonOne
        with(binding.btnTwo) {
            // The white style swaps the background and the text colour, but only when a context is
            // available. With the flag false, the layout's own button style stays untouched.
            if (isButtonTwoWhite) {
                this@TwoButtonDialog.context?.apply {
                    background = ContextCompat.getDrawable(this, R.drawable.bg_btn_secondly)
                    setTextColor(ContextCompat.getColor(this, R.color.colorMexicanRed))
                }
            }
            binding.btnTwo.text = buttonTwo
        }
    }

    override fun afterViewCreated() {}
}
