/*
 * Serves the splash screen by reading first-launch and login state from local storage and by
 * fetching master data, booking master data and the current user through the auth repository. Each
 * fetch returns a flow whose success payload is cached locally, with lists stored as JSON strings
 * via kotlinx.serialization. Errors from the two master-data fetches are routed to the view
 * model's common error handling, while the user fetch's are not.
 */
package vn.fenridor.fastnail.features.welcome.splash

import androidx.lifecycle.bindCommonError
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.BookingMasterData
import vn.fenridor.fastnail.data.model.RemoteMasterData
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.data.repository.AuthRepository
import vn.fenridor.fastnail.data.repository.LocalRepository
import javax.inject.Inject

class SplashViewModel @Inject constructor(
  private val authRepository: AuthRepository,
  private val localRepository: LocalRepository
) : BaseViewModel(), SplashVMContact {
  override fun isFirstTime() = localRepository.isFirstTime()

  /**
   * Both checks must hold, so a stored token counts as logged in only when the stored user also
   * has an email.
   */
  override fun isLogged() =
    localRepository.getToken().isNotBlank() && localRepository.isUserHasEmail()

  override fun getMasterData(): Flow<FlowResult<RemoteMasterData>> {
    return authRepository.getMasterData().onSuccess {
      // Each list is saved only when present, so a null field makes no save call for that list.
      it.prefectures?.let { prefectures ->
        localRepository.savePrefectures(Json.encodeToString(prefectures))
      }
      it.visitElements?.let { visitElements ->
        localRepository.saveVisitElements(Json.encodeToString(visitElements))
      }
      it.parts?.let { parts ->
        localRepository.saveParts(Json.encodeToString(parts))
      }
      it.colors?.let { colors ->
        localRepository.saveColors(Json.encodeToString(colors))
      }
      it.designs?.let { designs ->
        localRepository.saveDesigns(Json.encodeToString(designs))
      }
      it.genres?.let { genres ->
        localRepository.saveGenres(Json.encodeToString(genres))
      }
      it.areas?.let { areas ->
        localRepository.saveAreas(Json.encodeToString(areas))
      }
      it.regions?.let { regions ->
        localRepository.saveRegions(Json.encodeToString(regions))
      }
      // The timestamp is saved on every success, even when every list above is null.
      localRepository.saveCurrentDate(it.currentTimeStamp)
    }.bindCommonError(this)
  }

  override fun getBookingMasterData(): Flow<FlowResult<BookingMasterData>> {
    return authRepository.getBookingMasterData().onSuccess {
      // Unlike the lists above, nailLengths has no null check and is encoded on every success.
      localRepository.saveNailLengths(Json.encodeToString(it.nailLengths))
    }.bindCommonError(this)
  }

  override fun getUser(): Flow<FlowResult<UserData>> {
    return authRepository.getUser().onSuccess {
      // A null name is saved as an empty string, so the stored name is overwritten on every
      // success.
      localRepository.saveUserName(it.name ?: "")
    }
  }
}
