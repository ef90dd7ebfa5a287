/*
 * Keeps the setting rows taken from OtherSettingItem.values() and copies the fetched flags into
 * rows 0 to 2. When one switch changes, it sends all three flags back. Both flows pass through the
 * base view model's shared error and loading binding.
 */
package vn.fenridor.fastnail.features.home.other.setting

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.OtherSetting
import vn.fenridor.fastnail.data.model.OtherSettingItem
import vn.fenridor.fastnail.data.network.request.OtherSettingRequest
import vn.fenridor.fastnail.data.repository.OtherRepository

class OtherSettingViewModel @Inject constructor(private val otherRepository: OtherRepository) :
    BaseViewModel(), OtherSettingVMContract {
    override val settingItems: MutableList<OtherSettingItem> = mutableListOf()

    /**
     * The rows are added in the order values() returns them, and the fixed indexes used below
     * depend on that order.
     */
    init {
        with(settingItems) {
            clear()
            addAll(OtherSettingItem.values())
        }
    }

    override fun getOtherSetting(): Flow<FlowResult<OtherSetting>> {
        return otherRepository.getOtherSetting().onSuccess { otherSetting ->
            settingItems[0].isChecked = otherSetting.isMagazine
            settingItems[1].isChecked = otherSetting.isMailReminder
            settingItems[2].isChecked = otherSetting.isPushNotificationReminder
        }.bindCommonError(this).bindLoading(this)
    }

    override fun updateOtherSetting(position: Int, isChecked: Boolean): Flow<FlowResult<EmptyModel>> {
        // The local row is updated when this is called, before the request is built. The request
        // then carries the new value with the other two as stored, e.g. stored 1,0,0 with position
        // 1 switched on sends 1,1,0.
        settingItems[position].isChecked = if (isChecked) 1 else 0
        return otherRepository.updateOtherSetting(
            OtherSettingRequest(
                settingItems[0].isChecked,
                settingItems[1].isChecked,
                settingItems[2].isChecked
            )
        ).bindCommonError(this).bindLoading(this)
    }
}
