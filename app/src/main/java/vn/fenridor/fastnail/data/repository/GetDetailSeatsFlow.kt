/*
 * Requests seat details for a booking id, a date string, the chosen services, nailLists and an
 * optional order id. Each collection makes one remote call and emits FlowResult.Success with the
 * SeatData, or FlowResult.Error.
 */
package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.SeatData
import vn.fenridor.fastnail.data.network.error.ErrorModel

fun BookingRepository.getDetailSeatsFlow(id: Long, dateString: String, services: List<Int>, nailLists: List<Long>, orderId: Long?): Flow<FlowResult<SeatData>> =
    flow {
        try {
            emit(
                FlowResult.Success(
                    bookingRemoteDataSource.getDetailSeats(
                        id,
                        dateString,
                        services,
                        nailLists,
                        orderId
                    )
                )
            )
        } catch (model: ErrorModel) {
            // An ErrorModel from the data source is emitted as is, without toError.
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            // Other exceptions are printed and mapped through toError, the same error handling as
            // the other booking flows.
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }
