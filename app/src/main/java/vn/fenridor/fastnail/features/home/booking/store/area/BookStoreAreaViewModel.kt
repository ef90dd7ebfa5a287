/*
 * Builds the list of Area items from the regions in LocalRepository once, when the view model is
 * constructed.
 */
package vn.fenridor.fastnail.features.home.booking.store.area

import javax.inject.Inject
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.data.model.Area
import vn.fenridor.fastnail.data.repository.LocalRepository

class BookStoreAreaViewModel @Inject constructor(
    localRepository: LocalRepository,
) : BaseViewModel(), BookStoreAreaVMContract {
    override val areas: List<Area> = localRepository.getRegions().map {
        // A null region name becomes an empty string.
        Area(it.id, it.name ?: "")
    }

}
