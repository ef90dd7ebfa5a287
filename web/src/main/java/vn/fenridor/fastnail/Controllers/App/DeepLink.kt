package vn.fenridor.fastnail.Controllers.App

class DeepLink {

    /// 型選定
    enum class Key private constructor(val key: String) {
        /**
         * Query parameter names read from a deep link; each enum value is the literal key string.
         */
        TYPE("type"),
        /// 店舗ID
        SHOP_ID("shop_id"),
        ///　詳細
        ID("id"),
        ///　写真ID
        PHOTO_CD("photo_cd"),
        /// タグ
        TAGS("tags"),
        /// パートID
        PARTS("parts"),
        /// デザイン
        DESIGNS("designs"),
        /// ジャンル
        GENRES("genres"),
        ///　シーン
        SCENES("scenes"),
        /// カラー
        COLORS("colors"),
        /// 最小金額
        MIN_PRICE("min_price"),
        /// 最大金額
        MAX_PRICE("max_price"),
        /// クーポン
        COUPON("coupon"),
        ///　クーポンID
        COUPON_ID("coupon_id"),
        /// オーダーID
        ORDER_ID("order_id"),
        /// 美容情報ID
        BEAUTY_INFO_ID("beautyinfo_id"),
    }

    /**
     * Values of the type parameter that pick which screen a deep link opens.
     */
    enum class TypeValue private constructor(val value: String) {
        /// マイオーダー
        MY_ORDER("myorder"),
        /// マイファボリット
        MY_FAVORITE("myfavorite"),
        /// 店舗詳細
        SHOP_DETAIL("shopdetail"),
        /// 詳細
        DETAIL("detail"),
        /// 詳細検索条件
        SEARCH_CONDITION("searchcondition"),
        /// 検索
        SEARCH("search"),
        /// オープンアップ
        OPEN_APP("openapp"),
        /// ブッキング詳細
        BOOKED_DETAIL("bookeddetail"),
        /// クーポン単体
        COUPON("coupon"),
        /// 美容情報一覧(カタログ)
        BEAUTY_INFORMATION("beautyinfo"),
        /// 美容詳細
        NAIL_DETAIL("nails"),
        /// クーポン一覧
        COUPON_LIST("coupons"),
        /// 一番オススメ
        SEARCH_RECOMMEND("searchrecommend"),
    }
}
