/*
 * Does nothing with the transaction it receives and is usable only where it is declared.
 */
package vn.fenridor.fastnail.arch.extentions

import androidx.fragment.app.FragmentTransaction

private object EmptyFragmentTransactionBlock : (FragmentTransaction) -> Unit {
    override fun invoke(it: FragmentTransaction) {}
}
