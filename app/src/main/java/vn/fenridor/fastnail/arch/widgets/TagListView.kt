/*
 * Renders a list of Tag items as TagView chips inside a container and reports clicks through
 * onTagClicked. Each addTags call rebuilds the chips, and when asked, a click also toggles the
 * tag's selected flag and the chip's look.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.Tag
import vn.fenridor.fastnail.databinding.ViewTagListBinding

internal class TagListView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding(ViewTagListBinding::bind)

    internal var onTagClicked: (Tag) -> Unit = {}

    init {
        View.inflate(context, R.layout.view_tag_list, this)
    }

    internal fun addTags(tags: List<Tag>, isSelected: Boolean = false) {
        // Clearing first makes each call replace the chips instead of appending to them.
        binding.clContainer.removeAllViews()
        tags.forEachIndexed { index, tag ->
            val tagView = TagView(context).apply {
                id = View.generateViewId()
                this.tag = tag.id
                text = tag.name.orEmpty()
                // The chip's starting selected state comes from the model, not from the isSelected
                // argument.
                this.isSelected = tag.isSelected
                onClick(100L) {
                    // Here isSelected is the function argument, which shadows the view property.
                    // Only chips built with isSelected = true toggle the model and the chip before
                    // the callback runs.
                    if (isSelected) {
                        tag.isSelected = !tag.isSelected
                        this.isSelected = tag.isSelected
                    }
                    onTagClicked(tag)
                }
            }
            binding.clContainer.addView(tagView, index)
        }

    }
}
