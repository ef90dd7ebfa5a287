/*
 * Declares the tutorial list and first-time save the tutorial screen reads from its view model.
 */
package vn.fenridor.fastnail.features.welcome.tutorial

import vn.fenridor.fastnail.data.model.Tutorial

interface TutorialVMContract {
    val tutorials: List<Tutorial>

    fun saveFirstTime()
}
