package androidx.lifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.LoadingAware
import vn.fenridor.fastnail.arch.extentions.ViewErrorAware
import vn.fenridor.fastnail.data.network.error.ErrorModel

/**
 * The view model's loading flag is on while this flow runs.
 */
fun <T> Flow<FlowResult<T>>.bindLoading(vm: ViewModel): Flow<FlowResult<T>> {
    // Only a BaseViewModel has a loading flag; any other view model gets this flow back unchanged.
    val loading = (vm as? BaseViewModel)?.loadingFlow ?: return this
    // onCompletion also runs on cancellation and on an exception, so the flag is cleared however
    // collection ends.
    return onStart { loading.value = true }.onCompletion { loading.value = false }
}

/**
 * Common errors of this flow (unauthorized, server error, force update) also go to the view
 * model's error flow, which the screen hands to BaseActivity.handleCommonError.
 */
fun <T> Flow<FlowResult<T>>.bindCommonError(vm: ViewModel): Flow<FlowResult<T>> {
    val errors = (vm as? BaseViewModel)?.viewErrorFlow ?: return this
    return onEach {
        // tryEmit never suspends, so this flow is not held up by whatever collects the error flow.
        if (it is FlowResult.Error && it.error.isCommonError()) errors.tryEmit(it.error)
    }
}

/**
 * This covers 401, 426 and any status of 500 or above (see ErrorModel).
 */
internal fun ErrorModel.isCommonError() = isUnAuthorized || isInternalServerError || isForceUpdate

fun ViewErrorAware.getViewErrorFlow(): Flow<ErrorModel> =
    (this as? BaseViewModel)?.viewErrorFlow ?: emptyFlow()

fun LoadingAware.getLoadingFlow(): Flow<Boolean> =
    (this as? BaseViewModel)?.loadingFlow ?: emptyFlow()
