/*
 * Dialog fragment showing an optional title, a message, a close icon and one action button.
 * newInstance packs the texts into the fragment arguments, and onCreate reads them back and builds
 * the view binding. onCreateView only returns that binding's root, so onCreate must run first. The
 * action button only runs onClickButtonOne; closing is left to the close icon or to that callback.
 */
package vn.fenridor.fastnail.Controllers.Com.item

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import vn.fenridor.fastnail.Extentions.onClick
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.databinding.OnebuttonDialogBinding

class OneButtonDialog(layoutId: Int) :  DialogFragment(layoutId){
    /**
     * No-argument form the framework uses when it recreates the fragment; it uses the same layout
     * id that newInstance passes.
     */
    constructor() : this(R.layout.onebutton_dialog)
    private lateinit var title: String
    private lateinit var message: String
    private lateinit var buttonOne: String
    private var isMessageCenter = false
    private lateinit var binding : OnebuttonDialogBinding
    /**
     * Plain field, not kept in arguments, so it must be set on the instance after newInstance; it
     * defaults to doing nothing.
     */
    internal var onClickButtonOne: () -> Unit = {}
    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_MESSAGE = "key_message"
        private const val KEY_BUTTON_ONE = "ley_button_one"
        private const val KEY_MESSAGE_CENTER = ""

        fun newInstance(title:String = "" ,message: String = "", buttonOne: String = "", isMessageCenter:Boolean = false ): OneButtonDialog{
            val dialog = OneButtonDialog(R.layout.onebutton_dialog)
            val bundle = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_MESSAGE, message)
                putString(KEY_BUTTON_ONE, buttonOne)
                putBoolean(KEY_MESSAGE_CENTER, isMessageCenter)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let{
            this.title = it.getString(KEY_TITLE, "")
            this.message = it.getString(KEY_MESSAGE, "")
            this.buttonOne = it.getString(KEY_BUTTON_ONE, "")
            this@OneButtonDialog.isMessageCenter = it.getBoolean(KEY_MESSAGE_CENTER)
        }
        binding = OnebuttonDialogBinding.inflate(layoutInflater)
        // An empty title hides the title view entirely, e.g. newInstance(message = "Done") shows
        // only the message and the buttons.
        binding.tvTitle.visibility = if (title.isEmpty()) {
            View.GONE
        } else {
            binding.tvTitle.text = title
            View.VISIBLE
        }
        binding.btnOne.text = buttonOne
        binding.tvMessage.text = message

        // Only the centred case changes gravity; otherwise the layout's own gravity stays.
        if(isMessageCenter) {
            binding.tvMessage.gravity = Gravity.CENTER_HORIZONTAL
        }

        // Taps outside the dialog do not close it.
        dialog?.setCanceledOnTouchOutside(false)
        binding.imgClose.onClick {
            dialog?.dismiss()
        }
        binding.btnOne.onClick {
            onClickButtonOne.invoke()
        }
    }

    // Show the view that was configured in onCreate
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }
}
