/*
 * Shows a list of strings as rows and reports taps by position through onOtherItemClicked, which
 * the owner assigns after construction. Each holder binds its layout and wires its click once in
 * init; bindView then fills the text and hides the divider under the last row.
 */
package vn.fenridor.fastnail.features.home.other.top

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.databinding.ItemOtherBinding

class OtherAdapter(
    private val otherItems: List<String>
) : RecyclerView.Adapter<OtherAdapter.OtherViewHolder>() {

    /**
     * The default does nothing, so taps before the owner assigns this are ignored.
     */
    internal var onOtherItemClicked: (Int) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherViewHolder {
        return OtherViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_other, parent, false)
        )
    }

    override fun onBindViewHolder(holder: OtherViewHolder, position: Int) {
        holder.bindView(position)
    }

    override fun getItemCount(): Int = otherItems.size

    inner class OtherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemOtherBinding.bind(itemView)

        init {
            binding.root.onClick {
                // The position is read when the tap happens, so it tracks the row's current place
                // rather than the one it had when the holder was built.
                onOtherItemClicked(adapterPosition)
            }
        }

        fun bindView(position: Int) {

            binding.tvItemOther.text = otherItems[position]

            // With three items, positions 0 and 1 show the line and position 2 does not.
            binding.viewBreakLine.makeVisible(position != otherItems.size - 1)

        }
    }
}
