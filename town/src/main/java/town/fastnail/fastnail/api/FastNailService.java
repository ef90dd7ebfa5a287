/*
 * Declares the app's REST calls as a Retrofit 1 interface. Retrofit builds the implementation at
 * runtime, and each void method with a trailing callback sends its request asynchronously,
 * converts the reply body into the callback's type and passes it to success, or passes a
 * RetrofitError to failure. Every callback is a FastNailCallback, so any call answered with 401
 * goes through its logout handling unless a subclass replaces failure. Form methods send an
 * url-encoded body, multipart methods send parts, and QueryMap methods put parameters in the URL;
 * paths resolve against the endpoint of the adapter that builds the interface.
 */
package town.fastnail.fastnail.api;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

import town.fastnail.fastnail.booking.BookingAreaResult;
import town.fastnail.fastnail.booking.BookingConfigResult;
import town.fastnail.fastnail.booking.BookingNailListResult;
import town.fastnail.fastnail.booking.BookingOrderDetailResult;
import town.fastnail.fastnail.booking.BookingResult;
import town.fastnail.fastnail.booking.BookingTimeResult;
import town.fastnail.fastnail.campaign.CampaignBeautyResult;
import town.fastnail.fastnail.campaign.CampaignDetailResult;
import town.fastnail.fastnail.favorite.FavoriteDeleteResult;
import town.fastnail.fastnail.favorite.FavoritePageResult;
import town.fastnail.fastnail.favorite.FavoriteResult;
import town.fastnail.fastnail.gallery.CampaignResult;
import town.fastnail.fastnail.gallery.GalleryResult;
import town.fastnail.fastnail.home.HomeAddress;
import town.fastnail.fastnail.home.HomeBeauty;
import town.fastnail.fastnail.home.HomePrefecture;
import town.fastnail.fastnail.home.HomeRecommend;
import town.fastnail.fastnail.model.APIResponse;
import town.fastnail.fastnail.model.AvailablePointResponse;
import town.fastnail.fastnail.model.BoughtItemListResponse;
import town.fastnail.fastnail.model.BuyItemResponse;
import town.fastnail.fastnail.model.CancelOrderRequest;
import town.fastnail.fastnail.model.CheckPointResponse;
import town.fastnail.fastnail.model.CheckVersionRespone;
import town.fastnail.fastnail.model.GetPointResponse;
import town.fastnail.fastnail.model.LoginFacebookResponse;
import town.fastnail.fastnail.model.LoginLineResponse;
import town.fastnail.fastnail.model.MissionShareSocialResponse;
import town.fastnail.fastnail.model.NewObject;
import town.fastnail.fastnail.model.PointDetailResponse;
import town.fastnail.fastnail.model.PointExpireResponse;
import town.fastnail.fastnail.model.RegisterResponse;
import town.fastnail.fastnail.model.RequestResult;
import town.fastnail.fastnail.model.RequestResultBoolean;
import town.fastnail.fastnail.model.ResponseResult;
import town.fastnail.fastnail.model.UpdateMailResponse;
import town.fastnail.fastnail.model.WebviewDeeplinkResult;
import town.fastnail.fastnail.mypage.Order;
import town.fastnail.fastnail.nail_detail.NailDetailResult;
import town.fastnail.fastnail.register.ConfigResponse;
import town.fastnail.fastnail.register.RegisterStatus;
import town.fastnail.fastnail.search.SearchResult;
import town.fastnail.fastnail.search.SearchSurveyResult;
import town.fastnail.fastnail.search.SearchTagResult;
import town.fastnail.fastnail.setting.SettingResult;
import town.fastnail.fastnail.shop.ShopDetailResult;
import town.fastnail.fastnail.shop.ShopResult;

/**
 * No method returns a value; results arrive only through the callback, which Retrofit 1 on Android
 * runs on the main thread by default.
 */
public interface FastNailService {

    /**
     * Sends app_information along with the credentials; the overload below posts to the same path
     * without that field, and both read the reply as RegisterResponse.
     */
    @FormUrlEncoded
    @POST("/users/login")
    void login(
            @Field("email") String email,
            @Field("password") String password,
            @Field("app_information") String strAppVersion,
            FastNailCallback<RegisterResponse> callback
    );

    @FormUrlEncoded
    @POST("/users/login")
    void login(
            @Field("email") String email,
            @Field("password") String password,
            FastNailCallback<RegisterResponse> callback
    );

    /**
     * Takes no arguments, so the request carries only the path and whatever headers the adapter
     * adds.
     */
    @GET("/beauties/all")
    void getBeauty(
            FastNailCallback<HomeBeauty> callback
    );

    @GET("/prefectures/all")
    void getPrefectures(
            FastNailCallback<HomePrefecture> callback
    );

    @GET("/mobile/nails/recommend")
    void getRecommend(
            FastNailCallback<HomeRecommend> callback
    );

    /**
     * Same path as getRecommend but as a form POST carrying limit, so the server has to accept
     * both GET and POST there.
     */
    @FormUrlEncoded
    @POST("/mobile/nails/recommend")
    void getRecommendWithParam(
            @Field("limit") String limit,
            FastNailCallback<HomeRecommend> callback
    );

    /**
     * Each filter is its own text field, including the numbers, e.g. page "2" is sent as page=2 in
     * the form body.
     */
    @FormUrlEncoded
    @POST("/mobile/nails/search")
    void getGallery(
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("hf_section") String hf_section,
            @Field("design_id") String design_id,
            @Field("price") String price,
            @Field("scene_id") String scene_id,
            @Field("genre_id") String genre_id,
            @Field("color_id") String color_id,
            @Field("tag_id") String tag_id,
            @Field("sort") String sort,
            @Field("keyword") String keyword,
            @Field("campaign_id") String campaign_id,
            FastNailCallback<GalleryResult> callback
    );

    /**
     * Same search with caller-built fields; encodeNames = false sends keys exactly as given while
     * values are still URL-encoded, so any key must already be in encoded form.
     */
    @FormUrlEncoded
    @POST("/mobile/nails/search")
    void getGalleryWithHashMap(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<GalleryResult> callback
    );

    /**
     * Filters by keyword_id, a different field from the keyword text that getGallery sends.
     */
    @FormUrlEncoded
    @POST("/mobile/nails/search")
    void getGalleryWithKeyword(
            @Field("keyword_id") String keyword_id,
            FastNailCallback<GalleryResult> callback
    );

    /**
     * Posts the caller's filter map to the areas listing and reads the reply as ShopResult.
     */
    @FormUrlEncoded
    @POST("/areas/all")
    void getShop(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<ShopResult> callback
    );

    /**
     * This GET overload puts the numeric id in the query string; the POST overload below sends a
     * form map to the same path, and Java picks between them by the first argument's type, long
     * versus HashMap.
     */
    @GET("/users/detail")
    void getUserDetail(
            @Query("id") long id,
            FastNailCallback<RegisterResponse> callback
    );

    /**
     * All seven values go as text fields, including is_magazine; the reply has the same
     * RegisterResponse type as login.
     */
    @FormUrlEncoded
    @POST("/users/register")
    void register(
            @Field("email") String email,
            @Field("password") String password,
            @Field("name") String name,
            @Field("kana") String kana,
            @Field("phone") String phone,
            @Field("visit_element") String visit_element,
            @Field("is_magazine") String is_magazine,
            FastNailCallback<RegisterResponse> callback
    );

    /**
     * Register and unregister both take a free-form map and reply with RequestResult; here keys
     * are URL-encoded because encodeNames keeps its default.
     */
    @FormUrlEncoded
    @POST("/usernotifications/register")
    void registerNotification(
            @FieldMap HashMap<String, String> param,
            FastNailCallback<RequestResult> callback
    );

    @FormUrlEncoded
    @POST("/usernotifications/unregister")
    void unregisterNotification(
            @FieldMap HashMap<String, String> param,
            FastNailCallback<RequestResult> callback);

    @FormUrlEncoded
    @POST("/shops/detail")
    void shopDetail(
            @Field("id") String shopId,
            FastNailCallback<ShopDetailResult> callback
    );

    @FormUrlEncoded
    @POST("/campaigns/detail")
    void campaignDetail(
            @FieldMap HashMap<String, String> param,
            FastNailCallback<CampaignDetailResult> callback
    );

    /**
     * Two overloads hit /nails/detail: this one sends only id, the other a map so more fields can
     * go along; a map holding just id with the same value yields the same form body as this one.
     */
    @FormUrlEncoded
    @POST("/nails/detail")
    void getNailDetail(
            @Field("id") String id,
            FastNailCallback<NailDetailResult> callback
    );

    @FormUrlEncoded
    @POST("/nails/detail")
    void getNailDetail(
            @FieldMap Map<String, String> param,
            FastNailCallback<NailDetailResult> callback
    );

    @FormUrlEncoded
    @POST("/users/detail")
    void getUserDetail(
            @FieldMap HashMap<String, String> param,
            FastNailCallback<RegisterResponse> callback
    );

    @FormUrlEncoded
    @POST("/users/checkemail")
    void checkMail(
            @Field("email") String email,
            FastNailCallback<RegisterStatus> callback
    );

    /**
     * Adding and disabling a favorite both identify the nail only by nail_id.
     */
    @FormUrlEncoded
    @POST("/nailfavorites/add")
    void addFavorite(
            @Field("nail_id") String nail_id,
            FastNailCallback<FavoriteResult> callback
    );

    /**
     * The disable=1 query is fixed in the path, so it travels in the URL while nail_id goes in the
     * form body.
     */
    @FormUrlEncoded
    @POST("/nailfavorites/disable?disable=1")
    void deleteFavorite(
            @Field("nail_id") String nail_id,
            FastNailCallback<FavoriteDeleteResult> callback
    );

    @FormUrlEncoded
    @POST("/mobile/nailfavorites/list")
    void getFavorite(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<FavoritePageResult> callback
    );

    /**
     * The booking calls from here to addBooking each take a caller-built map with unencoded names;
     * the interface itself imposes no order among them, so any sequence is kept by the callers.
     */
    @FormUrlEncoded
    @POST("/mobile/orders/element")
    void getArea(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<BookingAreaResult> callback
    );

    @FormUrlEncoded
    @POST("/nailists/all")
    void getNailList(
            @Field("shop_id") String shop_id,
            FastNailCallback<BookingNailListResult> callback
    );

    @FormUrlEncoded
    @POST("/mobile/orders/calendar")
    void getCalendarList(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<BookingTimeResult> callback
    );

    @FormUrlEncoded
    @POST("/mobile/orders/confirm")
    void checkBooking(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<BookingResult> callback
    );

    /**
     * /mobile/config is declared three times: GET into BookingConfigResult here, GET into
     * ConfigResponse in getConfig, and a form POST into BookingConfigResult in contactConfig, so
     * one path's reply is read into different model classes.
     */
    @GET("/mobile/config")
    void bookingConfig(
            FastNailCallback<BookingConfigResult> callback
    );

    @FormUrlEncoded
    @POST("/orders/add")
    void addBooking(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<ResponseResult> callback
    );

    @GET("/mobile/nails/searchpopup")
    void getSearch(
            FastNailCallback<SearchResult> callback
    );

    @GET("/nails/survey")
    void getTwoNail(
            FastNailCallback<SearchSurveyResult> callback
    );

    /**
     * The key is sent exactly as spelled, diasable, so the server sees that name and not another.
     */
    @FormUrlEncoded
    @POST("/tags/all")
    void getTagAll(
            @Field("diasable") String diasable,
            FastNailCallback<SearchTagResult> callback
    );

    /**
     * The order list, cancel and detail calls all take caller-built maps; whatever identifies the
     * order is up to the map's keys.
     */
    @FormUrlEncoded
    @POST("/mobile/users/orderlist")
    void getOrderlist(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<Order> callback
    );

    @FormUrlEncoded
    @POST("/orders/cancel")
    void cancelOrder(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<CancelOrderRequest> callback
    );

    @FormUrlEncoded
    @POST("/orders/detail")
    void getOrderDetail(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<BookingOrderDetailResult> callback
    );

    /**
     * getUpdateProfile and updateProfile post to the same path: this one names six profile fields,
     * the other sends whatever map the caller builds.
     */
    @FormUrlEncoded
    @POST("/mobile/users/updateprofile")
    void getUpdateProfile(
            @Field("sex") String sex,
            @Field("birthday") String birthday,
            @Field("post_code") String post_code,
            @Field("prefecture_id") String prefecture_id,
            @Field("address1") String address1,
            @Field("address2") String address2,
            FastNailCallback<RegisterResponse> callback
    );

    /**
     * A POST with no parameters and no FormUrlEncoded, so no form fields are built.
     */
    @POST("/mobile/usersettings/all")
    void getSetting(
            FastNailCallback<SettingResult> callback
    );

    @FormUrlEncoded
    @POST("/usersettings/update")
    void updateSetting(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<RequestResult> callback
    );

    @FormUrlEncoded
    @POST("/userselectednaillogs/add")
    void updateTwoNail(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<RequestResult> callback
    );

    /**
     * QueryMap on a POST puts the options in the URL, e.g. a map holding page=2 gives
     * /mobile/news/list?page=2, and no form body is built.
     */
    @POST("/mobile/news/list")
    void getNews(
            @QueryMap Map<String, String> options,
            FastNailCallback<NewObject> callback
    );


    @FormUrlEncoded
    @POST("/mobile/users/updateprofile")
    void updateProfile(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<RegisterResponse> callback
    );

    /**
     * The password reset uses three endpoints, forgetpassword, checktoken and updatepassword, each
     * taking a caller-built map; the two checks reply with RequestResultBoolean and the update
     * with RegisterResponse.
     */
    @FormUrlEncoded
    @POST("/mobile/users/updatepassword")
    void updateForgetPassword(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<RegisterResponse> callback
    );

    @FormUrlEncoded
    @POST("/mobile/users/checktoken")
    void checkForgetPassword(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<RequestResultBoolean> callback
    );

    @FormUrlEncoded
    @POST("/mobile/users/forgetpassword")
    void forgetPassword(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<RequestResultBoolean> callback
    );

    @GET("/mobile/config")
    void getConfig(
            FastNailCallback<ConfigResponse> callback
    );

    @FormUrlEncoded
    @POST("/contacts/addupdate")
    void sendContact(
            @FieldMap HashMap<String, String> param,
            FastNailCallback<RequestResult> callback
    );

    @FormUrlEncoded
    @POST("/mobile/config")
    void contactConfig(
            @FieldMap HashMap<String, String> param,
            FastNailCallback<BookingConfigResult> callback
    );

    /**
     * Quitting posts a caller-built map with unencoded names and reads only a RequestResult.
     */
    @FormUrlEncoded
    @POST("/users/quit")
    void quit(
           @FieldMap(encodeNames = false) HashMap<String, String> param,
           FastNailCallback<RequestResult> callback
    );

    /**
     * The user id goes as text in login_user_id rather than through a map.
     */
    @FormUrlEncoded
    @POST("/userpointlogs/check")
    void checkPointMission(
            @Field("login_user_id") String login_user_id,
            FastNailCallback<CheckPointResponse> callback
    );

    /**
     * The version code is sent as a String field, so callers turn the numeric code into text
     * first.
     */
    @FormUrlEncoded
    @POST("/versions/check")
    void checkVersion(
        @Field("current_version_code") String currentVersionCode,
        FastNailCallback<CheckVersionRespone> callback
    );

    /**
     * Multipart request: beauty_id is one part and the file is another part named image_url, with
     * TypedFile supplying its MIME type and bytes.
     */
    @Multipart
    @POST("/userbeautyviewlogs/add")
    void missionShareSocial(
        @Part("beauty_id") long beautyId,
        @Part("image_url") TypedFile typedFile,
        FastNailCallback<MissionShareSocialResponse> callback
    );

    /**
     * Four methods post to /userbeautyviewlogs/add in three encodings: multipart with a file part,
     * this plain form field, and a prebuilt MultipartTypedOutput body.
     */
    @FormUrlEncoded
    @POST("/userbeautyviewlogs/add")
    void missionAccessPageCompleted(
        @Field("beauty_id") long beautyId,
        FastNailCallback<JSONObject> callback
    );

    @Multipart
    @POST("/userbeautyviewlogs/add")
    void missionCaptureDone(
        @Part("beauty_id") long beautyId,
        @Part("image_url") TypedFile typedFile,
        FastNailCallback<JSONObject> callback
    );

    @POST("/userbeautyviewlogs/add")
    void missionNewCaptureDone(
        @Body MultipartTypedOutput multipartTypedOutput,
        FastNailCallback<JSONObject> callback
    );

    /**
     * The three point-log reads share BoughtItemListResponse and differ only by path (saved, used,
     * all); the options become query parameters.
     */
    @GET("/userpointlogs/saved")
    void userPointGot(
        @QueryMap Map<String, String> options,
        FastNailCallback<BoughtItemListResponse> callback
    );

    @GET("/userpointlogs/used")
    void userPointLog(
        @QueryMap Map<String, String> options,
        FastNailCallback<BoughtItemListResponse> callback
    );

    @GET("/userpointlogs/all")
    void userPointLogAll(
        @QueryMap Map<String, String> options,
        FastNailCallback<BoughtItemListResponse> callback
    );

    /**
     * The purchase is described entirely by the map's keys, which are URL-encoded.
     */
    @FormUrlEncoded
    @POST("/userboughtitems/addupdate")
    void buyItem(
            @FieldMap HashMap<String, String> param,
            FastNailCallback<BuyItemResponse> callback
    );

    /**
     * Path and query parameters follow the Google Geocoding JSON API; the reply is read into
     * HomeAddress.
     */
    @GET("/maps/api/geocode/json")
    void getAddress(
            @Query("address") String address,
            @Query("language") String language,
            FastNailCallback<HomeAddress> callback
    );

    /**
     * GET with no parameters; the reply is read as CampaignResult.
     */
    @GET("/campaigns/popup")
    void checkCampain(
            FastNailCallback<CampaignResult> callback
    );

    /**
     * Posts the caller's map to the beauty detail path and reads the reply as
     * CampaignBeautyResult.
     */
    @FormUrlEncoded
    @POST("/beauties/detail")
    void campaignBeautyDetail(
            @FieldMap HashMap<String, String> param,
            FastNailCallback<CampaignBeautyResult> callback
    );

    /**
     * Like updatePoint below, a bare POST with no parameters and no form encoding.
     */
    @POST("/userpointlogs/getpointexpire")
    void getPointExpire(
            FastNailCallback<PointExpireResponse> callback
    );

    /**
     * The only point-balance call that sends a map; its names pass without encoding.
     */
    @FormUrlEncoded
    @POST("/users/getavailablepoint")
    void getAvailablePoint(
            @FieldMap(encodeNames = false) HashMap<String, String> param,
            FastNailCallback<AvailablePointResponse> callback
    );

    @POST("/users/point")
    void updatePoint(
            FastNailCallback<RequestResult> callback
    );

    /**
     * Takes any Map rather than a HashMap; keys and values are both URL-encoded.
     */
    @FormUrlEncoded
    @POST("/externalcontents/detail")
    void getExternalWebviewContents(
            @FieldMap Map<String, String> param,
            FastNailCallback<WebviewDeeplinkResult> callback
    );

    /**
     * List and detail of point items are plain GETs whose options become the query string.
     */
    @GET("/mobile/pointitems/list")
    void getPointList(
        @QueryMap Map<String, String> options,
        FastNailCallback<GetPointResponse> callback
    );

    @GET("/mobile/pointitems/detail")
    void getPointDetail(
        @QueryMap Map<String, String> options,
        FastNailCallback<PointDetailResponse> callback
    );

    /**
     * A POST whose options go in the URL query, with no form body.
     */
    @POST("/users/changemail")
    void updateMail(
        @QueryMap Map<String, String> options,
        FastNailCallback<UpdateMailResponse> callback
    );

    /**
     * The three fields use camelCase names (userId, displayName, pictureUrl), unlike the
     * snake_case names used elsewhere.
     */
    @FormUrlEncoded
    @POST("/users/linelogin")
    void loginWithLine(
            @Field("userId") String userId,
            @Field("displayName") String displayName,
            @Field("pictureUrl") String pictureUrl,
            FastNailCallback<LoginLineResponse> callback
    );

    /**
     * Sends the token with app_information, as the first login overload does.
     */
    @FormUrlEncoded
    @POST("/users/fblogintoken")
    void loginWithFacebook(
        @Field("token") String token,
        @Field("app_information") String strAppVersion,
        FastNailCallback<LoginFacebookResponse> callback
    );

    /**
     * The map names pass without encoding, and the reply is read as the generic APIResponse.
     */
    @FormUrlEncoded
    @POST("/userqrlogins/update")
    void updateTokenQRLogin(
        @FieldMap(encodeNames = false) HashMap<String, String> param,
        FastNailCallback<APIResponse> callback
    );

    /**
     * The reply is kept as a Gson JsonObject instead of a model class, so the callback reads
     * fields by name.
     */
    @FormUrlEncoded
    @POST("/mobile/users/registerbeauty")
    void getUpdateProfileWithPointMember(
        @FieldMap(encodeNames = false) HashMap<String, String> param,
        FastNailCallback<JsonObject> callback
    );

    /**
     * Takes any Map, so callers need not build a HashMap; keys are URL-encoded.
     */
    @FormUrlEncoded
    @POST("/orderdateselectedlogs/add")
    void addLogOrderDateSelected(
        @FieldMap Map<String, String> params,
        FastNailCallback<APIResponse> callback
    );
}
