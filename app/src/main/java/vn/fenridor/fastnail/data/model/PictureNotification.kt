/*
 * Immutable value holding a picture's type string and its url.
 */
package vn.fenridor.fastnail.data.model

data class PictureNotification (
    val type: String,
    val url: String,
) {
}
