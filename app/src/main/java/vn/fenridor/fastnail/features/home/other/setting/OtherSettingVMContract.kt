/*
 * Declares what the settings screen needs from its view model: the row list the adapter reads, a
 * flow that fetches the saved settings, and a flow that sends them after one switch changes.
 */
package vn.fenridor.fastnail.features.home.other.setting

import kotlinx.coroutines.flow.Flow

import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.OtherSetting
import vn.fenridor.fastnail.data.model.OtherSettingItem

interface OtherSettingVMContract {
    val settingItems: MutableList<OtherSettingItem>
    fun getOtherSetting(): Flow<FlowResult<OtherSetting>>
    fun updateOtherSetting(position: Int, isChecked: Boolean): Flow<FlowResult<EmptyModel>>
}
