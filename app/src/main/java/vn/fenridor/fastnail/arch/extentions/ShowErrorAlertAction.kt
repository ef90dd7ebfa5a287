/*
 * A single shared instance passed wherever a () -> Unit action is expected.
 */
package vn.fenridor.fastnail.arch.extentions

internal object ShowErrorAlertAction : () -> Unit {

    override fun invoke() {

    }
}
