/*
 * Maps three cancellation kinds to fixed integer codes, one to three.
 */
package vn.fenridor.fastnail.data.model

enum class CancelType(val value: Int) {
    CANCEL_A(1),
    CANCEL_B(2),
    CANCEL_C(3),
}
