/*
 * A titled text input that checks its own content and shows one error message under the field.
 * Init reads validation settings and messages from XML, applies input type, hint and length limit
 * to the edit text, then wires the password toggle. isValid picks between two rule sets: the
 * min-length path when iiIsRequireMinLength is set, otherwise the empty, length, email and regex
 * checks, and on failure sets the view's selected state and shows the matching message.
 * handleOnFocusChange and setText switch the edit text between editable while focused and
 * read-only and ellipsized while unfocused, so setText is meant to be paired with the focus
 * handler.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.text.method.TextKeyListener
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.checkRegex
import vn.fenridor.fastnail.arch.extentions.isEmail
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.setMaxLength
import vn.fenridor.fastnail.arch.extentions.showKeyboard
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.ViewInputInfoBinding

class InputInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ValidationView, LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val DEFAULT_MAX_LENGTH = 5000
        private const val DEFAULT_MIN_LENGTH = 0
        /**
         * The password toggle appears only when the input type equals exactly this combination;
         * other password variations do not match.
         */
        private const val TYPE_TEXT_PASSWORD = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
    }

    private var isShowPassword = false
    private val binding: ViewInputInfoBinding by viewBinding(ViewInputInfoBinding::bind)
    private var emptyError = ""
    private var invalidError = ""
    private var overMaxLengthError = ""
    /**
     * Used by both validation paths; the public setMaxLength below does not update it.
     */
    private var maxLength = DEFAULT_MAX_LENGTH
    private var isEmailView = false
    private var isCheckMaxLength = false
    private var isRequireMinLength = false
    private var regex: String? = null
    private var minLength: Int = DEFAULT_MIN_LENGTH
    /**
     * Tracks the input type to restore after focus changes; the password toggle rewrites it.
     */
    private var viewInputType: Int? = null

    init {
        inflate(context, R.layout.view_input_info, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputInfoView)
        isEmailView = typedArray.getBoolean(R.styleable.InputInfoView_iiIsEmailView, false)
        isCheckMaxLength = typedArray.getBoolean(R.styleable.InputInfoView_iiIsCheckMaxLength, false)
        isRequireMinLength = typedArray.getBoolean(R.styleable.InputInfoView_iiIsRequireMinLength, false)
        emptyError = typedArray.getString(R.styleable.InputInfoView_iiEmptyErrorMessage) ?: ""
        overMaxLengthError = typedArray.getString(R.styleable.InputInfoView_iiOverMaxLengthErrorMessage) ?: ""
        invalidError = typedArray.getString(R.styleable.InputInfoView_iiInvalidErrorMessage) ?: ""
        regex = typedArray.getString(R.styleable.InputInfoView_iiRegex)
        minLength = typedArray.getInt(R.styleable.InputInfoView_iiMinLength, DEFAULT_MIN_LENGTH)
        maxLength =
            typedArray.getInteger(R.styleable.InputInfoView_iiMaxLength, DEFAULT_MAX_LENGTH)
        viewInputType =
            typedArray.getInt(R.styleable.InputInfoView_iiViewInputType, InputType.TYPE_CLASS_TEXT)
        with(binding) {
            tvError.isVisible = false
            tvTitle.text = typedArray.getString(R.styleable.InputInfoView_iiTitle)
            // getInt always returns a value here because of its default, so this branch always
            // runs during init.
            viewInputType?.let { edtInputInfo.inputType = it }
            imgDisplayPassword.makeVisible(edtInputInfo.inputType == TYPE_TEXT_PASSWORD)
            // With max-length checking on, the field gets the 5000 default rather than maxLength,
            // so isValid is left to compare the text against maxLength.
            if (isCheckMaxLength) edtInputInfo.setMaxLength(DEFAULT_MAX_LENGTH) else edtInputInfo.setMaxLength(maxLength)
            edtInputInfo.hint = typedArray.getString(R.styleable.InputInfoView_iiHint)
        }
        typedArray.recycle()
        initEdittext()
    }

    override fun isValid(): Boolean {
        if (isRequireMinLength) return validateViewWithMinLength()
        // Plain non-blank text within the length limit passes without touching the error view
        if (getData().isNotEmpty() && getData().isNotBlank() && !isEmailView
            && regex == null && getData().length <= maxLength
        ) return true
        // The messages are ranked: empty first, then over length, then invalid. For example, with
        // the email flag set, "abc" is neither empty nor over 5000, but fails the email check, so
        // invalidError is shown.
        val isEmpty = getData().isEmpty()
        val isOverMaxLength = getData().length > maxLength
        val isInvalid = (isEmailView && getData().isEmail().not())
                || getData().checkRegex(regex).not()
                || getData().isBlank()
        val isError = isEmpty || isOverMaxLength || isInvalid
        with(binding.tvError) {
            text = when {
                isEmpty -> emptyError
                isOverMaxLength -> overMaxLengthError
                isInvalid -> invalidError
                else -> ""
            }
            isVisible = isError
            // Only failures set isSelected; a passing check leaves any earlier selected state
            // until resetSelected runs.
            if (isError) this@InputInfoView.isSelected = true
        }
        return isError.not()
    }

    private fun initEdittext() {
        with(binding) {
            imgDisplayPassword.onClick {
                isShowPassword = !isShowPassword
                imgDisplayPassword.isActivated = isShowPassword
                // Showing the password switches to plain text, hiding it switches back to the
                // password type; the activated state lets the icon reflect which is on.
                viewInputType = if (isShowPassword) InputType.TYPE_CLASS_TEXT else TYPE_TEXT_PASSWORD
                viewInputType?.let { edtInputInfo.inputType = it }
            }
        }
    }

    /**
     * The email flag is ignored on this path; only emptiness, the min to max range, blankness and
     * the regex count.
     */
    private fun validateViewWithMinLength(): Boolean {
        if (getData().isNotEmpty() && getData().isNotBlank()
            && getData().length >= minLength && getData().length <= maxLength
            && regex == null
        ) return true
        val isEmpty = getData().isEmpty()
        // Despite the name, this is true when the text passes: length inside minLength..maxLength,
        // not blank, and matching the regex. For example, with minLength 6 and maxLength 20, "abc"
        // is out of range, so invalidError is shown.
        val isOverMaxLength = getData().length in minLength..maxLength
                && getData().isNotBlank()
                && getData().checkRegex(regex)
        val isError = isEmpty || isOverMaxLength.not()
        with(binding.tvError) {
            text = when {
                isEmpty -> emptyError
                isError -> invalidError
                else -> ""
            }
            isVisible = isError
            if (isError) this@InputInfoView.isSelected = true
        }
        return isError.not()
    }

    internal fun getData(): String = binding.edtInputInfo.text.toString()

    internal fun resetSelected() {
        isSelected = false
        binding.tvError.isVisible = false
    }

    /**
     * Removing the key listener stops typing until handleOnFocusChange restores a listener on
     * focus.
     */
    internal fun setText(text: String?) =
        with(binding.edtInputInfo) {
            setText(text)
            keyListener = null
            ellipsize = TextUtils.TruncateAt.END
        }

    /**
     * Changes only the edit text's limit; the maxLength field used by isValid keeps its attribute
     * value.
     */
    internal fun setMaxLength(maxLength: Int) =
        binding.edtInputInfo.setMaxLength(maxLength)

    internal fun handleOnFocusChange(onFocusChange: (Boolean) -> Unit = {}) =
        with(binding.edtInputInfo) {
            setOnFocusChangeListener { v, hasFocus ->
                onFocusChange(hasFocus)
                if (hasFocus) {
                    setSelection(text?.length ?: 0)
                    resetSelected()
                    ellipsize = null
                    // A fresh key listener is set on each focus to undo the null listener set on
                    // blur or by setText.
                    keyListener =
                        TextKeyListener(TextKeyListener.Capitalize.NONE, false)
                    // Replacing the key listener also changes the view's input type, so the stored
                    // type is applied again after it.
                    viewInputType?.let { inputType = it }
                    context?.showKeyboard(this)
                } else {
                    // Read-only while unfocused; only the password type is applied again, so a
                    // hidden password stays masked.
                    keyListener = null
                    viewInputType?.let {
                        if (it == TYPE_TEXT_PASSWORD) {
                            inputType = it
                        }
                    }
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
        }

    /**
     * Only toggles isEnabled; the validation settings and the error label are left as they are.
     */
    internal fun setEnableInput(isEnableView: Boolean) {
        with(binding.edtInputInfo) {
            isEnabled = isEnableView
        }
    }
}
