/*
 * Holds either a success value or an ErrorModel; Error extends FlowResult<Nothing>, so it fits any
 * T.
 */
package vn.fenridor.fastnail.arch.extentions

import vn.fenridor.fastnail.data.network.error.ErrorModel

sealed class FlowResult<out T> {
    data class Success<out T>(val value: T) : FlowResult<T>()
    data class Error(val error: ErrorModel) : FlowResult<Nothing>()
}
