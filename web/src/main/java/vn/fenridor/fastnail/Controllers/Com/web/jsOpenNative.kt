/*
 * Wraps one string for kotlinx.serialization, encoded and decoded under the property name
 * openNative.
 */
package vn.fenridor.fastnail.Controllers.Com.web

import kotlinx.serialization.Serializable

@Serializable
data class jsOpenNative (
    val openNative: String
)
