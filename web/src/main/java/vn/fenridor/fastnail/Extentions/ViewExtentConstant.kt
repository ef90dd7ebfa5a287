/*
 * Holds the last accepted click time shared by every DebounceOnClickListener.
 */
package vn.fenridor.fastnail.Extentions

internal object ViewExtentConstant {
    var lastClickTime = 0L
}
