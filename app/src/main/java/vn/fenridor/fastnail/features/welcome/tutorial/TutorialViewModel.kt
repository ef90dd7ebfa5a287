/*
 * Supplies the three tutorial pages as string and drawable resource pairs, and forwards
 * saveFirstTime to LocalRepository with false. The list is built once per view model, so the
 * fragment's adapter and its last-page index both depend on its size and order.
 */
package vn.fenridor.fastnail.features.welcome.tutorial

import javax.inject.Inject
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.data.model.Tutorial
import vn.fenridor.fastnail.data.repository.LocalRepository

class TutorialViewModel @Inject constructor(
    private val localRepository: LocalRepository
) : BaseViewModel(), TutorialVMContract {
    override val tutorials = listOf(
        Tutorial(R.string.fragment_tutorial_title_page_1, R.drawable.ic_tutorial_1),
        Tutorial(R.string.fragment_tutorial_title_page_2, R.drawable.ic_tutorial_2),
        Tutorial(R.string.fragment_tutorial_title_page_3, R.drawable.ic_tutorial_3)
    )

    override fun saveFirstTime() {
        localRepository.saveFirstTime(false)
    }
}
