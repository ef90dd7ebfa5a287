/*
 * Two categories of information content: beauty and news.
 */
package vn.fenridor.fastnail.data.model

enum class InformationType {
    BEAUTY,
    NEWS,
}
