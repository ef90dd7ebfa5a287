/*
 * Names each kind of filter a FilterTag can record in its type field.
 */
package vn.fenridor.fastnail.data.model

enum class FilterType {
    PART,
    SCENE,
    COLOR,
    DESIGN,
    GENRES,
    MIN_PRICE,
    MAX_PRICE,
    TAGS,
    COUPON
}
