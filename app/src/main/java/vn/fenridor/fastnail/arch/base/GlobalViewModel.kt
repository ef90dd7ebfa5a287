/*
 * Logout and token lookup delegate straight to the injected LocalRepository, and the error and
 * loading flows come from BaseViewModel.
 */
package vn.fenridor.fastnail.arch.base

import javax.inject.Inject
import vn.fenridor.fastnail.data.repository.LocalRepository

class GlobalViewModel @Inject constructor(private val localRepository: LocalRepository) :
    BaseViewModel() {

    fun logout(): Boolean {
        return localRepository.logout()
    }

    fun getToken(): String = localRepository.getToken()
}
