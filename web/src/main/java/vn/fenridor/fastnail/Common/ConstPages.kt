/*
 * Enumerates app pages, each with a string id and a url built on CommonConst.DOMAIN. EMPTY,
 * SEARCH_NAIL and LOGIN_TOP carry an empty url.
 */
package vn.fenridor.fastnail.Common

enum class ConstPages(val id: String, val url: String) {
    EMPTY("NONE", ""),
    CATALOG("CATALOG", CommonConst.DOMAIN),
    COUPON("COUPON", "${CommonConst.DOMAIN}/coupons"),
    NEWS("NEWS", "${CommonConst.DOMAIN}/informations"),
    PROFILE("PROFILE", "${CommonConst.DOMAIN}/my-page"),
    SEARCH_AREA("SEARCH_AREA", "${CommonConst.DOMAIN}/booking/regions?plan=3"),
    /**
     * The url ends with an open re= parameter, so a caller must append its value.
     */
    SEARCH_HERE("SEARCH_HERE", "${CommonConst.DOMAIN}/booking/regions/near-by?plan=3&re="),
    SEARCH_NAIL("SEARCH_NAIL", ""),
    LOGIN_TOP("LOGIN_TOP", ""),
    LOGIN("LOGIN", "${CommonConst.DOMAIN}/login"),
    ENTRY("ENTRY", "${CommonConst.DOMAIN}/signup");

}
