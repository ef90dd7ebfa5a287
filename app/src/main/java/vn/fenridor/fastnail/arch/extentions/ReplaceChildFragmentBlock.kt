/*
 * A single shared instance usable wherever a (FragmentTransaction) -> Unit block is expected.
 */
package vn.fenridor.fastnail.arch.extentions

import androidx.fragment.app.FragmentTransaction

internal object ReplaceChildFragmentBlock : (FragmentTransaction) -> Unit {

    override fun invoke(transaction: FragmentTransaction) {

    }
}
