/*
 * A single shared instance usable as a (BaseDialog) -> Unit dialog callback.
 */
package vn.fenridor.fastnail.arch.extentions

import vn.fenridor.fastnail.arch.base.BaseDialog

internal object ShowUseCouponDialogAction : (BaseDialog) -> Unit {

    override fun invoke(dialog: BaseDialog) {

    }
}
