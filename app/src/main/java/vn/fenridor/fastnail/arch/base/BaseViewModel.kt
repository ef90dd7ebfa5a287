package vn.fenridor.fastnail.arch.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import vn.fenridor.fastnail.arch.extentions.LoadingAware
import vn.fenridor.fastnail.arch.extentions.ViewErrorAware
import vn.fenridor.fastnail.data.network.error.ErrorModel

/**
 * One view model type exposing both error and loading flows, so base screens collect both.
 */
@Suppress("unused")
open class BaseViewModel : ViewModel(),
    ViewErrorAware,
    LoadingAware {

    /** Common errors (unauthorized, server error, force update) of the calls bound to it. */
    internal val viewErrorFlow = MutableSharedFlow<ErrorModel>(extraBufferCapacity = 16)

    /** Whether a call bound with bindLoading is running. */
    internal val loadingFlow = MutableStateFlow(false)
}
