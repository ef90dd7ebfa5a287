package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An item of the beauty information list.
 */
@Serializable
data class BeautyData(
    var id: Long = -1,
    @SerialName("image_url")
    var imageUrl: PhotoUrl? = null,
    var title: String? = "",
    var description: String? = "",
    @SerialName("end_date")
    var endDate: String? = ""
)
