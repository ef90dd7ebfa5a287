/*
 * Base for screens that takes over the system back press, sets a HomeActivity host's bottom
 * navigation, forwards a view model's error and loading flows to a BaseActivity host, and shows
 * API error alerts. handleOnApiError combines a per-fragment flag with the shared
 * Constant.isShowGlobalError so that one alert shows at a time. Unauthorized and force-update
 * alerts also block other fragments until they are dismissed.
 */
package vn.fenridor.fastnail.arch.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.getLoadingFlow
import androidx.lifecycle.getViewErrorFlow
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.constant.Constant
import vn.fenridor.fastnail.arch.extentions.LoadingAware
import vn.fenridor.fastnail.arch.extentions.ViewErrorAware
import vn.fenridor.fastnail.arch.extentions.collectFlow
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.features.home.HomeActivity

@Suppress("LeakingThis")
abstract class BaseFragment(@LayoutRes val layoutId: Int) : Fragment(layoutId) {
    /**
     * This is true from the moment handleOnApiError shows an alert until that alert's button
     * callback runs. Errors that arrive meanwhile only hide the progress dialog.
     */
    private var isShowingError = false
    open val viewModel: ViewModel? get() = null

    abstract fun afterViewCreated()

    open fun initViews() {

    }

    open fun initListeners() {

    }

    open fun isShowBottomNav() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enabled callback is bound to this fragment's lifecycle and consumes every back press
        // while it lives, so leaving the screen depends on an override of onBack.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })
        (activity as? HomeActivity)?.isVisibleBottomNav(isShowBottomNav())
    }

    @SuppressLint("ConcreteDispatcherIgnoreReturnValue")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading is shown by default, and handleFlowViewModel(false) collects only errors.
        handleFlowViewModel(true)

        initViews()
        afterViewCreated()
        initListeners()
    }

    open fun handleFlowViewModel(isShowLoading: Boolean) {
        viewModel?.let {
            (it as? ViewErrorAware)?.let { viewErrorAware ->
                collectFlow(viewErrorAware.getViewErrorFlow()) { errorModel ->
                    (activity as? BaseActivity)?.handleCommonError(errorModel) {
                        // This runs onBack only for subclasses that override isBackWhenCommonError
                        // to return true.
                        if (isBackWhenCommonError()) {
                            this.onBack()
                        }
                    }
                }
            }

            if (isShowLoading) {
                (it as? LoadingAware)?.let { loadingAware ->
                    collectFlow(loadingAware.getLoadingFlow()) { isLoading ->
                        (activity as? BaseActivity)?.progressDialogStatus(isLoading)
                    }
                }
            }
        }
    }

    open fun isBackWhenCommonError() = false

    open fun isBackShowBottomNav() = true

    open fun handleOnApiError(error: ErrorModel, isBack: Boolean = false) {
        (activity as? BaseActivity)?.progressDialogStatus(false)

        if (isShowingError) return
        isShowingError = true

        // Force update wins when an error is both kinds, because it is checked first. Either alert
        // sets the global flag.
        if (error.isUnAuthorized() || error.isForceUpdate()) {
            if (error.isForceUpdate() && !Constant.isShowGlobalError) {
                Constant.isShowGlobalError = true
                showErrorAlert(
                    message = getString(R.string.message_force_update),
                    positiveButton = getString(R.string.dialog_button_force_update)
                ) {
                    Constant.isShowGlobalError = false
                    isShowingError = false
                    (activity as? BaseActivity)?.openPlayStore()
                }
            } else if (!Constant.isShowGlobalError) {
                Constant.isShowGlobalError = true

                // A failed login reports the server's message and skips logout. Any other
                // unauthorized call shows the fixed message and logs out after the button is
                // pressed.
                val isLoginApi = error.getUrl().contains("auth/login")

                val message = if (isLoginApi) error.message.toString() else
                    getString(R.string.unauthorized_message)

                showErrorAlert(
                    message = message
                ) {
                    Constant.isShowGlobalError = false
                    isShowingError = false

                    if (!isLoginApi) {
                        (activity as? BaseActivity)?.logout()
                    }
                }
            } else {
                // Another global alert is already up, so this error is dropped and the local flag
                // is released.
                isShowingError = false
            }
        } else {
            showErrorAlert(
                message = error.message.toString()
            ) {
                isShowingError = false
                // Only this alert uses isBack, and the global alerts ignore it.
                if (isBack) this.onBack()
            }
        }
    }

    /**
     * The base behaviour only restores bottom navigation visibility and never pops the screen.
     */
    open fun onBack() {
        (activity as? HomeActivity)?.isVisibleBottomNav(isBackShowBottomNav())
    }
}
