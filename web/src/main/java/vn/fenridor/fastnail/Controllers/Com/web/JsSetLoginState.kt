/*
 * Serializable model of the setLoginState command, holding a single boolean.
 */
package vn.fenridor.fastnail.Controllers.Com.web

@kotlinx.serialization.Serializable
data class JsSetLoginState(
        val setLoginState: Boolean,
)
