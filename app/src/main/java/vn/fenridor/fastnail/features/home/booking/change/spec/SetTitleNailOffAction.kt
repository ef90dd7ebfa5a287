/*
 * A no-argument action; invoking it runs an empty body and changes nothing.
 */
package vn.fenridor.fastnail.features.home.booking.change.spec

internal object SetTitleNailOffAction : () -> Unit {
    override fun invoke() {
    }
}
