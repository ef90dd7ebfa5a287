/*
 * Serializable model with two string fields, to and url, which decoding requires.
 */
package vn.fenridor.fastnail.Controllers.Com.web

@kotlinx.serialization.Serializable
data class jsCloseWindowParam(
        val to: String,
        val url: String,

        )
