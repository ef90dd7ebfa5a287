/*
 * Serializable response with a message and an OtherSetting payload, which may be null, typed
 * through BaseResponse.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.OtherSetting

@Serializable
data class OtherSettingResponse(
    override val message: String,
    override val data: OtherSetting?
) : BaseResponse<OtherSetting?>()
