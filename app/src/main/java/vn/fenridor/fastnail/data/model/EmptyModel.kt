package vn.fenridor.fastnail.data.model

import kotlinx.serialization.Serializable

/**
 * The data of an answer that carries no payload.
 */
@Serializable
class EmptyModel
