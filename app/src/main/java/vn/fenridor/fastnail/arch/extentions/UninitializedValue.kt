/*
 * Declares a singleton object with no members, visible only inside this file.
 */
package vn.fenridor.fastnail.arch.extentions

private object UninitializedValue
