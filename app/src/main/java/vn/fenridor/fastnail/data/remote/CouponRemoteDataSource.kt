/*
 * Wraps the coupon endpoints of ApiService as suspend calls. Each one makes the API call, checks
 * that the response has a body and a success status, and then either unwraps `data` or throws what
 * `response.toError()` builds.
 */
package vn.fenridor.fastnail.data.remote

import javax.inject.Inject
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.Coupon
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.ListCoupons
import vn.fenridor.fastnail.data.network.ApiService

class CouponRemoteDataSource @Inject constructor(
    private val api: ApiService
) {

    suspend fun getListCoupons(page: Int): ListCoupons {
        val response = api.getListCoupons(page)
        response.body()?.let { resp ->
            if(response.isSuccessful) {
                return (resp.data ?: EmptyModel()) as ListCoupons
            }
        }
        // This throw is reached when the body is null, even with a success status, and also when
        // the status is not successful.
        throw response.toError()
    }

    suspend fun getCoupon(id: Long): Coupon {
        val response = api.getCoupon(id)
        response.body()?.let { resp ->
            if(response.isSuccessful) {
                return (resp.data ?: EmptyModel()) as Coupon
            }
        }
        throw response.toError()
    }

    suspend fun useCoupon(id: Long): EmptyModel {
        val response = api.useCoupon(id)
        response.body()?.let { resp ->
            if(response.isSuccessful) {
                // `resp.data` already has a type that fits `EmptyModel` here, so no cast is
                // needed.
                return resp.data ?: EmptyModel()
            }
        }
        throw response.toError()
    }
}
