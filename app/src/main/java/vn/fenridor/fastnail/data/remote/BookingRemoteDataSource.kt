/*
 * Wraps the booking-related ApiService calls and turns each HTTP response into either its payload
 * or a thrown error. Every method follows one path: call the matching api method with its
 * arguments, check that the response succeeded and has a body, then return the body's data cast to
 * the method's return type. A failed status, or a success with no body, becomes an exception from
 * toError that is thrown, so callers must catch around each suspend call. The class keeps no state
 * between calls besides the injected api.
 */
package vn.fenridor.fastnail.data.remote

import javax.inject.Inject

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
import vn.fenridor.fastnail.data.network.ApiService
import vn.fenridor.fastnail.data.network.request.CancelBookingRequest
import vn.fenridor.fastnail.data.network.request.ConfirmBookingRequest
import vn.fenridor.fastnail.data.network.request.LogBookingAccessRequest
import vn.fenridor.fastnail.data.network.request.LogBookingDateRequest

// Each call unwraps BaseResponse.data, falling back to EmptyModel when the body carries no data.
class BookingRemoteDataSource @Inject constructor(private val api: ApiService) {

    /**
     * Returns the options for the given id and section; when a successful body has null data, the
     * result is an empty list, not an error.
     */
    suspend fun getNailOption(id: Long, section: Int): List<NailOption> {
        val response = api.getNailOptions(id, section)
        // Both checks are needed: a successful response can still have a null body, and body() is
        // read again here, so the earlier non-null test is what keeps this !! from throwing.
        return if (response.isSuccessful && response.body() != null) (response.body()!!.data
            ?: emptyList<NailOption>()) as List<NailOption>
        else throw response.toError()
    }

    /**
     * The nullable filters are passed straight to the api, so how a null dateStart, services,
     * nailLists or orderId is sent is decided by ApiService.
     */
    suspend fun getDetailSeats(
        id: Long,
        dateStart: String?,
        services: List<Int>?,
        nailLists: List<Long>?,
        orderId: Long?
    ): SeatData {
        val response = api.getDetailSeats(id, dateStart, services, nailLists, orderId)
        // A non-successful status or a missing body skips the cast and throws the error built by
        // toError.
        return if (response.isSuccessful && response.body() != null) (response.body()!!.data
            ?: EmptyModel()) as SeatData
        else throw response.toError()

    }

    /**
     * Unwraps like getNailOption: null data becomes an empty list, so "no makers" is told apart
     * from a failed call, which throws.
     */
    suspend fun getBookingNailList(id: Long): List<NailMaker> {
        val response = api.getBookingNailList(id)
        return if (response.isSuccessful && response.body() != null) (response.body()!!.data
            ?: emptyList<NailMaker>()) as List<NailMaker>
        else throw response.toError()
    }

    suspend fun getBookingNailDetail(id: Long): BookingNailDetailData {
        val response = api.getBookingNailDetail(id)
        return if (response.isSuccessful && response.body() != null) (response.body()!!.data
            ?: EmptyModel()) as BookingNailDetailData
        else throw response.toError()
    }

    /**
     * hfSection is nullable and forwarded untouched, while shopId is always required.
     */
    suspend fun getBookingLast(hfSection: Int?, shopId: Long): BookingLastData {
        val response = api.getBookingLast(hfSection, shopId)
        return if (response.isSuccessful && response.body() != null) (response.body()!!.data
            ?: EmptyModel()) as BookingLastData
        else throw response.toError()
    }

    /**
     * orEmpty turns a null list into an empty one, so the request is still sent with an empty log
     * list rather than skipped.
     */
    suspend fun logBookingDate(logBookingDates: List<LogBookingDate>?): EmptyModel {
        val response = api.logBookingDate(LogBookingDateRequest(logBookingDates.orEmpty()))
        // Without parentheses the elvis applies to data alone, so the result is data or a new
        // EmptyModel and needs no cast.
        return if (response.isSuccessful && response.body() != null) response.body()!!.data
            ?: EmptyModel()
        else throw response.toError()

    }

    suspend fun logBookingAccess(logsBookingAccess: List<LogBookingAccess>?): EmptyModel {
        // Works like logBookingDate: null logs become an empty list and are still posted.
        val response = api.logBookingAccess(LogBookingAccessRequest(logsBookingAccess.orEmpty()))
        return if (response.isSuccessful && response.body() != null) response.body()!!.data
            ?: EmptyModel()
        else throw response.toError()

    }

    /**
     * The request body is forwarded as is.
     */
    suspend fun cancelBooking(orderId: Long, cancelBookingRequest: CancelBookingRequest): EmptyModel {
        val response = api.cancelBooking(orderId, cancelBookingRequest)
        // Callers learn the cancel succeeded only by this returning; any failure surfaces as the
        // thrown error.
        return if (response.isSuccessful && response.body() != null) response.body()!!.data
            ?: EmptyModel()
        else throw response.toError()

    }

    suspend fun getListStoreById(id: Long): List<BookStore> {
        // Calls api.getListShopById and casts data to List<BookStore>; because of generic erasure
        // the element type is not checked by this cast, only that data is a List.
        val response = api.getListShopById(id)
        return if (response.isSuccessful && response.body() != null) (response.body()!!.data
            ?: EmptyModel()) as List<BookStore>
        else throw response.toError()
    }

    suspend fun getStoreDetail(id: Long): StoreDetail {
        val response = api.getStoreDetail(id)
        return if (response.isSuccessful && response.body() != null) (response.body()!!.data
            ?: EmptyModel()) as StoreDetail
        else throw response.toError()
    }

    suspend fun confirmBooking(confirmBookingRequest: ConfirmBookingRequest?): BookingConfirm {
        // The request must not be null: the !! throws NullPointerException before any network call
        // is made.
        val response = api.confirmBooking(confirmBookingRequest!!)
        return if (response.isSuccessful && response.body() != null) (response.body()!!.data
            ?: EmptyModel()) as BookingConfirm
        else throw response.toError()

    }

    suspend fun updateBooking(id: Long, confirmBookingRequest: ConfirmBookingRequest?): EmptyModel {
        // Sends the same ConfirmBookingRequest type that confirmBooking uses, keyed by booking id,
        // with the same non-null precondition on the request.
        val response = api.bookingUpdate(id, confirmBookingRequest!!)
        return if (response.isSuccessful && response.body() != null) response.body()!!.data
            ?: EmptyModel()
        else throw response.toError()
    }

    suspend fun getCurrentTimeStamp(): TimeStamp {
        // Takes no parameters; the returned TimeStamp comes from the api response, not from the
        // device clock.
        val response = api.getCurrentTimeStamp()
        return if (response.isSuccessful && response.body() != null) (response.body()!!.data
            ?: EmptyModel()) as TimeStamp
        else throw response.toError()
    }

    suspend fun getBookingDetail(id: Long): BookingDetail {
        val response = api.getBookingDetail(id)
        return if (response.isSuccessful && response.body() != null) (response.body()!!.data
            ?: EmptyModel()) as BookingDetail
        else throw response.toError()
    }

    suspend fun getBookingServices(shopType: Int?): List<BookingService> {
        // shopType may be null and is forwarded as is; the element type of the cast list is not
        // checked at runtime.
        val response = api.getBookingServices(shopType)
        return if (response.isSuccessful && response.body() != null) (response.body()!!.data
            ?: EmptyModel()) as List<BookingService>
        else throw response.toError()
    }

    suspend fun getStoreAvailable(
        prefectureId: Long,
        dateTime: String?,
        services: List<Int>?,
        storeId: Long,
        orderId: Long?
    ): List<Shop> {
        // prefectureId and storeId are always sent, while dateTime, services and orderId may be
        // null and are passed along unchanged.
        val response = api.getStoreAvailable(prefectureId, dateTime, services, storeId, orderId)
        return if (response.isSuccessful && response.body() != null) (response.body()!!.data
            ?: EmptyModel()) as List<Shop>
        else throw response.toError()
    }

    suspend fun getUser(): UserData {
        val response = api.getUser()
        return if (response.isSuccessful && response.body() != null) (response.body()!!.data
            ?: EmptyModel()) as UserData
        else throw response.toError()
    }

    suspend fun getBookingAreas(regionId: Long, shopType: Int?, services: List<Int>?): List<AreaData> {
        // regionId is required; shopType and services are nullable filters forwarded as given.
        val response = api.getBookingAreas(regionId, shopType, services)
        return if (response.isSuccessful && response.body() != null) (response.body()!!.data
            ?: EmptyModel()) as List<AreaData>
        else throw response.toError()
    }

    suspend fun getShopsNearest(): List<NearMe> {
        // Takes no arguments, so no position or filter is sent from here.
        val response = api.getShopsNearest()
        return if (response.isSuccessful && response.body() != null) (response.body()!!.data
            ?: EmptyModel()) as List<NearMe>
        else throw response.toError()
    }

}
