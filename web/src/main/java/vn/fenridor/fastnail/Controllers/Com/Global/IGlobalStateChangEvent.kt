/*
 * Callback that GlobalObject.setLoginStatus runs when the login flag changes.
 */
package vn.fenridor.fastnail.Controllers.Com.Global

interface IGlobalStateChangEvent {
    fun loginStatusChanged(on: Boolean)
}
