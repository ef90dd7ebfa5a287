/*
 * Serializable shape of the rpr_picture JSON decoded in FirebaseMessaging.
 */
package vn.fenridor.fastnail.Controllers.App

import kotlinx.serialization.Serializable

@Serializable
data class rprPicture(
    val type: String,
    val url: String
)
