/*
 * Declares an empty marker interface that types can implement without adding members.
 */
package vn.fenridor.fastnail.arch.extentions

interface ViewErrorAware
