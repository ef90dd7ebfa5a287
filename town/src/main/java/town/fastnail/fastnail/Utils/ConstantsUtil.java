/*
 * Gathers the keys and values that separate parts of the app must agree on: intent extra names and
 * values, request and result codes, API and deeplink parameter names, deeplink type values,
 * REPRO-prefixed keys and order amounts. Nothing here computes anything. Every field except the
 * two discount amounts is a static final String or primitive constant, so Java copies its value
 * into each class that reads it, and a changed value only takes effect in classes recompiled
 * against it.
 */
package town.fastnail.fastnail.Utils;

public class ConstantsUtil {
        //LINE CHANEL ID
    public static final String LINE_CHANEL_ID = "YOUR_LINE_CHANNEL_ID";
    /**
     * A sender and a reader must use the same constant for a parameter, since a mismatched key
     * simply finds nothing.
     */
    public static final String PARAM_TOKEN = "token";
            public static final String PARAM_ORDER_ID = "order_id";

    public static final String TAG_IS_FIRST_OPEN = "isFirstOpen";
    public static final String INTENT_ORDER_NEXT_KEY = "order_next";
    /**
     * Values stored under INTENT_ORDER_NEXT_KEY: 1 selects hand and 2 selects foot, so readers
     * should compare against these constants rather than bare numbers.
     */
    public static final int INTENT_ORDER_NEXT_VALUE_HAND = 1;
    public static final int INTENT_ORDER_NEXT_VALUE_FOOT = 2;
    public static final int RESULT_CODE_EDIT_TIME = 1000;
    public static final int REQUEST_CODE_NAIL_DETAIL = 1001;

    public static final String INTENT_KEY_ID = "id";
    public static final String INTENT_RESERVATION_DATE = "reservation_date";
    public static final String INTENT_IS_EDIT_TIME = "edit_time";
    public static final String INTENT_IS_EDIT_TIME_WITH_HAND_FOOT_SERVICE = "edit_time_with_hand_foot_service";
    public static final String INTENT_IS_EDIT_NAIL = "edit_nail";
    public static final String INTENT_IS_ORDER_HAND_FOOT = "order_hand_foot";

    public static final String INTENT_HOME_BEAUTY_ITEM = "HomeBeautyItem";

    public static final String INTENT_NAIL_DETAIL_FIRST_ORDER_KEY = "nail_detail_first_order";
    public static final String INTENT_NAIL_DETAIL_SECOND_ORDER_KEY = "nail_detail_second_order";
    public static final String INTENT_ORDER_FROM_SHOP_DETAIL = "order_from_shop_detail";
    public static final String INTENT_IS_ORDER_SECOND_NAIL = "order_second_nail";


    /**
     * Each API_ key holds the same string as its DEEPLINK_ counterpart below, but they are
     * separate constants, so changing one group without the other makes them diverge.
     */
    public static final String API_HF_SECTION_KEY = "hf_section";
    public static final String API_SCENE_KEY = "scene_id";
    public static final String API_DESIGN_KEY = "design_id";
    public static final String API_TAG_KEY = "tag_id";
    public static final String API_PRICE_KEY = "price";
    public static final String API_COLOR_KEY = "color_id";
    public static final String API_GENRE_KEY = "genre_id";

    //Deeplink
    public static final String DEEPLINK_TYPE_VALUE_DETAIL = "detail";
    public static final String DEEPLINK_HF_SECTION_KEY = "hf_section";
    public static final String DEEPLINK_SCENE_KEY = "scene_id";
    public static final String DEEPLINK_DESIGN_KEY = "design_id";
    public static final String DEEPLINK_TAG_KEY = "tag_id";
    public static final String DEEPLINK_PRICE_KEY = "price";
    public static final String DEEPLINK_COLOR_KEY = "color_id";
    public static final String DEEPLINK_GENRE_KEY = "genre_id";
    /**
     * Each DEEPLINK_TYPE_VALUE_ constant is a distinct string, so one exact match picks out a
     * single type.
     */
    public static final String DEEPLINK_TYPE_KEY = "type";
    public static final String DEEPLINK_ID_KEY = "id";
    public static final String DEEPLINK_PHOTO_CD_KEY = "photo_cd";
    public static final String DEEPLINK_SHOP_ID_KEY = "shop_id";
    public static final String DEEPLINK_TYPE_VALUE_WEBVIEW = "webview";
    public static final String DEEPLINK_TYPE_VALUE_SEARCH ="search";
    public static final String DEEPLINK_TYPE_VALUE_SHOP_DETAIL ="shopdetail";
    public static final String DEEPLINK_TYPE_VALUE_SEARCH_CONDITION ="searchcondition";
    public static final String DEEPLINK_TYPE_VALUE_MY_PROFILE ="myprofile";
    public static final String DEEPLINK_TYPE_VALUE_MY_ORDER ="myorder";
    public static final String DEEPLINK_TYPE_VALUE_MY_POINT ="mypoint";
    public static final String DEEPLINK_TYPE_VALUE_MY_FAVORITE ="myfavorite";
    public static final String DEEPLINK_TYPE_VALUE_MY_ETC ="myetc";
    public static final String DEEPLINK_TYPE_VALUE_QR_LOGIN ="qrlogin";
    public static final String DEEPLINK_TYPE_VALUE_SURVEY ="btl";

    //REPRO App Usage
    public static final String REPRO_KEY_USER_VISITED = "UserVisited";
    public static final String REPRO_KEY_POINT_MEMBER = "PointMember ";
    public static final String REPRO_KEY_PUSH_SETTING = "PushSetting";
    public static final String REPRO_KEY_VISIT_ELEMENT = "VisitElement";
    public static final String REPRO_KEY_APP_VERSION = "AppVersion";
    public static final String REPRO_KEY_AGE = "Age";
    public static final String REPRO_KEY_PREFECTURE = "Prefecture";
    public static final String REPRO_KEY_LAST_ORDER = "LastOrder";
    public static final String REPRO_KEY_READ_MAGAZINE = "ReadMagazine";

    /**
     * These two discount amounts are not final, so any code can reassign them at runtime and every
     * later reader sees the new value; both start at 1500.
     */
    public static int NAILFLAP_DISCOUNT_AMOUNT = 1500;
    public static int NAILFLAP_DISCOUNT_AMOUNT2 = 1500;
    public static final int NAILFLAP_AMOUNT = 5000;
    /**
     * A fraction, not a percent: 5000 × 0.10 gives 500, and as a double the product can carry
     * rounding error before any conversion to whole units.
     */
    public static final double TAX_PERCENTAGE = .10;
}
