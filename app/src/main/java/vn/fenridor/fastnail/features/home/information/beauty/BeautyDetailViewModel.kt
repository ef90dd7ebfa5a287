/*
 * Loads one beauty's details and starts its mission through the repository as flows tied to a
 * single beauty id, and both flows go through the base view model's common error and loading
 * bindings.
 */
package vn.fenridor.fastnail.features.home.information.beauty

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.BeautyDetail
import vn.fenridor.fastnail.data.model.StartBeautyMission
import vn.fenridor.fastnail.data.repository.InformationRepository

class BeautyDetailViewModel @Inject constructor(
    private val informationRepository: InformationRepository
) : BaseViewModel(), BeautyDetailVMContract {
    /**
     * Stays -1 until setBeautyId runs, and each flow function reads it when called, so calling one
     * first sends -1 to the repository.
     */
    private var beautyId: Long = -1

    override fun setBeautyId(beautyId: Long) {
        this.beautyId = beautyId
    }

    /**
     * Each call builds a new repository flow, so collecting it twice sends two requests.
     */
    override fun getBeautyInformation(): Flow<FlowResult<BeautyDetail>> {
        return informationRepository.getBeauty(id = beautyId).onSuccess {

        }.bindCommonError(this).bindLoading(this)
    }

    override fun startBeautyMission(): Flow<FlowResult<StartBeautyMission>> {
        return informationRepository.startBeautyMission(id = beautyId).onSuccess {

        }.bindCommonError(this).bindLoading(this)
    }
}
