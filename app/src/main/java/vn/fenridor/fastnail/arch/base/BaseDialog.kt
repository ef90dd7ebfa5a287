/*
 * Base for the app's dialogs: once the view exists it forwards a view model's error and loading
 * flows to a BaseActivity host and then runs the subclass setup hooks. On every start it restyles
 * and resizes the dialog window. With the default null viewModel no flows are collected.
 */
package vn.fenridor.fastnail.arch.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.getLoadingFlow
import androidx.lifecycle.getViewErrorFlow
import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.LoadingAware
import vn.fenridor.fastnail.arch.extentions.ViewErrorAware
import vn.fenridor.fastnail.arch.extentions.collectFlow
import vn.fenridor.fastnail.arch.extentions.getWidthScreen

@AndroidEntryPoint
@Suppress("LeakingThis")
abstract class BaseDialog(@LayoutRes layoutId: Int) : Hilt_BaseDialog(layoutId) {
    open val viewModel: ViewModel? get() = null

    abstract fun afterViewCreated()

    open fun initViews() {

    }

    open fun initListeners() {

    }

    @SuppressLint("ConcreteDispatcherIgnoreReturnValue")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each flow is collected only when the view model implements its interface, and values are
        // dropped when the host is not a BaseActivity.
        viewModel?.let {
            (it as? ViewErrorAware)?.let { viewErrorAware ->
                collectFlow(viewErrorAware.getViewErrorFlow()) { errorModel ->
                    (activity as? BaseActivity)?.handleCommonError(errorModel)
                }
            }

            (it as? LoadingAware)?.let { loadingAware ->
                collectFlow(loadingAware.getLoadingFlow()) { isLoading ->
                    (activity as? BaseActivity)?.progressDialogStatus(isLoading)
                }
            }
        }

        // The hooks run after the collectors are set up and in this order, while BaseFragment
        // calls initViews before afterViewCreated.
        afterViewCreated()
        initViews()
        initListeners()
    }

    override fun onStart() {
        super.onStart()
        //here we set the width/height
        //the width is the screen width minus the horizontal margins on both sides
        dialog?.window?.apply {
            // The width is the screen width minus the margin on both sides, so 1080 px with a 16
            // px margin gives 1048. With no context or screen width it falls back to WRAP_CONTENT.
            val widthDialog = context?.getWidthScreen()?.minus(
                resources.getDimension(R.dimen.base_dialog_margin_horizontal) * 2
            )?.toInt() ?: WindowManager.LayoutParams.WRAP_CONTENT
            this.setBackgroundDrawableResource(R.drawable.bg_dialog)
            this.setLayout(widthDialog, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
