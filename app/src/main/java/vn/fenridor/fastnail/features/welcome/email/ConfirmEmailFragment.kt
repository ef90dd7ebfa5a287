/*
 * Shows a sign-up-style profile form, fills it from the profile that the view model loads, and
 * sends the edited values back as an UpdateUserRequest. Choice fields (gender, prefecture,
 * question, mail magazine) open a CustomPopupWindow and keep the chosen index in a position field,
 * and the birthday lives in a shared Calendar. The same position fields and Calendar are read
 * again when the request is built. Submitting first runs every collected ValidationView. Only when
 * all pass is the update sent, and on success HomeActivity is opened. Leaving without a successful
 * update removes the token in onDestroy, and pressing back logs out of Facebook.
 */
package vn.fenridor.fastnail.features.welcome.email

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.facebook.login.LoginManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.formatDateToString
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.parseStringToDate
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.reformat
import vn.fenridor.fastnail.arch.extentions.scrollToView
import vn.fenridor.fastnail.arch.extentions.startActivityWithPushData
import vn.fenridor.fastnail.arch.extentions.toFormattedZipCode
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.widgets.ValidationView
import vn.fenridor.fastnail.arch.widgets.popup.CustomPopupWindow
import vn.fenridor.fastnail.data.model.UserProfile
import vn.fenridor.fastnail.data.network.request.UpdateUserRequest
import vn.fenridor.fastnail.databinding.FragmentSignupBinding
import vn.fenridor.fastnail.features.home.HomeActivity
import vn.fenridor.fastnail.features.welcome.WelcomeActivity

@AndroidEntryPoint
class ConfirmEmailFragment :
    Hilt_ConfirmEmailFragment(R.layout.fragment_signup) {

    companion object {
        /**
         * Calendar months are zero-based, so these three values give a default birthday of 1
         * January 1990.
         */
        private const val CALENDAR_DEFAULT_YEAR = 1990
        private const val CALENDAR_DEFAULT_MONTH = 0
        private const val CALENDAR_DEFAULT_DAY = 1
        private const val POP_UP_WINDOW_WIDTH = 230
        /**
         * The raw limit applies while the field has focus and the formatted limit applies while it
         * does not, so the phone number gets two extra characters and the zip code gets one.
         */
        private const val PHONE_NUMBER_MAX_LENGTH = 11
        private const val PHONE_NUMBER_FORMATTED_MAX_LENGTH = 13
        private const val ZIP_CODE_MAX_LENGTH = 7
        private const val ZIP_CODE_FORMATTED_MAX_LENGTH = 8
        /**
         * When the profile's isMagazine equals this value, the first mail magazine option (index
         * 0) is shown; any other value selects index 1.
         */
        private const val API_FLAG_ON = 1
        fun newInstance() = ConfirmEmailFragment()
    }

    private val binding by viewBinding(FragmentSignupBinding::bind)
    override val viewModel: ConfirmEmailViewModel by viewModels()
    /**
     * getValidationViews fills this set. mutableSetOf keeps insertion order, so checkValid finds
     * the first error in layout traversal order.
     */
    private val validationViews = mutableSetOf<ValidationView>()
    /**
     * Holds an index into the gender string array. The API value is this index plus one (see
     * initUserData and updateUserProfile).
     */
    private var genderPos: Int = 0
    private var prefecturePos: Int = 0
    /**
     * Starts at -1 because no question is chosen yet, and initUserData never sets it from the
     * profile.
     */
    private var questionPos: Int = -1
    private var mailMagazinePos: Int = 0
    /**
     * Becomes true only after a successful update. onDestroy reads it to decide whether to remove
     * the token.
     */
    private var isEmailAdded = false

    /**
     * One Calendar is shared by the date picker, the profile prefill and the request. If the user
     * never picks a date and the profile has no birthday, the request sends 1990-01-01.
     */
    private val calendar: Calendar by lazy {
        Calendar.getInstance().apply {
            set(CALENDAR_DEFAULT_YEAR, CALENDAR_DEFAULT_MONTH, CALENDAR_DEFAULT_DAY)
        }
    }

    override fun afterViewCreated() {
        initUserData()
    }

    override fun initViews() {
        super.initViews()
        // The set must be filled before submit, or checkValid would see no views and treat the
        // form as valid.
        getValidationViews(binding.llParent)
    }

    override fun initListeners() {
        with(binding) {
            vHeader.onBack = ::onBack
            btnSubmit.onClick { checkValid() }
            vBirthday.onTvContentClicked { chooseBirthday() }
            vGender.onTvContentClicked { handleWhenGenderClicked() }
            vPrefectures.onTvContentClicked { handleWhenPrefectureClicked() }
            vQuestion.onTvContentClicked { handleWhenQuestionClicked() }
            vMailMagazine.onTvContentClicked { handleWhenMailMagazineClicked() }
            vName.handleOnFocusChange()
            vRuby.handleOnFocusChange()
            vCity.handleOnFocusChange()
            vHouseNumber.handleOnFocusChange()
            vMailAddress.handleOnFocusChange()
            vPassword.handleOnFocusChange()
            // The limit changes before the text is re-applied, so the current value is set again
            // under the new limit: 11 characters while editing and 13 otherwise.
            vPhoneNumber.handleOnFocusChange { isFocus ->
                if (isFocus) {
                    vPhoneNumber.setMaxLength(PHONE_NUMBER_MAX_LENGTH)
                    vPhoneNumber.setText(binding.vPhoneNumber.getData())
                } else {
                    vPhoneNumber.setMaxLength(PHONE_NUMBER_FORMATTED_MAX_LENGTH)
                    vPhoneNumber.setText(binding.vPhoneNumber.getData())
                }
            }
            // While focused, the zip code shows reformat(), which is the same form
            // updateUserProfile sends, within 7 characters. On blur it shows toFormattedZipCode()
            // within 8 characters.
            vZipCode.handleOnFocusChange { isFocus ->
                if (isFocus) {
                    vZipCode.setMaxLength(ZIP_CODE_MAX_LENGTH)
                    vZipCode.setText(binding.vZipCode.getData().reformat())
                } else {
                    vZipCode.setMaxLength(ZIP_CODE_FORMATTED_MAX_LENGTH)
                    vZipCode.setText(binding.vZipCode.getData().toFormattedZipCode())
                }
            }
        }
    }

    /**
     * Clears the selected state of the text fields before initUserData writes the profile values
     * into them.
     */
    private fun resetView() {
        with(binding) {
            vName.resetSelected()
            vRuby.resetSelected()
            vZipCode.resetSelected()
            vCity.resetSelected()
            vHouseNumber.resetSelected()
            vMailAddress.resetSelected()
            vPhoneNumber.resetSelected()
        }
    }

    // Recursively collects every ValidationView below the given root.
    private fun getValidationViews(rootView: ViewGroup) {
        for (i in 0 until rootView.childCount) {
            val childView = rootView.getChildAt(i)
            // A ValidationView that is also a ViewGroup is collected as a whole and not searched,
            // so validation views nested inside it are not collected.
            if (childView is ViewGroup && childView !is ValidationView) {
                getValidationViews(childView)
            } else if (childView is ValidationView) {
                validationViews.add(childView)
            }
        }
    }

    private fun checkValid() {
        var firstViewWhenError: ValidationView? = null
        var isAllValid = true
        // isValid() is called on every view with no early exit, so each invalid field can mark
        // itself, not only the first one.
        validationViews.forEach { v ->
            val isValid = v.isValid()
            if (firstViewWhenError == null && !isValid) {
                firstViewWhenError = v
            }
            if (!isValid) {
                isAllValid = false
            }
        }
        // The update is sent only when every field passes; otherwise the scroll view moves to the
        // first failing field.
        if (isAllValid) {
            updateUserProfile()
        } else {
            (firstViewWhenError as? View)?.let { binding.scrollView.scrollToView(it) }
        }
    }

    override fun onDestroy() {
        // Runs on every destroy, including configuration changes, unless an update has succeeded.
        if (!isEmailAdded) viewModel.removeToken()
        super.onDestroy()
    }

    private fun handleWhenGenderClicked() {
        val data = resources.getStringArray(R.array.fragment_sign_up_gender_selection).toList()
        val customPopupWindow = context?.let { CustomPopupWindow(it) }?.apply {
            setVisibleTitle(false)
            setCustomWidth(POP_UP_WINDOW_WIDTH)
            setData(data)
            // Opens with the current genderPos highlighted. Picking an item updates both the index
            // and the shown text before the popup closes.
            setDefaultPosition(genderPos)
            onClickItem = { pos ->
                genderPos = pos
                binding.vGender.setData(data[pos])
                dismiss()
            }
        }
        // The popup is anchored to the field's arrow view. Without a context no popup is created,
        // so nothing is shown.
        customPopupWindow?.show(binding.vGender.getArrowView())
    }

    private fun handleWhenPrefectureClicked() {
        val customPopupWindow = context?.let { CustomPopupWindow(it) }?.apply {
            setVisibleTitle(false)
            setCustomWidth(POP_UP_WINDOW_WIDTH)
            setData(viewModel.getPrefectures().map { it.name.toString() })
            setDefaultPosition(prefecturePos)
            // The click handler reads getPrefectures() again by position, which relies on it
            // returning the same order used for the shown names.
            onClickItem = { pos ->
                prefecturePos = pos
                binding.vPrefectures.setData(viewModel.getPrefectures()[pos].name)
                dismiss()
            }
        }
        customPopupWindow?.show(binding.vPrefectures.getArrowView())
    }

    private fun chooseBirthday() {
        // The picker result is written into the shared calendar, so a later submit sends this date
        // as yyyy-MM-dd.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calendar.set(year, monthOfYear, dayOfMonth)
            binding.vBirthday.setData(calendar.time.formatDateToString("yyyy/MM/dd"))
        }
        val datePickerDialog = context?.let {
            DatePickerDialog(
                it,
                R.style.DialogStyle,
                dateSetListener,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
        }
        // Limiting the maximum date to the current time stops a future birthday from being chosen.
        datePickerDialog?.datePicker?.maxDate = Date().time
        // The dialog itself is the button listener, because DatePickerDialog's own positive-button
        // handling is what calls dateSetListener.
        datePickerDialog?.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok),
            datePickerDialog)
        datePickerDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
            datePickerDialog)
        datePickerDialog?.show()
    }

    private fun initUserData() {
        resetView()
        // The flow is started in lifecycleScope, and errors go to handleOnApiError without
        // touching the form.
        viewModel.getUserProfile()
            .onError { handleOnApiError(it) }
            .onSuccess { data: UserProfile ->
                data.birthday?.let { birthday ->
                    parseStringToDate(birthday, "yyyy-MM-dd")?.let { date ->
                        calendar.time = date
                    }
                }
                // indexOfFirst returns -1 when no prefecture id matches, and the prefecture field
                // is then left empty.
                prefecturePos =
                    viewModel.getPrefectures().indexOfFirst { it.id == data.prefecture?.id }
                // The API gender is one-based. For example, 2 maps to index 1, and a null gender
                // gives -1, which leaves the gender field unset.
                genderPos = (data.gender ?: 0) - 1
                with(binding) {
                    vName.setText(data.name)
                    vRuby.setText(data.ruby)
                    if (!data.birthday.isNullOrEmpty()) {
                        vBirthday.setData(calendar.time.formatDateToString("yyyy/MM/dd"))
                    }
                    vZipCode.setText(data.zipCode?.toFormattedZipCode())
                    vCity.setText(data.city)
                    vHouseNumber.setText(data.houseNumber)
                    vPhoneNumber.setText(data.phone)
                    vMailAddress.setText(data.email)
                    if (prefecturePos != -1) {
                        vPrefectures.setData(viewModel.getPrefectures()[prefecturePos].name)
                    }
                    val listData =
                        resources.getStringArray(R.array.fragment_sign_up_gender_selection)
                            .toList()
                    if (genderPos != -1) {
                        vGender.setData(listData[genderPos])
                    }
                    // Only the value 1 selects the first option; for example, 0 or null maps to
                    // index 1.
                    mailMagazinePos =
                        if (data.isMagazine == API_FLAG_ON) 0
                        else 1
                    val listMail =
                        resources.getStringArray(R.array.fragment_sign_up_mail_magazine_selection)
                            .toList()
                    vMailMagazine.setData(listMail[mailMagazinePos])
                }
            }.launchIn(lifecycleScope)
    }

    private fun updateUserProfile() {
        val userId = viewModel.userId
        val userName = binding.vName.getData().trim()
        val ruby = binding.vRuby.getData().trim()
        // This reverses the minus one in initUserData, so index 0 is sent as gender 1.
        val gender = genderPos + 1
        val birthday = calendar.time.formatDateToString("yyyy-MM-dd")
        // The zip code is reduced with reformat() so the request gets the same form the focused
        // field shows.
        val zipCode = binding.vZipCode.getData().reformat()
        val prefectureId = viewModel.getPrefectures()[prefecturePos].id
        val city = binding.vCity.getData().trim()
        val houseNumber = binding.vHouseNumber.getData().trim()
        val phoneNumber = binding.vPhoneNumber.getData()
        val email = binding.vMailAddress.getData().trim()
        val question = binding.vQuestion.getData().trim()
        // The first mail magazine option means subscribed, matching how initUserData maps the API
        // flag.
        val isMailMagazine = mailMagazinePos == 0
        val password = binding.vPassword.getData().trim()
        val request = UpdateUserRequest(
            userId,
            userName,
            ruby,
            gender,
            birthday,
            zipCode,
            prefectureId,
            city,
            houseNumber,
            phoneNumber,
            email,
            password,
            isMailMagazine,
            question
        )
        viewModel.updateUserProfile(request)
            .onError { handleOnApiError(it) }
            .onSuccess {
                // Setting this before the activity finishes keeps onDestroy from removing the
                // token after a successful update.
                isEmailAdded = true
                viewModel.saveUserName(binding.vName.getData().trim())
                // The extra key_from_sign_up = true tells HomeActivity that the user arrived from
                // this form.
                activity?.startActivityWithPushData<HomeActivity> {
                    putExtra("key_from_sign_up", true)
                }
                // Finishing the host activity means back navigation from HomeActivity does not
                // return to this form.
                activity?.finish()
            }.launchIn(lifecycleScope)
    }

    private fun handleWhenMailMagazineClicked() {
        val data =
            resources.getStringArray(R.array.fragment_sign_up_mail_magazine_selection).toList()
        val customPopupWindow = context?.let { CustomPopupWindow(it) }?.apply {
            setVisibleTitle(false)
            setCustomWidth(POP_UP_WINDOW_WIDTH)
            setData(data)
            setDefaultPosition(mailMagazinePos)
            onClickItem = { pos ->
                mailMagazinePos = pos
                binding.vMailMagazine.setData(data[mailMagazinePos])
                dismiss()
            }
        }
        customPopupWindow?.show(binding.vMailMagazine.getArrowView())
    }

    private fun handleWhenQuestionClicked() {
        val customPopupWindow = context?.let { CustomPopupWindow(it) }?.apply {
            setVisibleTitle(false)
            setCustomWidth(POP_UP_WINDOW_WIDTH)
            setData(viewModel.getQuestions().map { it.name.toString() })
            // questionPos is -1 until the user picks a question, so the first popup opens with no
            // default index from a previous choice.
            setDefaultPosition(questionPos)
            onClickItem = { pos ->
                questionPos = pos
                binding.vQuestion.setData(viewModel.getQuestions()[pos].name)
                dismiss()
            }
        }
        customPopupWindow?.show(binding.vQuestion.getArrowView())
    }

    /**
     * The Facebook session is logged out before this fragment is popped from WelcomeActivity. In
     * any other host activity the fragment is not popped here.
     */
    override fun onBack() {
        super.onBack()
        LoginManager.getInstance().logOut()
        (activity as? WelcomeActivity)?.popFragment()
    }
}
