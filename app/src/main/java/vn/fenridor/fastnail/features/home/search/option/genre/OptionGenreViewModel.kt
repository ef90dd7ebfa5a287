/*
 * Holds the genres read from LocalRepository and marks those that match a given selection.
 * getGenres returns the same list that setItemSelected fills, so it is empty until that call.
 */
package vn.fenridor.fastnail.features.home.search.option.genre

import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.repository.LocalRepository
import javax.inject.Inject

class OptionGenreViewModel @Inject constructor(
    private val localRepository: LocalRepository
) : BaseViewModel(), OptionGenreVMContract {

    private val genres = arrayListOf<MasterData>()


    override fun getGenres() = genres

    /**
     * Also loads the genres: each call replaces them with the stored genres.
     */
    override fun setItemSelected(itemsSelected: List<MasterData>) {
        genres.clear()
        genres.addAll(localRepository.getGenres())

        // Matching is by id, and selected is only ever set to true; a selected id missing from the
        // stored genres is ignored.
        genres.forEach { genre ->
            itemsSelected.find { it.id == genre.id }?.let { genre.selected = true }
        }
    }
}
