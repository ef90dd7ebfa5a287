/*
 * Describes one booking's details as decoded from JSON by kotlinx.serialization, with snake_case
 * keys mapped onto property names through SerialName.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Flags such as isCancel and isPaid are carried as Int, not Boolean. isFinishConsultingTime falls
 * back to 0 when its key is absent. prefecture_id has no SerialName, so its JSON key is the
 * property name itself.
 */
@Serializable
data class BookingDetail(
    val nailists: List<NailMaker>?,
    val nails: List<BookingNailDetail>?,
    @SerialName("shop_id") val shopId: Long?,
    val prefecture_id: Long?,
    @SerialName("shop_type") val shopType: Int?,
    @SerialName("shop_name") val shopName: String?,
    val date: String?,
    @SerialName("total_taxed_price") val totalTaxedPrice: Float?,
    val services: List<Int>?,
    @SerialName("ordered_method_type") val orderType: Int?,
    @SerialName("is_cancel") val isCancel: Int?,
    @SerialName("is_paid") val isPaid: Int?,
    @SerialName("is_autocancel") val isAutoCancel: Int?,
    @SerialName("is_finish_consulting_time") val isFinishConsultingTime: Int? = 0,
)
