/*
 * A compound input field with a title, a text box, a password-visibility toggle and an error
 * label, all inflated from one layout into this LinearLayoutCompat. The constructor reads every
 * styled attribute once, configures the children and keeps the validation settings in private
 * fields. Callers then use isValid from ValidationView, which checks the text against either the
 * empty/email/regex rules or the min-length/regex rules. On failure it shows the matching error
 * text and sets this view's selected state. Focusing the text box clears both again through
 * resetSelected.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.checkRegex
import vn.fenridor.fastnail.arch.extentions.isEmail
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.setMaxLength
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.ViewLoginEditTextBinding

class LoginEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr), ValidationView {

    /**
     * Every binding access in init comes after the inflate call, because the bound children exist
     * only once the layout is attached to this view.
     */
    private val binding by viewBinding(ViewLoginEditTextBinding::bind)

    /**
     * Starts false to match a field that begins masked, and each toggle tap flips it.
     */
    private var isShowPassword = false
    /**
     * Shown for email, regex or length failures, while emptyError is shown only for empty text;
     * both become "" when the attribute is absent.
     */
    private var textError = ""
    private var emptyError = ""
    /**
     * Null means no pattern rule, and only then can the early-return shortcuts in the validators
     * apply.
     */
    private var regex: String? = null
    private var isEmailView = false
    private var isRequireMinLength = false
    /**
     * Consulted only when isRequireMinLength is true; the default of 0 lets text of any length
     * pass the length check.
     */
    private var minLength = 0

    companion object {
        private const val DEFAULT_MAX_LENGTH = 5_000
        private const val DEFAULT_MIN_LENGTH = 0
        private const val TYPE_TEXT_PASSWORD = 129
    }

    init {
        LinearLayoutCompat.inflate(context, R.layout.view_login_edit_text, this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LoginEditText)
        // A null or blank title hides the label, but the text is still assigned on the next line.
        if (ta.getString(R.styleable.LoginEditText_titleLoginEdt)
                .isNullOrBlank()
        ) binding.tvTitle.visibility = View.GONE
        binding.tvTitle.text = ta.getString(R.styleable.LoginEditText_titleLoginEdt)
        binding.edtInput.apply {
            setMaxLength(
                ta.getInteger(
                    R.styleable.LoginEditText_maxLength, DEFAULT_MAX_LENGTH,
                ),
            )
            hint = ta.getString(R.styleable.LoginEditText_android_hint)
            inputType = ta.getInt(
                R.styleable.LoginEditText_android_inputType, InputType.TYPE_CLASS_TEXT,
            )
        }
        binding.imgDisplayPassword.apply {
            // Reads inputType after it was set from the attribute above, so this line must stay
            // below that block. The toggle appears only when the value equals TYPE_TEXT_PASSWORD
            // exactly; any other combination hides it.
            val condition = binding.edtInput.inputType == TYPE_TEXT_PASSWORD
            makeVisible(condition)
        }
        binding.tvError.visibility = View.GONE
        textError = ta.getString(R.styleable.LoginEditText_textError).orEmpty()
        emptyError = ta.getString(R.styleable.LoginEditText_textEmpty).orEmpty()
        regex = ta.getString(R.styleable.LoginEditText_regex)
        isEmailView = ta.getBoolean(R.styleable.LoginEditText_isEmail, false)
        isRequireMinLength = ta.getBoolean(R.styleable.LoginEditText_isRequireMinLength, false)
        minLength = ta.getInt(R.styleable.LoginEditText_minLength, DEFAULT_MIN_LENGTH)
        // All attribute reads must happen before this recycle.
        ta.recycle()
        initEdittext()
        // The error stays hidden while the user edits and reappears only on the next isValid call.
        binding.edtInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                resetSelected()
            }
        }
    }

    private fun initEdittext() {
        binding.imgDisplayPassword.onClick {
            isShowPassword = !isShowPassword
            binding.imgDisplayPassword.isActivated = isShowPassword
            // Switches between plain text and masked text, which also changes how the text box
            // renders what is already typed.
            binding.edtInput.inputType = when (isShowPassword) {
                true -> InputType.TYPE_CLASS_TEXT
                false -> InputType.TYPE_CLASS_TEXT.or(InputType.TYPE_TEXT_VARIATION_PASSWORD)
            }
        }
    }

    override fun isValid(): Boolean {
        // In min-length mode the email rule is never checked, even when isEmail is set.
        if (isRequireMinLength) return validateViewWithMinLength()
        // Without email or regex rules any non-blank text passes and the error state is left untouched
        if (getText().isNotEmpty() && getText().isNotBlank() && !isEmailView && regex == null) return true
        val isEmpty = getText().isEmpty()
        val isBadEmail = isEmailView && !getText().isEmail()
        // Whitespace-only text fails here whatever checkRegex returns, so "   " gets textError
        // rather than emptyError because it is not empty.
        val badRegex = !getText().checkRegex(regex) || getText().isBlank()
        val isInvalid = isEmpty || isBadEmail || badRegex
        binding.tvError.run {
            // The empty check wins over format errors, so an empty email field shows emptyError.
            this.text = when {
                isEmpty -> emptyError
                isBadEmail || badRegex -> textError
                else -> ""
            }
            // The selected state is only ever set here and cleared in resetSelected, so a later
            // valid result does not clear it.
            if (isInvalid) this@LoginEditText.isSelected = true
            visibility = if (isInvalid) View.VISIBLE else View.GONE
        }
        return !isInvalid
    }

    internal fun getText() = binding.edtInput.text.toString()

    internal fun resetSelected() {
        isSelected = false
        binding.tvError.visibility = View.GONE
    }

    private fun validateViewWithMinLength(): Boolean {
        // Long enough non-blank text passes without a regex and the error state is left untouched
        if (getText().isNotEmpty() && getText().isNotBlank() && getText().length >= minLength && regex == null) return true
        val isEmpty = getText().isEmpty()
        // For example, with minLength 6 the text "abc12" has length 5, so it fails with textError
        // even when the regex matches.
        val hasMinLength = getText().length >= minLength
        val isBadRegex = !getText().checkRegex(regex) || getText().isBlank()
        val isInvalid = isEmpty || !hasMinLength || isBadRegex
        binding.tvError.run {
            this.text = when {
                isEmpty -> emptyError
                !hasMinLength || isBadRegex -> textError
                else -> ""
            }
            if (isInvalid) this@LoginEditText.isSelected = true
            visibility = if (isInvalid) View.VISIBLE else View.GONE
        }
        return !isInvalid
    }

}
