/*
 * Pairs each sort choice with a field name and an order direction string.
 */
package vn.fenridor.fastnail.arch.constant

enum class FavoriteSort(
    var type: String,
    var orderBy: String
) {
    FAVORITE_DESC("favorite", "desc"),
    FAVORITE_ASC("favorite", "asc"),
    PRICE_ASC("price", "asc"),
    PRICE_DESC("price", "desc")
}
