/*
 * Holds the chosen tags in LiveData so every observer of this ViewModel sees each new selection.
 */
package vn.fenridor.fastnail.features.home.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import vn.fenridor.fastnail.data.model.Tag

class SharedViewModel : ViewModel() {

    val selectedTags = MutableLiveData<List<Tag>>()

    fun setSelectedTags(tags: List<Tag>) {
        // Setting value directly must happen on the main thread.
        selectedTags.value = tags
    }

}
