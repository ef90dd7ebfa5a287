/*
 * Serializable model whose closeWindow field holds the command's string value.
 */
package vn.fenridor.fastnail.Controllers.Com.web

@kotlinx.serialization.Serializable
data class jsCloseWindow(
        val closeWindow: String,

)
