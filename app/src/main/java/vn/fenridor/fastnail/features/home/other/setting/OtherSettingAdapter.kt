/*
 * Shows a list of setting rows, each with a title and a switch, bound from the list it is given.
 * User taps come back through onItemSwitch with the row position and the switch's new state. The
 * adapter only reads the list, so the caller must update the item and refresh if needed.
 */
package vn.fenridor.fastnail.features.home.other.setting

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.data.model.OtherSettingItem
import vn.fenridor.fastnail.databinding.ItemOtherSettingBinding

class OtherSettingAdapter(private val otherSettingItems: List<OtherSettingItem>) :
    RecyclerView.Adapter<OtherSettingAdapter.SettingViewHolder>() {

    /**
     * The default does nothing, so taps before a handler is set are ignored.
     */
    internal var onItemSwitch: (Int, Boolean) -> Unit = { _, _ -> }

    inner class SettingViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val binding: ItemOtherSettingBinding by lazy { ItemOtherSettingBinding.bind(itemView) }

        init {
            with(binding) {
                // A click listener is used instead of a checked-change listener, so setting
                // isChecked in bindView does not fire onItemSwitch. Only user taps do.
                switchSetting.setOnClickListener {
                    onItemSwitch(adapterPosition, switchSetting.isChecked)
                }
            }

        }

        fun bindView(position: Int) {
            with(binding) {
                tvSettingTitle.text = view.context.getString(otherSettingItems[position].titleRes)
                // isChecked is an Int where only 1 means on, and any other value shows the switch
                // off.
                switchSetting.isChecked = otherSettingItems[position].isChecked == 1
                // The divider is hidden only on the last row, e.g. with 3 items, position 2 has no
                // line.
                viewBreakLine.makeVisible(position != otherSettingItems.size - 1)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder =
        SettingViewHolder(parent.inflate(R.layout.item_other_setting, false))

    override fun getItemCount(): Int = otherSettingItems.size

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        holder.bindView(position)
    }
}
