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
     * Also loads the genres: each call appends the stored genres again, so a second call
     * duplicates them.
     */
    override fun setItemSelected(itemsSelected: List<MasterData>) {
        genres.addAll(localRepository.getGenres())

        genres.forEach { genre ->
            itemsSelected.find { it.id == genre.id }?.let { genre.selected = true }
        }
    }
}
