package vn.fenridor.fastnail.data.model

/**
 * The picture of a push notification (the rpr_picture JSON of the payload).
 */
data class PictureNotification(
    val type: String = "",
    val url: String = ""
)
