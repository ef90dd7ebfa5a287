/*
 * Describes the app's backend HTTP API as a Retrofit interface whose implementation Retrofit
 * generates at runtime. Each method maps one relative path and HTTP verb to a suspend call, so
 * callers must invoke it from a coroutine. Because each method returns Response<T>, an HTTP error
 * status comes back as a value with isSuccessful false rather than as an exception, while
 * transport failures still throw. List endpoints page with limit and page queries, and nullable
 * query arguments let one method serve several filter combinations.
 */
package vn.fenridor.fastnail.data.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import vn.fenridor.fastnail.data.network.request.CancelBookingRequest
import vn.fenridor.fastnail.data.network.request.CheckCodeRequest
import vn.fenridor.fastnail.data.network.request.ConfirmBookingRequest
import vn.fenridor.fastnail.data.network.request.EmailRequest
import vn.fenridor.fastnail.data.network.request.FavoriteNailRequest
import vn.fenridor.fastnail.data.network.request.LogBookingAccessRequest
import vn.fenridor.fastnail.data.network.request.LogBookingDateRequest
import vn.fenridor.fastnail.data.network.request.LoginRequest
import vn.fenridor.fastnail.data.network.request.LoginSNSRequest
import vn.fenridor.fastnail.data.network.request.OtherSettingRequest
import vn.fenridor.fastnail.data.network.request.OtherWithDrawRequest
import vn.fenridor.fastnail.data.network.request.RefreshTokenRequest
import vn.fenridor.fastnail.data.network.request.ResetPasswordRequest
import vn.fenridor.fastnail.data.network.request.SignUpWithEmailRequest
import vn.fenridor.fastnail.data.network.request.UnFavoriteNailsRequest
import vn.fenridor.fastnail.data.network.request.UpdateUserRequest
import vn.fenridor.fastnail.data.network.response.AuthResponse
import vn.fenridor.fastnail.data.network.response.BeautiesResponse
import vn.fenridor.fastnail.data.network.response.BeautyDetailResponse
import vn.fenridor.fastnail.data.network.response.BookingAreaResponse
import vn.fenridor.fastnail.data.network.response.BookingConfirmResponse
import vn.fenridor.fastnail.data.network.response.BookingDetailResponse
import vn.fenridor.fastnail.data.network.response.BookingLastResponse
import vn.fenridor.fastnail.data.network.response.BookingMasterResponse
import vn.fenridor.fastnail.data.network.response.BookingNailDetailResponse
import vn.fenridor.fastnail.data.network.response.BookingServiceResponse
import vn.fenridor.fastnail.data.network.response.ColorResponse
import vn.fenridor.fastnail.data.network.response.CouponResponse
import vn.fenridor.fastnail.data.network.response.CurrentTimeStampResponse
import vn.fenridor.fastnail.data.network.response.DetailSeatsResponse
import vn.fenridor.fastnail.data.network.response.EmptyResponse
import vn.fenridor.fastnail.data.network.response.FeatureTagsResponse
import vn.fenridor.fastnail.data.network.response.FutureBookingResponse
import vn.fenridor.fastnail.data.network.response.GetNailFavoriteResponse
import vn.fenridor.fastnail.data.network.response.ListCouponsResponse
import vn.fenridor.fastnail.data.network.response.ListNewsResponse
import vn.fenridor.fastnail.data.network.response.ListShopResponse
import vn.fenridor.fastnail.data.network.response.MasterDataResponse
import vn.fenridor.fastnail.data.network.response.NailDetailResponse
import vn.fenridor.fastnail.data.network.response.NailListResponse
import vn.fenridor.fastnail.data.network.response.NailOptionsResponse
import vn.fenridor.fastnail.data.network.response.NailistResponse
import vn.fenridor.fastnail.data.network.response.NearMeResponse
import vn.fenridor.fastnail.data.network.response.NewsDetailResponse
import vn.fenridor.fastnail.data.network.response.OtherSettingResponse
import vn.fenridor.fastnail.data.network.response.PastBookingResponse
import vn.fenridor.fastnail.data.network.response.RecommendResponse
import vn.fenridor.fastnail.data.network.response.SearchResponse
import vn.fenridor.fastnail.data.network.response.SearchScenesResponse
import vn.fenridor.fastnail.data.network.response.SearchScenesTagsResponse
import vn.fenridor.fastnail.data.network.response.SearchTagsResponse
import vn.fenridor.fastnail.data.network.response.SignUpWithEmailResponse
import vn.fenridor.fastnail.data.network.response.StartBeautyMissionResponse
import vn.fenridor.fastnail.data.network.response.StoreAvailableResponse
import vn.fenridor.fastnail.data.network.response.StoreDetailResponse
import vn.fenridor.fastnail.data.network.response.UserProfileResponse
import vn.fenridor.fastnail.data.network.response.UserResponse

/**
 * Each method's return type is Response of a model, and Retrofit's registered converter parses the
 * body into that model only when the status is successful. Otherwise errorBody() holds the raw
 * payload.
 */
interface ApiService {

        /// MASTER
        @GET("masters")
        suspend fun getMasterData(): Response<MasterDataResponse>
        /**
         * The path has no leading slash, so Retrofit appends it to the base URL's path, provided
         * the base URL ends in a slash, instead of replacing that path.
         */
        @GET("masters/colors")
        suspend fun getColors(): Response<ColorResponse>
        /**
         * Takes no arguments, and the result's shape is whatever CurrentTimeStampResponse
         * declares. Headers and the status code remain available on the Response wrapper.
         */
        @GET("masters/current-timestamp")
        suspend fun getCurrentTimeStamp(): Response<CurrentTimeStampResponse>

        /// USER
        @GET("users/me")
        suspend fun getUser(): Response<UserResponse>
        /**
         * Reads the editable profile from a different path than getUser. The update call below
         * writes to a third path, users/profile/update, with PUT.
         */
        @GET("users/profile/edit")
        suspend fun getUserProfile(): Response<UserProfileResponse>

        /**
         * The request object is serialized into the JSON body by the converter. Callers learn
         * success only from the Response status, since the result type is EmptyResponse.
         */
        @PUT("users/profile/update")
        suspend fun updateUserProfile(@Body updateUserRequest: UpdateUserRequest): Response<EmptyResponse>

        /**
         * Shares its path with updateOtherSetting, and Retrofit tells the two requests apart only
         * by the GET and PUT verbs.
         */
        @GET("users/other-setting")
        suspend fun getOtherSetting(): Response<OtherSettingResponse>

        @PUT("users/other-setting")
        suspend fun updateOtherSetting(@Body otherSettingRequest: OtherSettingRequest): Response<EmptyResponse>

        /**
         * Sent as a PUT with a body, not a DELETE, so any payload the server expects must travel
         * in OtherWithDrawRequest.
         */
        @PUT("users/otherwithdraw")
        suspend fun otherWithDraw(@Body otherWithDrawRequest: OtherWithDrawRequest): Response<EmptyResponse>

        /// NAIL LIST
        @GET("nails")
        suspend fun getNailList(
            @Query("limit") limit: Int,
            @Query("page") page: Int,
            @Query("tag_id") tagId: Long? = null,
            @Query("type") type: String? = null,
            @Query("hf_section") hfSection: Int? = null
        ): Response<NailListResponse>

        /// GET NAIL DETAIL
        @GET("nails/{id}")
        suspend fun getNailDetailById(@Path("id") id: Long): Response<NailDetailResponse>

        /**
         * The Long is written with toString into the path segment, for example 42 becomes
         * nails/42/photo_cd. This returns the same model as getNailDetailById.
         */
        @GET("nails/{photoCd}/photo_cd")
        suspend fun getNailDetailByPhotoCd(
            @Path("photoCd") photoCd: Long
        ): Response<NailDetailResponse>

        /// FAVORITES
        @PUT("nails/{id}/favorites")
        suspend fun favoriteNail(@Path("id") id: Long, @Body favoriteNailRequest: FavoriteNailRequest): Response<EmptyResponse>

        /**
         * Retrofit omits query arguments that are null, so a call with limit 20, page 1 and the
         * rest left as defaults requests nails/favorites?limit=20&page=1.
         */
        @GET("nails/favorites")
        suspend fun getNailListFavorite(
            @Query("limit") limit: Int,
            @Query("page") page: Int,
            @Query("order_by") orderBy: String? = null,
            @Query("order_type") orderType: String? = null,
            @Query("hf_section") hfSection: Int? = null
        ): Response<GetNailFavoriteResponse>

        /**
         * Removes favorites in bulk through the request body, unlike favoriteNail, which targets
         * one id in the path.
         */
        @PUT("nails/unfavorites")
        suspend fun unFavoriteNails(@Body unFavoriteNailsRequest: UnFavoriteNailsRequest): Response<EmptyResponse>

        /**
         * photoCd is nullable but has no default, so every caller must pass it explicitly. Passing
         * null drops photo_cd from the URL.
         */
        @GET("nails/{id}/recommends")
        suspend fun getRecommends(
            @Path("id") id: Long,
            @Query("limit") limit: Int,
            @Query("page") page: Int,
            @Query("photo_cd") photoCd: Long?
        ): Response<RecommendResponse>

        /// SEARCH
        @GET("search/featured-tags")
        suspend fun getFeaturedTags(): Response<FeatureTagsResponse>

        /**
         * Pages scenes with the required limit and page, and has no other filters.
         */
        @GET("search/scenes")
        suspend fun getScenes(
            @Query("limit") limit: Int,
            @Query("page") page: Int
        ): Response<SearchScenesResponse>

        /**
         * Same paging contract as getScenes but returns the tags model.
         */
        @GET("search/tags")
        suspend fun searchTags(
            @Query("limit") limit: Int,
            @Query("page") page: Int
        ): Response<SearchTagsResponse>

        /**
         * encoded = true stops Retrofit from percent-encoding the bracketed names and the values.
         * Each list element becomes its own pair, in parameter order. For example, limit 20, page
         * 1, orderBy 0 and tags [3, 7] give search?limit=20&page=1&order_by=0&tags[]=3&tags[]=7. A
         * null or empty list adds nothing.
         */
        @GET("search")
        suspend fun search(
            @Query("limit") limit: Int,
            @Query("page") page: Int,
            @Query("photo_cd") photoCd: String?=null,
            @Query("order_by") orderBy: Int,
            @Query("tags[]", encoded = true) tags: List<Long>?=null,
            @Query("scenes[]", encoded = true) scenes: List<Long>?=null,
            @Query("designs[]", encoded = true) designs: List<Long>?=null,
            @Query("genres[]", encoded = true) genres: List<Long>?=null,
            @Query("colors[]", encoded = true) colors: List<Long>?=null,
            @Query("parts[]", encoded = true) parts: List<Long>?=null,
            @Query("min_price") minPrice: Long?=null,
            @Query("max_price") maxPrice: Long?=null,
            @Query("coupon") coupon: Int?=null
        ): Response<SearchResponse>

        /**
         * These lists are required, and neither is marked encoded, so Retrofit percent-encodes the
         * brackets, for instance tags_id%5B%5D=3. Each element is still repeated as its own
         * parameter.
         */
        @GET("search/scenes-tags")
        suspend fun getScenesTags(
            @Query("tags_id[]") tags: List<Long>,
            @Query("scenes_id[]") scenes: List<Long>
        ): Response<SearchScenesTagsResponse>

        /// AUTH
        @POST("auth/register")
        suspend fun signUpWithEmail(@Body body: SignUpWithEmailRequest): Response<SignUpWithEmailResponse>

        /**
         * login, loginSNS and refreshToken all return AuthResponse, so one parsing path can handle
         * every way of obtaining credentials.
         */
        @POST("auth/login")
        suspend fun login(@Body body: LoginRequest): Response<AuthResponse>

        /**
         * The body type LoginSNSRequest carries the social-login credentials in place of an email
         * and password.
         */
        @POST("auth/login/sns")
        suspend fun loginSNS(@Body body: LoginSNSRequest): Response<AuthResponse>

        /**
         * The refresh token travels in the POST body rather than in a header or query.
         */
        @POST("auth/refresh")
        suspend fun refreshToken(@Body body: RefreshTokenRequest): Response<AuthResponse>

        /**
         * Logout is a GET with no body, and its outcome is known only from the status code.
         */
        @GET("auth/logout")
        suspend fun logout(): Response<EmptyResponse>

        /**
         * The POST and the PUT below hit the same auth/reset-password path and are distinguished
         * only by verb. checkCode sits one segment deeper.
         */
        @POST("auth/reset-password")
        suspend fun sendEmail(@Body body: EmailRequest): Response<EmptyResponse>

        /**
         * Posts CheckCodeRequest to the nested check-code path, and the result is read from the
         * status alone.
         */
        @POST("auth/reset-password/check-code")
        suspend fun checkCode(@Body body: CheckCodeRequest): Response<EmptyResponse>

        /**
         * Sends the reset as a PUT, with ResetPasswordRequest as the body.
         */
        @PUT("auth/reset-password")
        suspend fun resetPassword(@Body body: ResetPasswordRequest): Response<EmptyResponse>


        /// NEWS
        // News
        @GET("news")
        suspend fun getListNews(
            @Query("page") page: Int
        ): Response<ListNewsResponse>

        // News Detail
        @GET("news/{id}")
        suspend fun getNewsDetail(@Path("id") id: Long): Response<NewsDetailResponse>

        /// COUPON
        @GET("coupons")
        suspend fun getListCoupons(
            @Query("page") page: Int
        ): Response<ListCouponsResponse>

        /**
         * Fetches one coupon by id in the path.
         */
        @GET("coupons/{id}")
        suspend fun getCoupon(@Path("id") id: Long): Response<CouponResponse>

        @POST("coupons/{id}/use")
        suspend fun useCoupon(@Path("id") id: Long): Response<EmptyResponse>

        /// beauties
        @GET("beauties")
        suspend fun getBeauties(
            @Query("page") page: Int
        ): Response<BeautiesResponse>

        /**
         * Detail lookup for one beauties entry, keyed by the id in the path.
         */
        @GET("beauties/{id}")
        suspend fun getBeauty(@Path("id") id: Long): Response<BeautyDetailResponse>

        /**
         * Issued as a GET that carries only the id, and the response is parsed into
         * StartBeautyMissionResponse.
         */
        @GET("beauties/{id}/start")
        suspend fun startBeautyMission(@Path("id") id: Long): Response<StartBeautyMissionResponse>
        /// history
        @GET("users/nailbookingfuture")
        suspend fun getFutureBooking(): Response<FutureBookingResponse>

        /**
         * Pages by page alone, with no limit argument, so the page size is whatever the server
         * applies.
         */
        @GET("users/nailbookinglast")
        suspend fun getPassBooking(
            @Query("page") page: Int
        ): Response<PastBookingResponse>

        //GetStore nearby
        @GET("bookings/shops/nearest")
        suspend fun getShopsNearest() : Response<NearMeResponse>

        //Get list shop
        @GET("bookings/shops")
        suspend fun getListShopById(@Query("area_id") id: Long) : Response<ListShopResponse>

        //Detail Shop
        @GET("bookings/shops/{id}")
        suspend fun getStoreDetail(@Path("id") id: Long) : Response<StoreDetailResponse>

        /// booking
        @GET("bookings/master")
        suspend fun getBookingMaster(): Response<BookingMasterResponse>

        /**
         * Defaults to null, in which case shop_type is omitted and the URL is just
         * bookings/services.
         */
        @GET("bookings/services")
        suspend fun getBookingServices(
            @Query("shop_type") shopType: Int? = null
        ): Response<BookingServiceResponse>

        /**
         * The Kotlin parameter shopType is sent under the name store_type. Both it and services
         * may be null, which drops them, while regionId is always sent.
         */
        @GET("bookings/areas")
        suspend fun getBookingAreas(
            @Query("region_id") regionId: Long,
            @Query("store_type") shopType: Int?,
            @Query("services[]", encoded = true) services: List<Int>?
        ): Response<BookingAreaResponse>

        /**
         * Lists nailists for the shop whose id fills the path.
         */
        @GET("bookings/shops/{id}/nailists")
        suspend fun getBookingNailList(@Path("id") id: Long): Response<NailistResponse>

        /**
         * Uses the bookings/nails path, which is separate from getNailDetailById, and returns its
         * own model.
         */
        @GET("bookings/nails/{id}")
        suspend fun getBookingNailDetail(@Path("id") id: Long): Response<BookingNailDetailResponse>

        /**
         * section is a required query, so every call sends both the shop id in the path and
         * section.
         */
        @GET("bookings/shops/{id}/items")
        suspend fun getNailOptions(@Path("id") id: Long,@Query("section") section : Int): Response<NailOptionsResponse>

        /**
         * storeId is sent as exclude and orderId as order_id, and a null orderId is omitted.
         * dateTime is passed through as an opaque string, and services repeats as services[] per
         * element, unencoded.
         */
        @GET("bookings/shops/available")
        suspend fun getStoreAvailable(
            @Query("prefecture_id") prefectureId: Long,
            @Query("date_time") dateTime: String?,
            @Query("services[]", encoded = true) services: List<Int>?,
            @Query("exclude") storeId: Long,
            @Query("order_id") orderId: Long?
        ): Response<StoreAvailableResponse>

        /**
         * Same encoding rules as getStoreAvailable. Here the order id to leave out is sent as
         * exclude_order_id, and each nullable filter disappears from the URL when null.
         */
        @GET("bookings/shops/{id}/seats")
        suspend fun getDetailSeats(
            @Path("id") id: Long,
            @Query("date_start") dateStart: String?,
            @Query("services[]", encoded = true) services: List<Int>?,
            @Query("nailists[]", encoded = true) nailists: List<Long>?,
            @Query("exclude_order_id") orderId: Long?
        ): Response<DetailSeatsResponse>

        /**
         * Creates a booking from ConfirmBookingRequest. bookingUpdate reuses the same body type
         * with a PUT to bookings/{id}.
         */
        @POST("bookings")
        suspend fun confirmBooking(@Body body: ConfirmBookingRequest): Response<BookingConfirmResponse>

        /**
         * shopI is sent as shop_id and is always present. hfSection is nullable without a default,
         * so callers pass it explicitly.
         */
        @GET("bookings/last")
        suspend fun getBookingLast(
            @Query("hf_section") hfSection: Int?,
            @Query("shop_id") shopI: Long
        ): Response<BookingLastResponse>

        /**
         * Updating needs both the booking id in the path and the complete request body.
         */
        @PUT("bookings/{id}")
        suspend fun bookingUpdate(@Path("id") id: Long, @Body body: ConfirmBookingRequest): Response<EmptyResponse>

        //Booking Detail
        @GET("bookings/{id}")
        suspend fun getBookingDetail(@Path("id") id: Long): Response<BookingDetailResponse>

        /**
         * The Kotlin name orderId fills the {id} path segment, and the cancellation details go in
         * the PUT body.
         */
        @PUT("bookings/{id}/cancel")
        suspend fun cancelBooking(@Path("id") orderId: Long, @Body body: CancelBookingRequest): Response<EmptyResponse>

        /**
         * Posts a click-log body, and the only result is the status code.
         */
        @POST("bookings/click-logs")
        suspend fun logBookingDate(@Body body: LogBookingDateRequest): Response<EmptyResponse>

        /**
         * Same pattern as logBookingDate but posts to the access-logs path.
         */
        @POST("bookings/access-logs")
        suspend fun logBookingAccess(@Body body: LogBookingAccessRequest): Response<EmptyResponse>

}
