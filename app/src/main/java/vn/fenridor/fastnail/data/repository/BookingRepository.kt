/*
 * Wraps each call on the remote booking data source in a cold Flow, so callers get one shape of
 * result for every booking request: a FlowResult.Success with the data, or a FlowResult.Error if
 * the call throws. Every method follows the same path. The remote call runs only when the flow is
 * collected, and again on each new collection. An ErrorModel thrown by the data source is passed
 * on unchanged. Any other Exception is printed and converted with toError.
 */
package vn.fenridor.fastnail.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.toError
import vn.fenridor.fastnail.data.model.AreaData
import vn.fenridor.fastnail.data.model.BookStore
import vn.fenridor.fastnail.data.model.BookingConfirm
import vn.fenridor.fastnail.data.model.BookingDetail
import vn.fenridor.fastnail.data.model.BookingLastData
import vn.fenridor.fastnail.data.model.BookingNailDetailData
import vn.fenridor.fastnail.data.model.BookingService
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.LogBookingAccess
import vn.fenridor.fastnail.data.model.LogBookingDate
import vn.fenridor.fastnail.data.model.NailMaker
import vn.fenridor.fastnail.data.model.NailOption
import vn.fenridor.fastnail.data.model.NearMe
import vn.fenridor.fastnail.data.model.SeatData
import vn.fenridor.fastnail.data.model.Shop
import vn.fenridor.fastnail.data.model.StoreDetail
import vn.fenridor.fastnail.data.model.TimeStamp
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.data.network.request.CancelBookingRequest
import vn.fenridor.fastnail.data.network.request.ConfirmBookingRequest
import vn.fenridor.fastnail.data.remote.BookingRemoteDataSource
import javax.inject.Inject

/**
 * Built by injection. It keeps no state of its own beyond the data source, so one instance can
 * serve many concurrent collectors.
 */
class BookingRepository @Inject constructor(
    internal val bookingRemoteDataSource: BookingRemoteDataSource
) {

    /**
     * The id and section values go to the data source unchanged. An empty option list still
     * arrives as Success, not Error.
     */
    fun getNailOption(id: Long, section: Int): Flow<FlowResult<List<NailOption>>> = flow {
        // The try covers both the suspending call and the emit of its result. A collector
        // therefore never sees a raw Exception from here; it sees an Error item instead.
        try {
            val result = bookingRemoteDataSource.getNailOption(id, section)
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            // Unexpected exceptions are printed to standard error before toError turns them into
            // an ErrorModel. Throwables that are neither ErrorModel nor Exception are not caught
            // and reach the collector.
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * The services, nailLists and orderId arguments may be null and are forwarded as null. Whether
     * null means "no filter" is decided by the data source, not here.
     */
    fun getDetailSeats(
        id: Long,
        dateString: String,
        services: List<Int>?,
        nailLists: List<Long>?,
        orderId: Long?
    ): Flow<FlowResult<SeatData>> = flow {
        try {
            val result = bookingRemoteDataSource.getDetailSeats(id, dateString, services, nailLists, orderId)
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * Fetches detail for one id and emits it as Success. Errors follow the shared two-step
     * handling described for getNailOption.
     */
    fun getBookingNailDetail(id: Long): Flow<FlowResult<BookingNailDetailData>> = flow {
        try {
            val result = bookingRemoteDataSource.getBookingNailDetail(id)
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * Emits the list of NailMaker entries that the data source returns for the given id.
     */
    fun getBookingNailList(id: Long): Flow<FlowResult<List<NailMaker>>> = flow {
        try {
            val result = bookingRemoteDataSource.getBookingNailList(id)
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * Sends a batch of date log entries. The EmptyModel result only signals that the call
     * completed. The list is forwarded even if it is empty.
     */
    fun logBookingDate(logBookingDates: List<LogBookingDate>): Flow<FlowResult<EmptyModel>> = flow {
        try {
            val result = bookingRemoteDataSource.logBookingDate(logBookingDates)
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * Same pattern as logBookingDate, but for access log entries. Callers that ignore the flow
     * never send anything, because nothing runs until collection.
     */
    fun logBookingAccess(logsBookingAccess: List<LogBookingAccess>): Flow<FlowResult<EmptyModel>> = flow {
        try {
            val result = bookingRemoteDataSource.logBookingAccess(logsBookingAccess)
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * Emits the BookingDetail for one booking id, or an Error.
     */
    fun getBookingDetail(id: Long): Flow<FlowResult<BookingDetail>> = flow {
        try {
            val result = bookingRemoteDataSource.getBookingDetail(id)
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * A null shopType is passed through to the data source as is.
     */
    fun getBookingServices(shopType: Int?): Flow<FlowResult<List<BookingService>>> = flow {
        try {
            val result = bookingRemoteDataSource.getBookingServices(shopType)
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * Cancels the order given by orderId using the request body. Collecting this flow twice sends
     * the cancel request twice.
     */
    fun cancelBooking(
        orderId: Long,
        cancelBookingRequest: CancelBookingRequest
    ): Flow<FlowResult<EmptyModel>> = flow {
        try {
            val empty = bookingRemoteDataSource.cancelBooking(orderId, cancelBookingRequest)
            emit(FlowResult.Success(empty))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * Fetches the current timestamp from the remote source, so the value reflects the server's
     * answer rather than the device clock.
     */
    fun getCurrentTimeStamp(): Flow<FlowResult<TimeStamp>> = flow {
        try {
            val result = bookingRemoteDataSource.getCurrentTimeStamp()
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * hfSection is optional and shopId is required. Both go to the data source in that order.
     */
    fun getBookingLast(
        hfSection: Int?,
        shopId: Long
    ): Flow<FlowResult<BookingLastData>> = flow {
        try {
            val result = bookingRemoteDataSource.getBookingLast(hfSection, shopId)
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * Delegates to the data source's getListStoreById. The repository method name and the data
     * source method name differ.
     */
    fun getListShopById(id: Long): Flow<FlowResult<List<BookStore>>> = flow {
        try {
            val result = bookingRemoteDataSource.getListStoreById(id)
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * Emits the StoreDetail for one store id.
     */
    fun getStoreDetail(id: Long): Flow<FlowResult<StoreDetail>> = flow {
        try {
            val result = bookingRemoteDataSource.getStoreDetail(id)
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * Submits a new booking and emits the BookingConfirm the data source returns. As with other
     * writes, every collection repeats the request.
     */
    fun confirmBooking(confirmBookingRequest: ConfirmBookingRequest): Flow<FlowResult<BookingConfirm>> = flow {
        try {
            val empty = bookingRemoteDataSource.confirmBooking(confirmBookingRequest)
            emit(FlowResult.Success(empty))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * Reuses ConfirmBookingRequest as the body for changing the existing booking with this id.
     * Only an EmptyModel comes back on success.
     */
    fun updateBooking(id: Long, confirmBookingRequest: ConfirmBookingRequest): Flow<FlowResult<EmptyModel>> = flow {
        try {
            val result = bookingRemoteDataSource.updateBooking(id, confirmBookingRequest)
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * services is non-null here, unlike in getDetailSeats. orderId is nullable and is forwarded
     * unchanged along with the date-time string.
     */
    fun getStoreAvailable(
        prefectureId: Long,
        dateTime: String,
        services: List<Int>,
        storeId: Long,
        orderId: Long?
    ): Flow<FlowResult<List<Shop>>> = flow {
        try {
            val result = bookingRemoteDataSource.getStoreAvailable(prefectureId, dateTime, services, storeId, orderId)
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * Takes no arguments. Which user is returned is decided entirely by the data source.
     */
    fun getUser(): Flow<FlowResult<UserData>> = flow {
        try {
            val result = bookingRemoteDataSource.getUser()
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * Requires a non-null services list, while shopType may be null. Emits the areas found for
     * regionId.
     */
    fun getBookingAreas(
        regionId: Long,
        shopType: Int?,
        services: List<Int>
    ): Flow<FlowResult<List<AreaData>>> = flow {
        try {
            val result = bookingRemoteDataSource.getBookingAreas(regionId, shopType, services)
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

    /**
     * Takes no location arguments. The data source alone decides what counts as nearest.
     */
    fun getShopsNearest(): Flow<FlowResult<List<NearMe>>> = flow {
        try {
            val result = bookingRemoteDataSource.getShopsNearest()
            emit(FlowResult.Success(result))
        } catch (model: ErrorModel) {
            emit(FlowResult.Error(model))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FlowResult.Error(e.toError()))
        }
    }

}
