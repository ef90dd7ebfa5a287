/*
 * Serializable key-and-message pair; inside this package it shadows kotlin.Error.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    var key: String,
    var message: String
)
