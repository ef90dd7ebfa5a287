/*
 * Runs the email sign-up form: it gathers every ValidationView under llParent, wires popup and
 * date pickers that store the chosen indices in fields, and reformats phone and zip text on focus
 * changes. On submit, checkValid validates every field and sends a SignUpWithEmailRequest built
 * from the views and stored indices. On success it loads the user, which either returns to booking
 * confirmation or opens HomeActivity. afterViewCreated must collect the views before any submit,
 * or checkValid finds nothing to validate and submits at once.
 */
package vn.fenridor.fastnail.features.welcome.signup

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import java.util.Calendar
import java.util.Date
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.formatDateToString
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.reformat
import vn.fenridor.fastnail.arch.extentions.scrollToView
import vn.fenridor.fastnail.arch.extentions.startActivityWithPushData
import vn.fenridor.fastnail.arch.extentions.toFormattedZipCode
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.widgets.popup.CustomPopupWindow
import vn.fenridor.fastnail.arch.widgets.ValidationView
import vn.fenridor.fastnail.databinding.FragmentSignupBinding
import vn.fenridor.fastnail.data.network.request.SignUpWithEmailRequest
import vn.fenridor.fastnail.features.home.HomeActivity
import vn.fenridor.fastnail.features.welcome.WelcomeActivity

@AndroidEntryPoint
class SignUpFragment : Hilt_SignUpFragment(R.layout.fragment_signup) {
    override val viewModel: SignUpViewModel by viewModels()

    private val binding: FragmentSignupBinding by viewBinding(FragmentSignupBinding::bind)

    /**
     * Filled once by getValidationViews; mutableSetOf keeps insertion order, so the first invalid
     * view found in checkValid is the first one in layout order.
     */
    private val validationViews = mutableSetOf<ValidationView>()

    /**
     * -1 means nothing chosen yet and is passed as the popup's default position; gender_id is this
     * index plus one, so item 0 is sent as 1.
     */
    private var genderPos = -1
    private var questionPos = -1
    private var prefecturePos = -1
    /**
     * Starts at 0 to match the item that initViews shows; welfare is true only while this stays 0.
     */
    private var mailMagazinePos = 0
    /**
     * Starts at 1990-01-01, since Calendar months are zero-based, and is updated by each picked
     * date, so the picker reopens on the last choice.
     */
    private val calendar by lazy {
        Calendar.getInstance().apply {
            set(CALENDAR_DEFAULT_YEAR, CALENDAR_DEFAULT_MONTH, CALENDAR_DEFAULT_DAY)
        }
    }

    /**
     * View collection comes first so validation is ready before listeners can trigger a submit.
     */
    override fun afterViewCreated() {
        getValidationViews(binding.llParent)
        initViews()
        initListeners()
    }

    override fun initViews() {
        // Item 0 is shown by default, in step with mailMagazinePos = 0.
        val data = resources.getStringArray(R.array.fragment_sign_up_mail_magazine_selection)[0]
        binding.vMailMagazine.setData(data)
    }

    override fun initListeners() {
        with(binding) {
            vHeader.onBack = { onBack() }
            btnSubmit.onClick {
                checkValid()
            }

            vBirthday.onTvContentClicked { chooseBirthday() }
            vGender.onTvContentClicked { handleWhenGenderClicked() }
            vPrefectures.onTvContentClicked { handleWhenPrefectureClicked() }
            vQuestion.onTvContentClicked { handleWhenQuestionClicked() }
            vMailMagazine.onTvContentClicked { handleWhenMailMagazineClicked() }
            // These fields use the default focus handling with no extra callback.
            vName.handleOnFocusChange()
            vRuby.handleOnFocusChange()
            vCity.handleOnFocusChange()
            vHouseNumber.handleOnFocusChange()
            vMailAddress.handleOnFocusChange()
            vPassword.handleOnFocusChange()
            // handle phone number formatted
            vPhoneNumber.handleOnFocusChange { hasFocus ->
                with(vPhoneNumber) {
                    // While editing, the shorter limit holds the raw digits; on blur the limit
                    // grows to 13 so the text set back from getData() fits in its display form.
                    if (hasFocus) {
                        setMaxLength(PHONE_NUMBER_MAX_LENGTH)
                        setText(binding.vPhoneNumber.getData())
                    } else {
                        setMaxLength(PHONE_NUMBER_FORMATTED_MAX_LENGTH)
                        setText(binding.vPhoneNumber.getData())
                    }
                }
            }
            // handle zip code formatted
            vZipCode.handleOnFocusChange { hasFocus ->
                with(vZipCode) {
                    // Editing shows the reformat() value within 7 characters; on blur
                    // toFormattedZipCode() is shown, and the limit of 8 leaves room for one extra
                    // character.
                    if (hasFocus) {
                        setMaxLength(ZIP_CODE_MAX_LENGTH)
                        setText(binding.vZipCode.getData().reformat())
                    } else {
                        setMaxLength(ZIP_CODE_FORMATTED_MAX_LENGTH)
                        setText(binding.vZipCode.getData().toFormattedZipCode())
                    }
                }
            }
        }
    }

    /**
     * Depth-first walk; it does not descend into a ValidationView, so views nested inside one are
     * not collected.
     */
    private fun getValidationViews(parent: ViewGroup) {
        parent.forEach { child ->
            if (child is ViewGroup && child !is ValidationView) getValidationViews(child)
            if (child is ValidationView) validationViews.add(child)
        }
    }

    private fun checkValid() {
        var validView: ValidationView? = null
        var allValid = true
        // Every view is checked with no early exit, so each one can show its own error state while
        // the first failing view is still remembered.
        validationViews.forEach {
            val isValid = it.isValid()
            if (!isValid && validView == null) validView = it
            allValid = allValid && isValid
        }
        // If all views are valid the request is sent; otherwise the form scrolls to the first
        // invalid view.
        if (allValid) {
            // Text fields are trimmed, the zip code is sent through reformat(), and prefecture_id
            // comes from the stored popup index looked up in the view model's list.
            viewModel.signUpWithEmail(
                SignUpWithEmailRequest(
                    mail_address = binding.vMailAddress.getData().trim(),
                    name = binding.vName.getData().trim(),
                    ruby = binding.vRuby.getData().trim(),
                    gender_id = genderPos + 1,
                    birthday = binding.vBirthday.getData(),
                    postal_code = binding.vZipCode.getData().reformat(),
                    prefecture_id = viewModel.getPrefectures()[prefecturePos].id,
                    city = binding.vCity.getData().trim(),
                    house_number = binding.vHouseNumber.getData().trim(),
                    phone = binding.vPhoneNumber.getData(),
                    forget_password_question = binding.vQuestion.getData(),
                    forget_password_answer = binding.vPassword.getData(),
                    welfare = mailMagazinePos == 0,
                )
            ).onSuccess {
                // Sign-up success alone does not navigate; the user profile is fetched first.
                getUser()
            }.onError(::handleOnApiError)
                .launchIn(lifecycleScope)
        } else (validView as? View)?.let { binding.scrollView.scrollToView(it) }
    }

    /**
     * Submit is blocked while the user loads and is re-enabled only on error, so a success cannot
     * be followed by a second submit.
     */
    private fun getUser() {
        with(binding) {
            btnSubmit.isClickable = false
            viewModel.getUser().onSuccess {
                (activity as? WelcomeActivity)?.run {
                    pushUserProfile(it)
                    // When the host was opened for an auth error, it reports success back to
                    // booking confirmation instead of opening home.
                    if (isAuthError) setResultToBookingConfirm(true)
                    else {
                        startActivityWithPushData<HomeActivity> {
                            // The extra marks that HomeActivity was reached from sign-up.
                            putExtra("key_from_sign_up", true)
                        }
                        // Finishing the welcome activity keeps back navigation from returning to
                        // the form.
                        activity?.finish()
                    }
                }
            }.onError {
                handleOnApiError(it)
                btnSubmit.isClickable = true
            }.launchIn(lifecycleScope)
        }
    }

    /**
     * Each open rebuilds the list from resources and highlights the current genderPos; a pick
     * stores the index and shows its label.
     */
    private fun handleWhenGenderClicked() {
        val datas = resources.getStringArray(R.array.fragment_sign_up_gender_selection).toList()
        context?.let {
            CustomPopupWindow(it).apply {
                setVisibleTitle(false)
                setCustomWidth(POP_UP_WINDOW_WIDTH)
                setData(datas)
                setDefaultPosition(genderPos)
                onClickItem = { position ->
                    genderPos = position
                    binding.vGender.setData(datas[position])
                    dismiss()
                }
            }
        }?.show(binding.vGender.getArrowView())
    }

    /**
     * Labels come from the view model's prefecture list, and the chosen index is later used to
     * read that list's id on submit.
     */
    private fun handleWhenPrefectureClicked() {
        context?.let {
            CustomPopupWindow(it).apply {
                setVisibleTitle(false)
                setCustomWidth(POP_UP_WINDOW_WIDTH)
                setData(viewModel.getPrefectures().map { it.name.toString() })
                setDefaultPosition(prefecturePos)
                onClickItem = { position ->
                    prefecturePos = position
                    binding.vPrefectures.setData(viewModel.getPrefectures()[prefecturePos].name)
                    dismiss()
                }
            }
        }?.show(binding.vPrefectures.getArrowView())
    }

    /**
     * Works like the prefecture popup but over the view model's questions; only the shown text is
     * sent, not the index.
     */
    private fun handleWhenQuestionClicked() {
        context?.let {
            CustomPopupWindow(it).apply {
                setVisibleTitle(false)
                setCustomWidth(POP_UP_WINDOW_WIDTH)
                setData(viewModel.getQuestions().map { it.name.toString() })
                setDefaultPosition(questionPos)
                onClickItem = { position ->
                    questionPos = position
                    binding.vQuestion.setData(viewModel.getQuestions()[questionPos].name)
                    dismiss()
                }
            }
        }?.show(binding.vQuestion.getArrowView())
    }

    /**
     * The stored index decides the welfare flag sent on submit.
     */
    private fun handleWhenMailMagazineClicked() {
        val datas = resources.getStringArray(R.array.fragment_sign_up_mail_magazine_selection).toList()
        context?.let {
            CustomPopupWindow(it).apply {
                setVisibleTitle(false)
                setCustomWidth(POP_UP_WINDOW_WIDTH)
                setData(datas)
                setDefaultPosition(mailMagazinePos)
                onClickItem = { position ->
                    mailMagazinePos = position
                    binding.vMailMagazine.setData(datas[mailMagazinePos])
                    dismiss()
                }
            }
        }?.show(binding.vMailMagazine.getArrowView())
    }

    // init datetime picker
    private fun chooseBirthday() {
        // Writing to the shared calendar makes the next picker start on this date; the yyyy/MM/dd
        // text is what gets sent as birthday.
        val onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            calendar.set(year, month, day)
            binding.vBirthday.setData(calendar.time.formatDateToString("yyyy/MM/dd"))
        }

        context?.also {
            val datePickerDialog = DatePickerDialog(
                it,
                R.style.DialogStyle,
                onDateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // Dates after the current moment cannot be picked.
            datePickerDialog.datePicker.maxDate = Date().time
            // The dialog acts as its own click listener, so OK commits the date through
            // onDateSetListener and Cancel just closes it.
            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), datePickerDialog)
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), datePickerDialog)
            datePickerDialog.show()
        }
    }

    /**
     * Back from the header or system pops this fragment off the welcome flow.
     */
    override fun onBack() {
        (activity as? WelcomeActivity)?.popFragment()
    }

    companion object {
        private const val POP_UP_WINDOW_WIDTH = 230
        private const val CALENDAR_DEFAULT_YEAR = 1990
        /**
         * Zero is January in java.util.Calendar.
         */
        private const val CALENDAR_DEFAULT_MONTH = 0
        private const val CALENDAR_DEFAULT_DAY = 1

        /**
         * The formatted limits are one and two characters longer than the raw ones, and they apply
         * only while the field is unfocused.
         */
        private const val ZIP_CODE_FORMATTED_MAX_LENGTH = 8
        private const val ZIP_CODE_MAX_LENGTH = 7
        private const val PHONE_NUMBER_MAX_LENGTH = 11
        private const val PHONE_NUMBER_FORMATTED_MAX_LENGTH = 13

        fun newInstance(): SignUpFragment = SignUpFragment()
    }
}
