/*
 * Shows the settings list from the view model in a RecyclerView and sends each switch change to
 * the view model, putting the switch back when the update fails. The item at
 * DEVICE_NOTIFICATION_ITEM_POSITION is handled apart: turning it on while notifications are off
 * never reaches the API and instead asks for POST_NOTIFICATIONS on Android 13+ or shows a dialog
 * leading to the app's system settings page. initViews loads the settings and attaches the adapter
 * only after they arrive, and onResume clears the notification item again while notifications stay
 * off. All paths read and write the same viewModel.settingItems list that the adapter binds from.
 */
package vn.fenridor.fastnail.features.home.other.setting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.showOneButtonDialog
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.databinding.FragmentOtherSettingBinding
import vn.fenridor.fastnail.features.home.other.OtherActivity

@AndroidEntryPoint
class OtherSettingFragment : Hilt_OtherSettingFragment(R.layout.fragment_other_setting) {

    private val binding: FragmentOtherSettingBinding by viewBinding(FragmentOtherSettingBinding::bind)
    override val viewModel: OtherSettingViewModel by viewModels()
    /**
     * Created as a field initializer because the Activity Result API needs registration before the
     * fragment is started. On denial it offers the same settings-page dialog used below for older
     * Android versions.
     */
    private var pushNotificationLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                showOneButtonDialog(
                    message = getString(R.string.dialog_open_notification_permission_message),
                    buttonText = getString(R.string.dialog_open_notification_permission_setting)
                ) { dialog ->
                    dialog.dismiss()
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // If the fragment is no longer attached, activity is null and the intent
                        // is started without a package URI.
                        activity?.packageName?.let {
                            data = Uri.fromParts("package", it, null)
                        }
                    }
                    startActivity(intent)
                }
            }
        }
    /**
     * Built on first access, which happens either when settings load in initViews or in onResume,
     * and it binds straight from viewModel.settingItems.
     */
    private val adapter by lazy {
        OtherSettingAdapter(viewModel.settingItems).apply {
            onItemSwitch = onItemSwitch@{ position, isChecked ->
                // Check if the user try to turn on push notification
                if (position == DEVICE_NOTIFICATION_ITEM_POSITION && isChecked) {
                    if (activity is BaseActivity && (activity as BaseActivity).areNotificationsEnabled().not()) {
                        // Instead of turning on the push notification, show a dialog to turn on from the device settings screen.
                        notifyItemChanged(position)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // On Android 13+ nothing is shown when the permission is already
                            // granted, even though notifications are off.
                            if (!isPermission()) {
                                pushNotificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        } else {
                            showOneButtonDialog(
                                message = getString(R.string.dialog_open_notification_permission_message),
                                buttonText = getString(R.string.dialog_open_notification_permission_setting)
                            ) { dialog ->
                                dialog.dismiss()
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    activity?.packageName?.let {
                                        data = Uri.fromParts("package", it, null)
                                    }
                                }
                                startActivity(intent)
                            }
                        }
                        // Leaves the lambda so no update request is sent for a switch that could
                        // not take effect.
                        return@onItemSwitch
                    }
                }

                // Both error callbacks go to the three-argument handleOnApiError, which restores
                // the previous switch state.
                viewModel.updateOtherSetting(position, isChecked)
                    .onError(
                        {
                            handleOnApiError(it, position, isChecked)
                        },
                        {
                            handleOnApiError(it, position, isChecked)
                        }
                    )
                    .launchIn(lifecycleScope)
            }
        }
    }

    override fun afterViewCreated() {
        // Do nothing
    }

    override fun initViews() {
        super.initViews()

        binding.rvOtherSetting.setHasFixedSize(true)

        viewModel.getOtherSetting()
            .onSuccess {
                // Check the push notification permission.
                if (
                    ((activity is BaseActivity && (activity as BaseActivity).areNotificationsEnabled().not()) ||
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !isPermission())
                        )
                ) {
                    // isChecked is stored as an Int with 0 meaning off; it is set before the
                    // adapter is attached so the first bind already shows the item off.
                    viewModel.settingItems[DEVICE_NOTIFICATION_ITEM_POSITION].isChecked = 0
                }
                // Attached only here, so on a failed load the list stays empty and only the error
                // is shown.
                binding.rvOtherSetting.adapter = adapter
            }.onError { e ->
                handleOnApiError(e, true)
            }.launchIn(lifecycleScope)
    }

    override fun initListeners() {
        super.initListeners()
        binding.vOtherSettingHeader.onBack = {
            onBack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs again when the user comes back from the system settings page; it only ever turns
        // the item off and never turns it back on.
        if (activity is BaseActivity && (activity as BaseActivity).areNotificationsEnabled().not()) {
            viewModel.settingItems[DEVICE_NOTIFICATION_ITEM_POSITION].isChecked = 0
            adapter.notifyItemChanged(DEVICE_NOTIFICATION_ITEM_POSITION)
        }
    }

    override fun onBack() {
        super.onBack()
        if (activity is OtherActivity) {
            (activity as OtherActivity).popFragment()
        }
    }

    /**
     * Implement the ability to show an error dialog
     * if there is any network error related to the API response.
     *
     * @param errorModel: The error model.
     */
    fun handleOnApiError(errorModel: ErrorModel, position: Int, isChecked: Boolean) {
        // Shows the error through the base class overload, then stores the opposite of the
        // requested state: a failed attempt to switch on (true) stores 0.
        handleOnApiError(errorModel)
        // Change back the item switch based on the API result.
        viewModel.settingItems[position].isChecked = if (!isChecked) 1 else 0
        adapter.notifyItemChanged(position)
    }

    // to check push notification permission
    private fun isPermission() = ContextCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.POST_NOTIFICATIONS
    ) == PackageManager.PERMISSION_GRANTED

    companion object {
        /**
         * Index into settingItems, so the list order coming from the view model must keep the
         * notification item third.
         */
        private const val DEVICE_NOTIFICATION_ITEM_POSITION = 2
        fun newInstance() = OtherSettingFragment()
    }
}
