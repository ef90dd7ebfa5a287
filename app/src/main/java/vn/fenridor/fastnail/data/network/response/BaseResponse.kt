/*
 * Shared shape for response envelopes: a typed data payload plus a message string.
 */
package vn.fenridor.fastnail.data.network.response

abstract class BaseResponse<T> {
    abstract val data: T
    abstract val message: String
}
