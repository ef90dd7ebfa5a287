/*
 * Pairs each user profile attribute with its string key, held in a mutable value property.
 */
package vn.fenridor.fastnail.features.welcome

enum class UserProfile(var value: String) {
    LAST_VISIT_DATE("LastVisited"),
    BIRTH_MONTH("UserBirthdayMonth"),
    NUMBER_OF_VISIT("UserVisited"),
    MEMBER_NUMBER("UserId"),
    APP_VERSION("AppVersion"),
    PREFECTURES("Prefecture"),
    FAVORITE_COUNT("FavoriteCount")
}
