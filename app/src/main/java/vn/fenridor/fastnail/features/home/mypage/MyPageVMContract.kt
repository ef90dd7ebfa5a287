/*
 * Declares the read-only user name that the My Page view model exposes.
 */
package vn.fenridor.fastnail.features.home.mypage

interface MyPageVMContract {
    val userName: String
}
