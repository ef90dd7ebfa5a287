/*
 * Decoded reply to starting a beauty mission: a message and StartBeautyMission data, which can be
 * null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.StartBeautyMission

@Serializable
data class StartBeautyMissionResponse(
    override val message: String,
    override val data: StartBeautyMission?,
) : BaseResponse<StartBeautyMission?>()
