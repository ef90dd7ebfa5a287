/*
 * Holds one item decoded from snake_case JSON keys by kotlinx.serialization and passed between
 * Android components as a Parcelable.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only item_id is required when decoding, and absent keys leave the other fields null; isNailOff
 * and isSelected use their property names as keys and default to true and false.
 */
@Serializable
@Parcelize
data class NailOff(
    @SerialName("item_id") var id: Long,
    @SerialName("item_name") var itemName: String? = null,
    @SerialName("item_section") var itemSection: Int? = null,
    @SerialName("item_taxed_price") var itemTaxedPrice: Float? = null,
    @SerialName("item_quantity") var itemQuantity: Int? = null,
    @SerialName("quantity_input_format") var quantityInputFormat: Int? = null,
    @SerialName("disable_item_front") var isDisableItemFront: Int? = null,
    var isNailOff: Boolean = true,
    var isSelected: Boolean = false,
) : Parcelable
