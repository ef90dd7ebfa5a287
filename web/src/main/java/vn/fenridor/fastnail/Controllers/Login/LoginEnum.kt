/*
 * Pager positions for the login pages, starting at 0.
 */
package vn.fenridor.fastnail.Controllers.Login

enum class LoginEnum(val id: Int) {
    ROOT(0),
    LOGIN(1),
    ENTRY(2),
}
