/*
 * Deep-link vocabulary in two enums: Key holds the parameter names a link can carry, and TypeValue
 * holds the strings that the "type" parameter can take. Each constant carries its raw string in
 * key or value.
 */
package vn.fenridor.fastnail.data.model

class DeepLink{
    /**
     * deep link key
     */
    enum class Key(val key: String){
        TYPE("type"),
        SHOP_ID("shop_id"),
        ID("id"),
        PHOTO_CD("photo_cd"),
        //Search condition
        TAGS("tags"),
        PARTS("parts"),
        DESIGNS("designs"),
        GENRES("genres"),
        SCENES("scenes"),
        COLORS("colors"),
        MIN_PRICE("min_price"),
        MAX_PRICE("max_price"),
        COUPON("coupon"),
        COUPON_ID("coupon_id"),
        ORDER_ID("order_id"),
        BEAUTY_INFO_ID("beautyinfo_id")
    }

    /**
     * type value
     */
    enum class TypeValue(val value: String) {
        MY_ORDER("myorder"), // 予約履歴
        MY_FAVORITE("myfavorite"), // お気に入り一覧
        SHOP_DETAIL("shopdetail"), // ネイリスト詳細
        /**
         * Its comment names the same nail-detail destination as NAIL_DETAIL, yet its string is
         * "detail" rather than "nails".
         */
        DETAIL("detail"), // ネイル詳細
        SEARCH_CONDITION("searchcondition"), // ネイルのおすすめ（検索条件を既に選択）
        SEARCH("search"), // ネイル検索
        OPEN_APP("openapp"), // ホーム画面に移動
        BOOKED_DETAIL("bookeddetail"), // 予約済み詳細
        /**
         * Both this and Key.COUPON carry "coupon", and COUPON_LIST names the same list with
         * "coupons".
         */
        COUPON("coupon"), // クーポン一覧
        /**
         * Type = beautyinfo//美容情報一覧
         */
        BEAUTY_INFORMATION("beautyinfo"),
        /**
         * Unlike the other type values, this one is a path with a leading slash rather than a bare
         * word.
         */
        BOOKING_MENU("/booking/menu"), // 予約メニュー画面
        NAIL_DETAIL("nails"), // ネイル詳細画面
        COUPON_LIST("coupons"), // クーポン一覧画面
        /**
         * ネイルのおすすめ画面
         */
        SEARCH_RECOMMEND("searchrecommend")
    }
}
