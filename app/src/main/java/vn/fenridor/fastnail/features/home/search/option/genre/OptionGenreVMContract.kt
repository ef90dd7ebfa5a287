/*
 * Declares what the genre option screen needs: the genre list, and the marking of chosen genres.
 */
package vn.fenridor.fastnail.features.home.search.option.genre

import vn.fenridor.fastnail.data.model.MasterData

interface OptionGenreVMContract {

    fun getGenres(): List<MasterData>
    fun setItemSelected(itemsSelected: List<MasterData>)
}
