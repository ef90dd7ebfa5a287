/*
 * A single shared instance usable as a (DialogFragment) -> Unit dialog callback.
 */
package vn.fenridor.fastnail.arch.extentions

import androidx.fragment.app.DialogFragment

internal object ShowTwoButtonDialogSecond : (DialogFragment) -> Unit {

    override fun invoke(dialog: DialogFragment) {

    }
}
