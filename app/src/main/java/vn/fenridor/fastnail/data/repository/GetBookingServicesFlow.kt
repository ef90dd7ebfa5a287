/*
 * Fetches the booking services for an optional shop type from the remote data source each time the
 * flow is collected, emitting FlowResult.Success with the list or FlowResult.Error.
 */
package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.BookingService
import vn.fenridor.fastnail.data.network.error.ErrorModel

fun BookingRepository.getBookingServicesFlow(shopType: Int?): Flow<FlowResult<List<BookingService>>> =
    flow {
        try {
            // shopType may be null; it is passed through unchanged.
            emit(FlowResult.Success(bookingRemoteDataSource.getBookingServices(shopType)))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            // Failures other than ErrorModel are printed, then mapped by toError into the same
            // Error result type.
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }
