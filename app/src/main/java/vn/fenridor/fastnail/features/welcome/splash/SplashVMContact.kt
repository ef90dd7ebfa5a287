/*
 * Lists what the splash screen needs from its view model: two synchronous checks that pick the
 * route, and three flows delivering user, master and booking master data wrapped in FlowResult
 * with nullable payloads.
 */
package vn.fenridor.fastnail.features.welcome.splash

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.BookingMasterData
import vn.fenridor.fastnail.data.model.RemoteMasterData
import vn.fenridor.fastnail.data.model.UserData

interface SplashVMContact {
    fun isFirstTime(): Boolean
    fun isLogged(): Boolean
    fun getUser(): Flow<FlowResult<UserData?>>
    fun getMasterData(): Flow<FlowResult<RemoteMasterData?>>
    fun getBookingMasterData(): Flow<FlowResult<BookingMasterData?>>
}
