/*
 * Shows the user's profile in a form of ValidationView fields, lets the user edit it and sends the
 * changes back through ProfileViewModel. initViews loads the profile, which fills the fields and
 * seeds three pieces of shared state: genderPos, prefecturePos and calendar. The gender popup, the
 * prefecture popup and the date picker update that state, and updateUserProfile reads it to build
 * the request. The submit button validates every field, asks for confirmation when the email
 * differs from the stored one, then updates. A changed email logs the user out; otherwise the
 * profile event is published and a BookingChangeDataActivity host is finished with RESULT_OK.
 */
package vn.fenridor.fastnail.features.home.booking.change.accountinfo

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.UpdateProfileEvent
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
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.widgets.ValidationView
import vn.fenridor.fastnail.arch.widgets.popup.CustomPopupWindow
import vn.fenridor.fastnail.data.network.request.UpdateUserRequest
import vn.fenridor.fastnail.databinding.FragmentProfileBinding
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity
import vn.fenridor.fastnail.features.home.mypage.profile.ProfileViewModel

@AndroidEntryPoint
class AccountInfoFragment : Hilt_AccountInfoFragment(R.layout.fragment_profile) {

    private val binding by viewBinding(FragmentProfileBinding::bind)

    override val viewModel by viewModels<ProfileViewModel>()

    /**
     * A linked set keeps layout traversal order, so checkValid scrolls to the topmost invalid
     * field. Adding a view that is already present is ignored.
     */
    private val validationViews = linkedSetOf<ValidationView>()
    /**
     * A zero-based index into the gender string array. The request sends it as genderPos + 1.
     */
    private var genderPos = 0
    /**
     * An index into viewModel.getPrefectures(), or -1 when there is no match. On -1,
     * updateUserProfile falls back to viewModel.prefectureId.
     */
    private var prefecturePos = -1
    /**
     * Holds the birthday for both the date picker and the request. Month 0 is January, so it
     * starts at 1990-01-01, and a profile without a birthday sends that date unless the user picks
     * one.
     */
    private val calendar: Calendar by lazy {
        Calendar.getInstance().apply {
            set(CALENDAR_DEFAULT_YEAR, CALENDAR_DEFAULT_MONTH, CALENDAR_DEFAULT_DAY)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.vProfileHeader.makeVisible(true)
        getUserProfile()
    }

    override fun afterViewCreated() {
        // The validation views must be collected before submit is pressed, or checkValid sees an
        // empty set and treats the form as valid.
        getValidationViews(binding.llParent)
        binding.vAccountNumber.setEnableInput(false)
    }

    override fun initListeners() {
        binding.btnSubmit.onClick {
            checkValid()
        }

        binding.vBirthday.onTvContentClicked {
            chooseBirthday()
        }

        binding.vGender.onTvContentClicked {
            handleWhenGenderClicked()
        }

        binding.vPrefectures.onTvContentClicked {
            handleWhenPrefectureClicked()
        }

        binding.vName.handleOnFocusChange()
        binding.vRuby.handleOnFocusChange()
        binding.vCity.handleOnFocusChange()
        binding.vHouseNumber.handleOnFocusChange()
        binding.vMailAddress.handleOnFocusChange()
        // The maximum length (11 with focus, 13 without) is set before setText, so the new limit
        // already applies when the text is put back.
        binding.vPhoneNumber.handleOnFocusChange { focus ->
            binding.vPhoneNumber.also {
                if (focus) {
                    it.setMaxLength(PHONE_NUMBER_MAX_LENGTH)
                    it.setText(binding.vPhoneNumber.getData())
                } else {
                    it.setMaxLength(PHONE_NUMBER_FORMATTED_MAX_LENGTH)
                    it.setText(binding.vPhoneNumber.getData())
                }
            }
        }
        // With focus the field holds the reformat() text within 7 characters. Without focus it
        // holds toFormattedZipCode() text within 8, one character more.
        binding.vZipCode.handleOnFocusChange { focus ->
            binding.vZipCode.also {
                if (focus) {
                    it.setMaxLength(ZIP_CODE_MAX_LENGTH)
                    it.setText(binding.vZipCode.getData().reformat())
                } else {
                    it.setMaxLength(ZIP_CODE_FORMATTED_MAX_LENGTH)
                    it.setText(binding.vZipCode.getData().toFormattedZipCode())
                }
            }
        }
        binding.vProfileHeader.onBack = { onBack() }
    }

    /**
     * Only the text fields are reset. Gender, birthday and prefecture keep their values until the
     * profile response overwrites them.
     */
    private fun resetView() {
        binding.vName.resetSelected()
        binding.vRuby.resetSelected()
        binding.vZipCode.resetSelected()
        binding.vCity.resetSelected()
        binding.vHouseNumber.resetSelected()
        binding.vMailAddress.resetSelected()
        binding.vPhoneNumber.resetSelected()
    }

    /**
     * Walks the tree depth-first. A ValidationView matches the first branch, so it is collected
     * and its own children are not searched.
     */
    private fun getValidationViews(parent: ViewGroup) {
        parent.children.forEach {
            when (it) {
                is ValidationView -> {
                    validationViews.add(it)
                }
                is ViewGroup -> {
                    getValidationViews(it)
                }
                else -> {}
            }
        }
    }

    /**
     * Keeps the first invalid view in set order for scrolling. When every view is valid, an
     * unchanged email updates at once, and a changed one goes through showChangeEmailDialog
     * because a successful email change logs the user out.
     */
    private fun checkValid() {
        // every view is validated, not only those up to the first invalid one
        var isAllValid = true
        var view: ValidationView? = null
        for (validationView in validationViews) {
            val valid = validationView.isValid()
            if (!valid && view == null) {
                view = validationView
            }
            isAllValid = isAllValid && valid
        }
        if (isAllValid) {
            if (viewModel.email == binding.vMailAddress.getData()) {
                updateUserProfile()
            } else {
                showChangeEmailDialog()
            }
        } else {
            (view as? View)?.let {
                binding.scrollView.scrollToView(it)
            }
        }
    }

    /**
     * A new popup is built on each click, opening at genderPos. The chosen index is stored so the
     * next popup and the request use it.
     */
    private fun handleWhenGenderClicked() {
        val items = resources.getStringArray(R.array.fragment_sign_up_gender_selection).toList()
        context?.let {
            val textPopup = CustomPopupWindow(it).also { popup ->
                popup.setVisibleTitle(false)
                popup.setCustomWidth(POP_UP_WINDOW_WIDTH)
                popup.setData(items)
                popup.setDefaultPosition(genderPos)
                popup.onClickItem = { pos ->
                    genderPos = pos
                    binding.vGender.setData(items[pos])
                    popup.dismiss()
                }
            }
            textPopup.show(binding.vGender.getArrowView())
        }
    }

    /**
     * Both the names shown and the item picked come from getPrefectures(), so pos is only correct
     * if that list keeps its order between calls.
     */
    private fun handleWhenPrefectureClicked() {
        context?.let {
            val textPopup = CustomPopupWindow(it).also { popup ->
                popup.setVisibleTitle(false)
                popup.setCustomWidth(POP_UP_WINDOW_WIDTH)
                popup.setData(viewModel.getPrefectures().map { record -> record.name.toString() })
                popup.setDefaultPosition(prefecturePos)
                popup.onClickItem = { pos ->
                    prefecturePos = pos
                    binding.vPrefectures.setData(viewModel.getPrefectures()[pos].name)
                    popup.dismiss()
                }
            }
            textPopup.show(binding.vPrefectures.getArrowView())
        }
    }

    /**
     * The picker opens on calendar's current date, and the listener writes the picked date back
     * into it. The display uses yyyy/MM/dd, while updateUserProfile sends yyyy-MM-dd.
     */
    private fun chooseBirthday() {
        val listener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calendar.set(year, monthOfYear, dayOfMonth)
            binding.vBirthday.setData(calendar.time.formatDateToString("yyyy/MM/dd"))
        }

        context?.let {
            val defaultDialog = DatePickerDialog(it, R.style.DialogStyle, listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // Dates after the current moment cannot be picked.
            defaultDialog.datePicker.maxDate = Date().time
            // The dialog is passed as its own click listener so its built-in handling, which calls
            // the date listener on the positive button, still runs with the new labels.
            defaultDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.ok), defaultDialog)
            defaultDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), defaultDialog)
            defaultDialog.show()
        }
    }

    /**
     * Errors go to handleOnApiError. The flow is collected in lifecycleScope, so collection ends
     * with the fragment's lifecycle.
     */
    private fun getUserProfile() {
        resetView()
        viewModel.getUserProfile()
            .onError { handleOnApiError(it) }
            .onSuccess {
                // A null or unparsable birthday leaves calendar at its current value, which is the
                // 1990-01-01 default on first load.
                it.birthday?.parseStringToDate("yyyy-MM-dd")?.let { date ->
                    calendar.time = date
                }
                // A null prefecture id makes the predicate false for every entry, so the result is
                // -1. An id of 13 matches the first record whose id is 13.
                prefecturePos = viewModel.getPrefectures().indexOfFirst { prefecture ->
                    val id = it.prefecture?.id
                    id != null && prefecture.id == id
                }
                // Gender is stored 1-based and the popup index is 0-based, so a stored 2 selects
                // items[1]. A missing gender gives -1, which leaves the gender view unset below.
                genderPos = (it.gender ?: 0) - 1
                binding.vAccountNumber.setText(it.customerCode)
                binding.vName.setText(it.name)
                binding.vRuby.setText(it.ruby)
                if (!it.birthday.isNullOrEmpty()) binding.vBirthday.setData(calendar.time.formatDateToString("yyyy/MM/dd"))
                binding.vZipCode.setText(it.zipCode?.toFormattedZipCode())
                binding.vCity.setText(it.city)
                binding.vHouseNumber.setText(it.houseNumber)
                binding.vPhoneNumber.setText(it.phone)
                binding.vMailAddress.setText(it.email)
                // A matched id shows the list entry. Otherwise the response's own prefecture name
                // is shown, or the view's default item when that name is null or empty.
                if (prefecturePos != -1) {
                    binding.vPrefectures.setData(viewModel.getPrefectures()[prefecturePos].name)
                } else {
                    if (it.prefecture?.name.isNullOrEmpty()) {
                        binding.vPrefectures.setDefaultItem()
                    } else {
                        binding.vPrefectures.setData(it.prefecture?.name)
                    }
                }
                val items = resources.getStringArray(R.array.fragment_sign_up_gender_selection).toList()
                // A genderPos outside the gender array, such as a gender of 0, null or one past
                // the array size, leaves the gender view unset.
                items.getOrNull(genderPos)?.let { gender -> binding.vGender.setData(gender) }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The text fields have passed validation here, so each !! assumes getData() returns a value; a
     * null would throw.
     */
    private fun updateUserProfile() {
        val request = UpdateUserRequest(
            userId = viewModel.userId,
            name = binding.vName.getData()!!.trim(),
            ruby = binding.vRuby.getData()!!.trim(),
            gender = genderPos + 1,
            birthday = calendar.time.formatDateToString("yyyy-MM-dd"),
            zipCode = binding.vZipCode.getData().reformat(),
            prefectureId = if (prefecturePos != -1) {
                viewModel.getPrefectures()[prefecturePos].id
            } else {
                if (viewModel.prefectureId != -1L) {
                    viewModel.prefectureId
                } else {
                    null
                }
            },
            city = binding.vCity.getData()!!.trim(),
            houseNumber = binding.vHouseNumber.getData()!!.trim(),
            phone = binding.vPhoneNumber.getData(),
            email = binding.vMailAddress.getData()!!.trim()
        )
        viewModel.updateUserProfile(request)
            .onError { handleOnApiError(it) }
            .onSuccess {
                // The new email is compared with viewModel.email. If they differ the host is
                // logged out when it is a BaseActivity, and with any other host nothing happens.
                if (!viewModel.email.equals(request.email)) {
                    (activity as? BaseActivity)?.logout()
                } else {
                    EventBus.publish(UpdateProfileEvent())
                    viewModel.saveUserName(binding.vName.getData()!!.trim())
                    // The alert shows the message_10 string. Its callback finishes the host only
                    // when it is a BookingChangeDataActivity, putting the ACCOUNT_INFO ordinal
                    // under KEY_CHANGE_TYPE so the caller knows what changed.
                    showErrorAlert(message = getString(R.string.message_10)) {
                        activity.let { a ->
                            if (a is BookingChangeDataActivity) {
                                a.setResult(Activity.RESULT_OK, Intent().putExtra("KEY_CHANGE_TYPE", BookingChangeDataActivity.Type.ACCOUNT_INFO.ordinal))
                                a.finish()
                            }
                        }
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Only the first button sends the update. The second button, or cancelling the dialog, leaves
     * the form as it is.
     */
    private fun showChangeEmailDialog() {
        showTwoButtonDialog(
            message = getString(R.string.message_18),
            buttonOne = getString(R.string.ok_japanese),
            buttonTwo = getString(R.string.cancel),
            onClickBtnOne = {
                updateUserProfile()
                it.dismiss()
            },
            onClickBtnTwo = {
                it.dismiss()
            },
            isCancelable = true,
        )
    }

    /**
     * super.onBack runs first. A BookingChangeDataActivity host is then finished with
     * RESULT_CANCELED so its caller sees no change.
     */
    override fun onBack() {
        super.onBack()
        activity.let {
            if (it is BookingChangeDataActivity) {
                it.setResult(Activity.RESULT_CANCELED)
                it.finish()
            }
        }
    }

    companion object {
        fun newInstance(): AccountInfoFragment = AccountInfoFragment()
        private const val CALENDAR_DEFAULT_YEAR = 1990
        private const val CALENDAR_DEFAULT_MONTH = 0
        private const val CALENDAR_DEFAULT_DAY = 1
        private const val POP_UP_WINDOW_WIDTH = 230
        /**
         * A raw zip code is limited to 7 characters and the formatted one to 8. The phone limits
         * below are 11 and 13.
         */
        private const val ZIP_CODE_MAX_LENGTH = 7
        private const val ZIP_CODE_FORMATTED_MAX_LENGTH = 8
        private const val PHONE_NUMBER_MAX_LENGTH = 11
        private const val PHONE_NUMBER_FORMATTED_MAX_LENGTH = 13
    }
}
