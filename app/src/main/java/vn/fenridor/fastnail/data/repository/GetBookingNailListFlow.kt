/*
 * Wraps one remote fetch of the nail makers for a booking id in a cold flow: each collection calls
 * the data source and emits FlowResult.Success with the list, or FlowResult.Error on failure.
 */
package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.NailMaker
import vn.fenridor.fastnail.data.network.error.ErrorModel

fun BookingRepository.getBookingNailListFlow(id: Long): Flow<FlowResult<List<NailMaker>>> =
    flow {
        try {
            emit(FlowResult.Success(bookingRemoteDataSource.getBookingNailList(id)))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            // Any other exception is printed to standard error, then converted with toError so
            // collectors receive a FlowResult instead of a thrown exception.
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }
