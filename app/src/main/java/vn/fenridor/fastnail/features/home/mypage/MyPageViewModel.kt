/*
 * Supplies the My Page user name by asking LocalRepository on every read, so the value is never
 * cached here.
 */
package vn.fenridor.fastnail.features.home.mypage

import javax.inject.Inject
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.data.repository.LocalRepository

class MyPageViewModel @Inject constructor(
    private val localRepository: LocalRepository
) : BaseViewModel(), MyPageVMContract {

    override val userName: String
        get() = localRepository.getUserName()
}
