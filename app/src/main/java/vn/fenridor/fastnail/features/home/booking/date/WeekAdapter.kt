/*
 * Shows a weekly timetable where each row is one TimeData: a time label plus seven day cells,
 * Monday to Sunday, whose types come from that data. Each holder routes clicks on its day cells
 * through click, which reads the cell's current type and passes it to onItemClicked with the row's
 * time, that column's date and the column index.
 */
package vn.fenridor.fastnail.features.home.booking.date

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.widgets.TimeView
import vn.fenridor.fastnail.data.model.TimeData
import vn.fenridor.fastnail.databinding.ItemTimeBinding

class WeekAdapter(
    private val timeDataList: List<TimeData>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The callback receives the clicked view, its type, the row's time, the column's date and the
     * column index from 0 to 6. The default ignores them, so the owner assigns it.
     */
    internal var onItemClicked = { _: View, _: TimeView.TimeType, _: String, _: String, _: Int -> Unit }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WeekViewHolder(parent.inflate(R.layout.item_time))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WeekViewHolder) {
            holder.onBind(timeDataList[position])
        }
    }

    override fun getItemCount(): Int {
        return timeDataList.size
    }

    inner class WeekViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val viewBinding: ItemTimeBinding = ItemTimeBinding.bind(itemView)

        /**
         * Listeners are set once per holder rather than on each bind, and the row is looked up
         * only when a click happens.
         */
        init {
            viewBinding.apply {
                vMon.onClick {
                    // The index is the column's position in dates, with Monday 0 through Sunday 6.
                    click(vMon, 0)
                }
                vTue.onClick {
                    click(vTue, 1)
                }
                vWed.onClick {
                    click(vWed, 2)
                }
                vThur.onClick {
                    click(vThur, 3)
                }
                vFri.onClick {
                    click(vFri, 4)
                }
                vSat.onClick {
                    click(vSat, 5)
                }
                vSun.onClick {
                    click(vSun, 6)
                }
            }
        }

        fun onBind(timeData: TimeData) {
            viewBinding.apply {
                tvTime.text = timeData.time
                // Every bind sets all seven types, because a reused holder still shows the last
                // row it displayed.
                vMon.setType(timeData.mon)
                vTue.setType(timeData.tue)
                vWed.setType(timeData.wed)
                vThur.setType(timeData.thu)
                vFri.setType(timeData.fri)
                vSat.setType(timeData.sat)
                vSun.setType(timeData.sun)
            }
        }

        // Reports the clicked day cell together with this row's time and the date of that weekday column.
        private fun click(view: View, row: Int) {
            val type = (view as TimeView).getType()
            onItemClicked(
                view,
                type,
                timeDataList[adapterPosition].time,
                timeDataList[adapterPosition].dates[row],
                row
            )
        }
    }
}
