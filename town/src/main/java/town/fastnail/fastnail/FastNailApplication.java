/*
 * Holds process-wide state for the app. It lazily builds one Retrofit client; that client's
 * interceptor adds the stored session token to each request while the user is logged in.
 * readDeepLink turns an incoming link into static routing flags and a payload (gallery item,
 * webview id, survey id, shop id or search map), which later screens read through the flags and
 * getters. logout clears the stored session and restarts the task at the login screen. updatePoint
 * and updateUserProfileToRepro copy server and user data into the stored user and into the Repro
 * SDK.
 */
package town.fastnail.fastnail;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import io.repro.android.Repro;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.UrlConnectionClient;
import retrofit.client.Response;
import town.fastnail.fastnail.Utils.ConstantsUtil;
import town.fastnail.fastnail.activity.HomePageActivity;
import town.fastnail.fastnail.activity.LoginActivity;
import town.fastnail.fastnail.activity.PageTabActivity;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.api.FastNailService;
import town.fastnail.fastnail.gallery.GalleryItem;
import town.fastnail.fastnail.home.HomeBeautyItem;
import town.fastnail.fastnail.localstore.UserSharedPreferences;
import town.fastnail.fastnail.model.RequestResult;
import town.fastnail.fastnail.model.UserModel;

/**
 * The application: the API A client, the stored user, what a deep link asked for (read by
 * SplashActivity, consumed by the screens it opens) and the home screen's mission list.
 */
public class FastNailApplication extends Application {

    /** API A base URL; the system property points it at another server (e.g. the stand-in). */
    public static final String API_URL_PROPERTY = "fastnail.api.url";
    public static final String DEFAULT_API_URL = "http://127.0.0.1:8080/";

    /** Salon times are Japan times. */
    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("Asia/Tokyo");

    /**
     * Static routing flags that outlive any single screen. readDeepLink clears every one of them
     * except isOpenFromQRCodeFromPopupOrder and isEditTimeFromBookingConfirmWithTwoNail before
     * setting the one that matches the link type.
     */
    public static boolean isOpenFromDeeplink;
    public static boolean isOpenFromQRLoginScheme;
    public static boolean isOpenFromQRCodeFromPopupOrder;
    public static boolean isOpenDetailFromDeeplink;
    public static boolean isOpenSearchFromDeeplink;
    public static boolean isOpenSearchConditionFromDeeplink;
    public static boolean isOpenShopDetailFromDeeplink;
    public static boolean isOpenWebviewFromDeeplink;
    public static boolean isOpenMyFavoriteFromDeeplink;
    public static boolean isOpenMyOrderFromDeeplink;
    public static boolean isOpenMyEtcFromDeeplink;
    public static boolean isOpenMyProfileFromDeeplink;
    public static boolean isOpenMyPointFromDeeplink;
    public static boolean isOpenSurveyFromDeeplink;
    /**
     * Set by the booking confirmation screen before it opens the time editor, true when that
     * booking pairs a hand and a foot design.
     */
    public static boolean isEditTimeFromBookingConfirmWithTwoNail;

    /**
     * Static screen references; they hold whatever instance was last stored in them.
     */
    public static PageTabActivity sPageTabActivity;
    public static HomePageActivity sHomePageActivity;

    /**
     * Created on the first call to getFastNailService and reused by every later call.
     */
    private FastNailService fastNailService;
    /**
     * The getter returns this same list, so callers fill and clear it in place.
     */
    private final ArrayList<HomeBeautyItem> homeBeautyItems = new ArrayList<>();

    /**
     * Filled only for search and search-condition links; cleared each time a link with a type is
     * read.
     */
    private final HashMap<String, String> hashMapSearchFromLink = new HashMap<>();
    private GalleryItem galleryItemFromLink;
    private int webviewIdFromLink;
    private int surveyIdFromLink;
    private String shopIdFromLink;

    /**
     * Synchronized so two threads calling at once cannot each build a client. The endpoint
     * property is read only when the client is first built, so changing it later has no effect.
     */
    public synchronized FastNailService getFastNailService() {
        if (fastNailService == null) {
            fastNailService = new RestAdapter.Builder()
                    .setEndpoint(System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL))
                    // HttpURLConnection: some POSTs carry no body, which OkHttp 2 refuses
                    .setClient(new UrlConnectionClient())
                    .setRequestInterceptor(new RequestInterceptor() {
                        // Runs for every request, so logging in or out after the client exists
                        // still takes effect on the next call.
                        @Override
                        public void intercept(RequestFacade request) {
                            // The session token that login returned identifies the user.
                            String token = getUserPrefs().getToken();
                            // The header is added only when a token exists and the stored login
                            // state is true; otherwise the request goes out without it.
                            if (token != null && getUserPrefs().isLoggedIn()) {
                                request.addHeader(ConstantsUtil.PARAM_TOKEN, token);
                            }
                        }
                    })
                    .build()
                    .create(FastNailService.class);
        }
        return fastNailService;
    }

    /**
     * Fetches the preferences singleton on each call instead of caching it in a field.
     */
    public UserSharedPreferences getUserPrefs() {
        return UserSharedPreferences.getInstance(this);
    }

    public boolean isLoggedIn() {
        return getUserPrefs().isLoggedIn();
    }

    /** Ends the session (the server refused the token) and shows the login screen with a notice. */
    public void logout(Context context) {
        // The stored session is cleared before the login screen starts, so nothing that screen
        // reads still looks logged in.
        getUserPrefs().logout();
        Intent intent = new Intent(context, LoginActivity.class);
        // The extra key is spelled exactly as it stands; LoginActivity has to read the same key
        // for the notice to appear.
        intent.putExtra("SESSION_IS_EXPRIED", true);
        // NEW_TASK lets this start from a non-Activity context, and CLEAR_TASK drops the old back
        // stack so Back cannot return to logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<HomeBeautyItem> getHomeBeautyItems() {
        return homeBeautyItems;
    }

    /**
     * Reads the deep link the app was opened with (scheme://...?type=...&id=...) into the flags
     * and values the screens read, after clearing those of an earlier one. Returns false when
     * there is no link or it carries no known type.
     */
    public boolean readDeepLink(Uri uri) {
        // All flags are reset first, so a link from an earlier launch cannot keep routing even
        // when this uri turns out to be null or invalid.
        isOpenFromDeeplink = isOpenFromQRLoginScheme = isOpenDetailFromDeeplink = isOpenSearchFromDeeplink = false;
        isOpenSearchConditionFromDeeplink = isOpenShopDetailFromDeeplink = isOpenWebviewFromDeeplink = false;
        isOpenMyFavoriteFromDeeplink = isOpenMyOrderFromDeeplink = isOpenMyEtcFromDeeplink = false;
        isOpenMyProfileFromDeeplink = isOpenMyPointFromDeeplink = isOpenSurveyFromDeeplink = false;
        // A null uri and a uri without the type parameter both end here with false.
        String type = uri == null ? null : uri.getQueryParameter(ConstantsUtil.DEEPLINK_TYPE_KEY);
        if (type == null) {
            return false;
        }
        // The generic id parameter; each case below decides whether to use it.
        String id = uri.getQueryParameter(ConstantsUtil.DEEPLINK_ID_KEY);
        // Cleared only once a type is known, so a link without a type leaves an earlier search map
        // in place.
        hashMapSearchFromLink.clear();
        switch (type) {
            case ConstantsUtil.DEEPLINK_TYPE_VALUE_DETAIL:
                galleryItemFromLink = new GalleryItem();
                // toInt maps a missing or non-numeric id to 0 instead of throwing.
                galleryItemFromLink.setId(toInt(id));
                galleryItemFromLink.setPhotoCd(toInt(uri.getQueryParameter(ConstantsUtil.DEEPLINK_PHOTO_CD_KEY)));
                isOpenDetailFromDeeplink = true;
                break;
            case ConstantsUtil.DEEPLINK_TYPE_VALUE_WEBVIEW:
                webviewIdFromLink = toInt(id);
                isOpenWebviewFromDeeplink = true;
                break;
            case ConstantsUtil.DEEPLINK_TYPE_VALUE_SEARCH:
            case ConstantsUtil.DEEPLINK_TYPE_VALUE_SEARCH_CONDITION:
                // Only non-empty values are copied. For example, a link with a color value and an
                // empty tag value stores just the DEEPLINK_COLOR_KEY entry.
                for (String key : new String[]{ConstantsUtil.DEEPLINK_HF_SECTION_KEY, ConstantsUtil.DEEPLINK_DESIGN_KEY,
                        ConstantsUtil.DEEPLINK_PRICE_KEY, ConstantsUtil.DEEPLINK_SCENE_KEY, ConstantsUtil.DEEPLINK_GENRE_KEY,
                        ConstantsUtil.DEEPLINK_COLOR_KEY, ConstantsUtil.DEEPLINK_TAG_KEY}) {
                    String value = uri.getQueryParameter(key);
                    if (value != null && !value.isEmpty()) {
                        hashMapSearchFromLink.put(key, value);
                    }
                }
                // Both search types share the parameter loop and differ only in which flag is
                // raised.
                if (type.equals(ConstantsUtil.DEEPLINK_TYPE_VALUE_SEARCH)) {
                    isOpenSearchFromDeeplink = true;
                } else {
                    isOpenSearchConditionFromDeeplink = true;
                }
                break;
            case ConstantsUtil.DEEPLINK_TYPE_VALUE_SHOP_DETAIL:
                // A dedicated shop id parameter wins; the generic id is the fallback, and both
                // stay strings.
                shopIdFromLink = uri.getQueryParameter(ConstantsUtil.DEEPLINK_SHOP_ID_KEY);
                if (shopIdFromLink == null) {
                    shopIdFromLink = id;
                }
                isOpenShopDetailFromDeeplink = true;
                break;
            case ConstantsUtil.DEEPLINK_TYPE_VALUE_MY_PROFILE:
                isOpenMyProfileFromDeeplink = true;
                break;
            case ConstantsUtil.DEEPLINK_TYPE_VALUE_MY_ORDER:
                isOpenMyOrderFromDeeplink = true;
                break;
            case ConstantsUtil.DEEPLINK_TYPE_VALUE_MY_POINT:
                isOpenMyPointFromDeeplink = true;
                break;
            case ConstantsUtil.DEEPLINK_TYPE_VALUE_MY_FAVORITE:
                isOpenMyFavoriteFromDeeplink = true;
                break;
            case ConstantsUtil.DEEPLINK_TYPE_VALUE_MY_ETC:
                isOpenMyEtcFromDeeplink = true;
                break;
            case ConstantsUtil.DEEPLINK_TYPE_VALUE_QR_LOGIN:
                isOpenFromQRLoginScheme = true;
                break;
            case ConstantsUtil.DEEPLINK_TYPE_VALUE_SURVEY:
                surveyIdFromLink = toInt(id);
                isOpenSurveyFromDeeplink = true;
                break;
            // An unknown type returns false with isOpenFromDeeplink still false, but the search
            // map has already been cleared.
            default:
                return false;
        }
        // Set only after a known type matched, so callers can test this single flag.
        isOpenFromDeeplink = true;
        return true;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for bad text, so "12"
     * gives 12 while null or "abc" give 0.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public HashMap<String, String> getHashMapSearchFromLink() {
        return hashMapSearchFromLink;
    }

    public GalleryItem getGalleryItemFromLink() {
        return galleryItemFromLink;
    }

    public int getWebviewIdFromLink() {
        return webviewIdFromLink;
    }

    public int getSurveyIdFromLink() {
        return surveyIdFromLink;
    }

    public String getShopIdFromLink() {
        return shopIdFromLink;
    }

    /** Where captured mission photos are written before upload. */
    public File getAppCacheDir() {
        // The external cache dir is null when external storage is unavailable; the internal cache
        // dir is the fallback.
        File dir = getExternalCacheDir();
        return dir != null ? dir : getCacheDir();
    }

    /** Reloads the user's point balance from the server into the stored user. */
    public void updatePoint() {
        // No request is made for a logged-out user.
        if (!isLoggedIn()) {
            return;
        }
        getFastNailService().updatePoint(new FastNailCallback<RequestResult>(this) {
            @Override
            public void success(RequestResult requestResult, Response response) {
                // The stored user is read again inside the callback and skipped if it has become
                // null meanwhile; only its point field changes before it is written back.
                UserModel user = getUserPrefs().getUser();
                if (user != null) {
                    user.setPoint(requestResult.getCurrentPoint());
                    getUserPrefs().updateUser(user);
                }
            }
        });
    }

    /** Hands the user's profile to Repro for segmenting. */
    public void updateUserProfileToRepro(UserModel user, Context context) {
        if (user == null) {
            return;
        }
        // The numeric user id is sent as text as the Repro user id.
        Repro.setUserID(String.valueOf(user.getId()));
        Repro.setIntUserProfile(ConstantsUtil.REPRO_KEY_USER_VISITED, user.getTotalOrderPaid());
        // The boolean point-member state is sent as "1" or "0".
        Repro.setStringUserProfile(ConstantsUtil.REPRO_KEY_POINT_MEMBER, user.isPointMember() ? "1" : "0");
        if (user.getVisitElement() != null) {
            Repro.setStringUserProfile(ConstantsUtil.REPRO_KEY_VISIT_ELEMENT, user.getVisitElement());
        }
        Repro.setIntUserProfile(ConstantsUtil.REPRO_KEY_AGE, user.getAge());
        if (user.getPrefectureName() != null) {
            Repro.setStringUserProfile(ConstantsUtil.REPRO_KEY_PREFECTURE, user.getPrefectureName());
        }
        if (user.getIsMagazine() != null) {
            Repro.setStringUserProfile(ConstantsUtil.REPRO_KEY_READ_MAGAZINE, user.getIsMagazine());
        }
        try {
            // The app version name comes from the package manager; if the package lookup fails,
            // the error is only printed and the other attributes already sent stay set.
            Repro.setStringUserProfile(ConstantsUtil.REPRO_KEY_APP_VERSION,
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
