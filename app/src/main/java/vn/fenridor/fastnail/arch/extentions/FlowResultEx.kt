package vn.fenridor.fastnail.arch.extentions

import androidx.lifecycle.isCommonError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import vn.fenridor.fastnail.data.network.error.ErrorModel

/**
 * Runs action with the value of each success; the results pass on unchanged.
 */
fun <T> Flow<FlowResult<T>>.onSuccess(action: suspend (T) -> Unit): Flow<FlowResult<T>> = onEach {
    // action runs before the result goes downstream; an exception it throws ends the flow.
    if (it is FlowResult.Success) action(it.value)
}

/**
 * Runs onError with the error of each failure; the results pass on unchanged.
 */
fun <T> Flow<FlowResult<T>>.onError(onError: suspend (ErrorModel) -> Unit): Flow<FlowResult<T>> = onEach {
    if (it is FlowResult.Error) onError(it.error)
}

/**
 * As onError, but the common errors (unauthorized, server error, force update) go to
 * onCommonError.
 */
fun <T> Flow<FlowResult<T>>.onError(
    onError: suspend (ErrorModel) -> Unit,
    onCommonError: suspend (ErrorModel) -> Unit
): Flow<FlowResult<T>> = onEach {
    if (it is FlowResult.Error) {
        // Each error goes to exactly one of the two handlers, never to both.
        if (it.error.isCommonError()) onCommonError(it.error) else onError(it.error)
    }
}
