package vn.fenridor.fastnail.arch.extentions

import androidx.lifecycle.isCommonError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import vn.fenridor.fastnail.data.network.error.ErrorModel

/**
 * Runs action with the value of each success; the results pass on unchanged.
 */
fun <T> Flow<FlowResult<T>>.onSuccess(action: suspend (T) -> Unit): Flow<FlowResult<T>> = onEach {
    if (it is FlowResult.Success) action(it.value)
}

/**
 * Runs onError with the error of each failure; when onCommonError is given, the common errors
 * (unauthorized, server error, force update) go to it instead. The results pass on unchanged.
 */
fun <T> Flow<FlowResult<T>>.onError(
    onError: suspend (ErrorModel) -> Unit,
    onCommonError: (suspend (ErrorModel) -> Unit)? = null
): Flow<FlowResult<T>> = onEach {
    if (it is FlowResult.Error) {
        if (onCommonError != null && it.error.isCommonError()) onCommonError(it.error) else onError(it.error)
    }
}
