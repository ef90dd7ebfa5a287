package vn.fenridor.fastnail.Controllers.App

data class PictureNotification (
    val type: String,
    val url: String,
) {
}
