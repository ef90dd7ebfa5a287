/*
 * Shows filter tags as removable TagFilterView chips. addTags rebuilds the container from scratch,
 * adding one chip per tag in list order. Each chip's close action removes that chip and reports
 * its tag through onTagClicked.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.FilterTag
import vn.fenridor.fastnail.databinding.ViewTagListBinding

class TagFilterListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding(ViewTagListBinding::bind)

    internal var onTagClicked: (FilterTag) -> Unit = {}

    init {
        inflate(context, R.layout.view_tag_list, this)
    }

    internal fun addTags(tags: List<FilterTag>) {
        // Old chips are removed first, so addTag also leaves only the single tag it was given.
        binding.clContainer.removeAllViews()
        tags.forEachIndexed { index, tag ->
            val tagView = TagFilterView(context)
            tagView.id = View.generateViewId()
            tagView.setContent(tag.name)
            tagView.onClose = {
                binding.clContainer.removeView(it)
                onTagClicked.invoke(tag)
            }
            binding.clContainer.addView(tagView, index)
        }
    }

    internal fun addTag(tag: FilterTag) {
        addTags(mutableListOf(tag))
    }
}
