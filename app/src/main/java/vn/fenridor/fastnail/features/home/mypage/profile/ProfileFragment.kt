/*
 * Shows the signed-in user's profile in an editable form and sends the edited values back through
 * ProfileViewModel. getUserProfile fills the fields and seeds the shared state: the calendar,
 * genderPos and prefecturePos. The gender popup, the prefecture popup and the date picker change
 * that state, and updateUserProfile reads it again to build the request. On submit, checkValid
 * checks every ValidationView gathered in afterViewCreated. If the email is unchanged the update
 * is sent at once; otherwise a confirmation dialog comes first, and a successful update then logs
 * the user out.
 */
package vn.fenridor.fastnail.features.home.mypage.profile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.formatDateToString
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.parseStringToDate
import vn.fenridor.fastnail.arch.extentions.reformat
import vn.fenridor.fastnail.arch.extentions.scrollToView
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.showTwoButtonDialog
import vn.fenridor.fastnail.arch.extentions.toFormattedZipCode
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.widgets.ValidationView
import vn.fenridor.fastnail.arch.widgets.popup.CustomPopupWindow
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.data.network.request.UpdateUserRequest
import vn.fenridor.fastnail.databinding.FragmentProfileBinding
import vn.fenridor.fastnail.features.home.HomeActivity
import vn.fenridor.fastnail.features.home.mypage.MyPageContentContainerFragment

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile) {

    companion object {
        private const val POP_UP_WINDOW_WIDTH = 230
        /**
         * Calendar months are 0-based, so these three values give a starting date of 1 January
         * 1990 for the birthday picker.
         */
        private const val CALENDAR_DEFAULT_YEAR = 1990
        private const val CALENDAR_DEFAULT_MONTH = 0
        private const val CALENDAR_DEFAULT_DAY = 1
        /**
         * Each field gets a tighter limit while it is being edited and a looser one when it shows
         * the formatted text: one more character for the zip code and two more for the phone
         * number.
         */
        private const val ZIP_CODE_MAX_LENGTH = 7
        private const val ZIP_CODE_FORMATTED_MAX_LENGTH = 8
        private const val PHONE_NUMBER_MAX_LENGTH = 11
        private const val PHONE_NUMBER_FORMATTED_MAX_LENGTH = 13

        fun newInstance() = ProfileFragment()
    }

    private val binding by viewBinding(FragmentProfileBinding::bind)

    override val viewModel: ProfileViewModel by viewModels()

    /**
     * A mutableSetOf keeps insertion order, so checkValid visits the fields in layout traversal
     * order, and adding the same view twice has no effect.
     */
    private val validationViews = mutableSetOf<ValidationView>()
    /**
     * Shared by the date picker, the profile load and the update request. The request always
     * formats this value, so if no birthday was loaded or picked, the 1990 default is what gets
     * sent.
     */
    private val calendar by lazy {
        Calendar.getInstance().apply {
            set(
                CALENDAR_DEFAULT_YEAR,
                CALENDAR_DEFAULT_MONTH,
                CALENDAR_DEFAULT_DAY
            )
        }
    }
    /**
     * Index into the gender string array. It is -1 when the server gives no gender, and
     * updateUserProfile sends it plus one.
     */
    private var genderPos: Int = 0
    /**
     * Index into viewModel.getPrefectures(). It is -1 when the loaded prefecture id matches no
     * entry, and updateUserProfile then falls back to viewModel.prefectureId.
     */
    private var prefecturePos: Int = 0

    override fun afterViewCreated() {
        getValidationViews(binding.llParent)

        binding.apply {
            vAccountNumber.setEnableInput(false)
            vProfileHeader.makeVisible(false)
        }
    }

    override fun initListeners() {
        binding.apply {
            btnSubmit.onClick { checkValid() }

            vBirthday.onTvContentClicked { chooseBirthday() }
            vGender.onTvContentClicked { handleWhenGenderClicked() }
            vPrefectures.onTvContentClicked { handleWhenPrefectureClicked() }

            vName.handleOnFocusChange()

            vRuby.handleOnFocusChange()

            vCity.handleOnFocusChange()

            vHouseNumber.handleOnFocusChange()

            vMailAddress.handleOnFocusChange()

            // The max length is changed before setText, so the new limit is already in force when
            // the text is rewritten for the focused or unfocused state.
            vPhoneNumber.handleOnFocusChange { isInputFocused ->
                if (isInputFocused) {
                    vPhoneNumber.setMaxLength(PHONE_NUMBER_MAX_LENGTH)
                    vPhoneNumber.setText(binding.vPhoneNumber.getData())
                } else {
                    vPhoneNumber.setMaxLength(PHONE_NUMBER_FORMATTED_MAX_LENGTH)
                    vPhoneNumber.setText(binding.vPhoneNumber.getData())
                }
            }

            // Focus shows the reformatted text under the 7-character limit. Losing focus shows the
            // formatted zip code under the 8-character limit.
            vZipCode.handleOnFocusChange { isInputFocused ->
                if (isInputFocused) {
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
     * Only the text-entry fields are reset. The birthday, gender and prefecture selectors keep
     * their state until the reload sets them.
     */
    private fun resetView() {
        binding.apply {
            vName.resetSelected()
            vRuby.resetSelected()
            vZipCode.resetSelected()
            vCity.resetSelected()
            vHouseNumber.resetSelected()
            vMailAddress.resetSelected()
            vPhoneNumber.resetSelected()
        }
    }

    /**
     * Depth-first walk of the layout. A ValidationView is collected but never descended into, so
     * any ValidationView nested inside another one is not gathered.
     */
    private fun getValidationViews(parent: ViewGroup) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (child is ViewGroup && child !is ValidationView) {
                getValidationViews(child)
            } else if (child is ValidationView) {
                validationViews.add(child)
            }
        }
    }

    /**
     * isValid() is called on every view before the && is evaluated, so every field runs its own
     * check even after a failure. Only the first failing view in traversal order is scrolled to.
     */
    private fun checkValid() {
        var isValid = true
        var firstInValidView: ValidationView? = null
        validationViews.forEach {
            val isEditFormValid = it.isValid()
            if (!isEditFormValid && firstInValidView == null) {
                firstInValidView = it
            }
            isValid = isValid && isEditFormValid
        }

        if (isValid) {
            // If the email matches the one held by the view model, the update is sent directly.
            // Any change goes through showChangeEmailDialog first.
            if (viewModel.email == binding.vMailAddress.getData()) {
                updateUserProfile()
            } else {
                showChangeEmailDialog()
            }
        } else {
            (firstInValidView as? View)?.let { binding.scrollView.scrollToView(it) }
        }
    }

    private fun handleWhenGenderClicked() {
        val listGenderData = resources.getStringArray(R.array.fragment_sign_up_gender_selection)
            .toList()
        context?.let {
            CustomPopupWindow(it).apply {
                setVisibleTitle(false)
                setCustomWidth(POP_UP_WINDOW_WIDTH)
                setData(listGenderData)
                setDefaultPosition(genderPos)
                // The chosen index is saved so the popup opens on it next time and so the request
                // can send it as a 1-based gender code.
                onClickItem = { position ->
                    genderPos = position
                    binding.vGender.setData(listGenderData[position])
                    dismiss()
                }
            }
        }?.show(binding.vGender.getArrowView())
    }

    private fun handleWhenPrefectureClicked() {
        context?.let {
            CustomPopupWindow(it).apply {
                setVisibleTitle(false)
                setCustomWidth(POP_UP_WINDOW_WIDTH)
                setData(viewModel.getPrefectures().map { item -> item.name.toString() })
                setDefaultPosition(prefecturePos)
                // The prefecture list is read again at click time, and the index is kept for
                // building the request and the UserData pushed after a save.
                onClickItem = { position ->
                    prefecturePos = position
                    binding.vPrefectures.setData(viewModel.getPrefectures()[position].name)
                    dismiss()
                }
            }
        }?.show(binding.vPrefectures.getArrowView())
    }

    private fun chooseBirthday() {
        val dateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                calendar.set(year, monthOfYear, dayOfMonth)
                binding.vBirthday.setData(formatDateToString(calendar.time, "yyyy/MM/dd"))
            }

        context?.let {
            val datePickerDialog =
                DatePickerDialog(
                    it,
                    R.style.DialogStyle,
                    dateSetListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            // Dates after the current moment cannot be picked.
            datePickerDialog.datePicker.maxDate = Date().time
            // The dialog itself is the click listener for both buttons, so the relabelled OK still
            // reports the date through dateSetListener.
            datePickerDialog.setButton(
                DialogInterface.BUTTON_POSITIVE, getString(R.string.ok),
                datePickerDialog
            )
            datePickerDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                datePickerDialog
            )
            datePickerDialog.show()
        }
    }

    internal fun getUserProfile() {
        resetView()

        viewModel.getUserProfile()
            .onError(::handleOnApiError)
            .onSuccess {
                // A birthday that is missing or fails to parse leaves the calendar as it was.
                it.birthday?.parseStringToDate("yyyy-MM-dd")?.let { birthday ->
                    calendar.time = birthday
                }

                // indexOfFirst returns -1 when no prefecture id matches, and that includes a null
                // prefecture.
                prefecturePos =
                    viewModel.getPrefectures().indexOfFirst { item -> item.id == it.prefecture?.id }

                // Gender codes from the server are treated as 1-based; 1 maps to popup index 0. A
                // null gender becomes -1, which leaves the gender field unset below.
                genderPos = (it.gender ?: 0) - 1

                binding.apply {
                    vAccountNumber.setText(it.customerCode)
                    vName.setText(it.name)
                    vRuby.setText(it.ruby)

                    // The birthday field is filled only when the server sent a value, although the
                    // calendar is always sent back on update.
                    if (!it.birthday.isNullOrEmpty()) {
                        vBirthday.setData(formatDateToString(calendar.time, "yyyy/MM/dd"))
                    }

                    vZipCode.setText(it.zipCode?.toFormattedZipCode())
                    vCity.setText(it.city)
                    vHouseNumber.setText(it.houseNumber)
                    vPhoneNumber.setText(it.phone)
                    vMailAddress.setText(it.email)

                    // The display falls back in order: the matched list entry, then the server's
                    // own prefecture name, then the selector's default item.
                    if (prefecturePos != -1) {
                        vPrefectures.setData(viewModel.getPrefectures()[prefecturePos].name)
                    } else {
                        if (!it.prefecture?.name.isNullOrEmpty()) {
                            vPrefectures.setData(
                                it.prefecture?.name)
                        } else {
                            vPrefectures.setDefaultItem()
                        }
                    }

                    val listGenderData = resources.getStringArray(R.array.fragment_sign_up_gender_selection)
                        .toList()
                    // getOrNull skips -1 and any out-of-range index. For example, gender 2 gives
                    // genderPos 1, which selects the second array entry.
                    listGenderData.getOrNull(genderPos)?.let { gender -> vGender.setData(gender) }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * getData()!! throws if a field returns null. Name, ruby, city, house number and email are
     * trimmed, and phone is sent as returned.
     */
    private fun updateUserProfile() {
        val userId = viewModel.userId
        val name = binding.vName.getData()!!.trim()
        val ruby = binding.vRuby.getData()!!.trim()
        // The 1-based code is restored from the index: index 1 is sent as 2, and an unset gender
        // (-1) is sent as 0.
        val gender = genderPos.plus(1)
        val birthday = formatDateToString(calendar.time, "yyyy-MM-dd")
        val zipCode = binding.vZipCode.getData().reformat()
        // The prefecture is chosen in order: the selected list entry, then viewModel.prefectureId
        // unless it is -1L, otherwise null.
        val prefectureId =
            if (prefecturePos != -1) {
                viewModel.getPrefectures()[prefecturePos].id
            } else {
                if (viewModel.prefectureId != -1L) {
                    viewModel.prefectureId
                } else {
                    null
                }
            }
        val city = binding.vCity.getData()!!.trim()
        val houseNumber = binding.vHouseNumber.getData()!!.trim()
        val phone = binding.vPhoneNumber.getData()
        val email = binding.vMailAddress.getData()!!.trim()
        val request =
            UpdateUserRequest(
                userId,
                name,
                ruby,
                gender,
                birthday,
                zipCode,
                prefectureId,
                city,
                houseNumber,
                phone,
                email
            )
        viewModel.updateUserProfile(request)
            .onError(::handleOnApiError)
            .onSuccess {
                // After a successful save, the stored user name, the parent container's title and
                // the activity's copy of the profile are updated from the form.
                viewModel.saveUserName(binding.vName.getData()!!.trim())
                (parentFragment as? MyPageContentContainerFragment)?.setTitle(binding.vName.getData()!!.trim())
                (activity as? HomeActivity)?.pushUserProfile(
                    UserData(
                        id = viewModel.userId,
                        birthDay = formatDateToString(calendar.time, "yyyy-MM-dd"),
                        prefectures = viewModel.getPrefectures().getOrNull(prefecturePos)?.let { data ->
                            MasterData(
                                data.id,
                                data.name
                            )
                        }
                    )
                )

                // An email that differs from the view model's stored email logs the user out
                // through BaseActivity. Otherwise message_10 is shown with showErrorAlert.
                if (viewModel.email != request.email) {
                    (activity as? BaseActivity)?.logout()
                } else {
                    val message = getString(R.string.message_10)
                    showErrorAlert(message = message)
                }
            }.launchIn(lifecycleScope)
    }

    private fun showChangeEmailDialog() {
        val message = getString(R.string.message_18)
        val okButton = getString(R.string.ok_japanese)
        val cancelButton = getString(R.string.cancel)
        // Only the OK button sends the update. Cancel just closes the dialog and leaves the form
        // as it is.
        showTwoButtonDialog(
            message = message,
            buttonOne = okButton,
            buttonTwo = cancelButton,
            isAutoDismiss = true,
            onClickBtnOne = {
                updateUserProfile()
                it.dismiss()
            },
            onClickBtnTwo = {
                it.dismiss()
            }
        )
    }
}
