/*
 * Runs a Retrofit call and unwraps the BaseResponse data, using EmptyModel when the data is null;
 * unsuccessful or bodiless responses throw the toError result.
 */
package vn.fenridor.fastnail.arch.extentions

import retrofit2.Response
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.network.response.BaseResponse

fun <T, F> apiCall(block: () -> Response<T>): F =
    block().let {
        when (it.isSuccessful && it.body() != null) {
            true -> (it.body() as BaseResponse<*>).data as F? ?: EmptyModel() as F
            false -> throw it.toError()
        }
    }
