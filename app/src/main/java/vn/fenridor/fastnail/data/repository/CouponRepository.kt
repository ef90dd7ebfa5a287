/*
 * Exposes three coupon network operations as cold Flows: listing one page, fetching one coupon,
 * and using one coupon. Each calls CouponRemoteDataSource only when collected and emits a single
 * FlowResult. All three handle errors the same way. An ErrorModel thrown by the data source is
 * emitted unchanged, while any other Exception has its stack trace printed and is converted with
 * toError, so collectors never see the exception itself.
 */
package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.Coupon
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.ListCoupons
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.data.remote.CouponRemoteDataSource
import javax.inject.Inject

class CouponRepository @Inject constructor(
    private val couponRemoteDataSource: CouponRemoteDataSource
) {
    /**
     * page is passed through unchecked, so any range rules belong to the data source.
     */
    fun getListCoupons(page: Int): Flow<FlowResult<ListCoupons>> {
        return flow {
            try {
                val data = couponRemoteDataSource.getListCoupons(page)
                emit(FlowResult.Success(data))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                // Printing the stack trace only logs it, and the emitted Error carries what
                // toError derives from e.
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }

    fun getCoupon(id: Long): Flow<FlowResult<Coupon>> {
        return flow {
            try {
                val data = couponRemoteDataSource.getCoupon(id)
                emit(FlowResult.Success(data))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }

    /**
     * Each collection of this flow sends another useCoupon request for the same id.
     */
    fun useCoupon(id: Long): Flow<FlowResult<EmptyModel>> {
        return flow {
            try {
                val data = couponRemoteDataSource.useCoupon(id)
                emit(FlowResult.Success(data))
            } catch (model: ErrorModel) {
                emit(FlowResult.Error(model))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(FlowResult.Error(e.toError()))
            }
        }
    }
}
