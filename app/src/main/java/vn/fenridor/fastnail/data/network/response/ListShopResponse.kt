/*
 * Serializable reply body that carries a message and a list of BookStore entries, which may be
 * null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.BookStore

@Serializable
class ListShopResponse(
    override val message: String,
    override val data: List<BookStore>?
) : BaseResponse<List<BookStore>?>()
