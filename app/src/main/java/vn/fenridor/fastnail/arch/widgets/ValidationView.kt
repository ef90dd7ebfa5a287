/*
 * Contract for views that report whether their current input passes validation.
 */
package vn.fenridor.fastnail.arch.widgets

interface ValidationView {
    fun isValid(): Boolean
}
