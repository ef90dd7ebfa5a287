/*
 * A vertical RecyclerView with nested scrolling turned off that shows nail spec rows through
 * NailSpecItemAdapter. setData rebuilds the list the adapter reads and then notifies it. When the
 * booking comes from admin, or the given list is empty, it shows one switch row with a fixed
 * string and turns amounts off.
 */
package vn.fenridor.fastnail.arch.widgets.spec

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.getString
import vn.fenridor.fastnail.data.model.NailSpecItem

class NailSpecItemView : RecyclerView {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * This is the same instance handed to the adapter in init, so setData must change it in place
     * rather than reassign it.
     */
    private val data = mutableListOf<NailSpecItem>()
    private var nailSpecAdapter: NailSpecItemAdapter? = null

    init {
        setNestedScrollingEnabled(false)
        layoutManager = LinearLayoutManager(context)
        nailSpecAdapter = NailSpecItemAdapter(data)
        adapter = nailSpecAdapter
    }

    internal fun setVisibleAmount(isVisible: Boolean) {
        nailSpecAdapter?.setVisibleAmount(isVisible)
    }

    /**
     * Example: with isBookingFromAdmin false, three items show as three rows, and an empty list
     * gives one default switch row. This method only ever turns amounts off.
     */
    fun setData(data: List<NailSpecItem>, isBookingFromAdmin: Boolean) {

        this.data.clear()
        if (isBookingFromAdmin) {
            setVisibleAmount(false)
            this.data.add(NailSpecItem(getString(R.string.nail_off_from_admin_value), isSwitchItem = true))
        } else {
            if (data.isNotEmpty()) {
                this.data.addAll(data)
            } else {
                setVisibleAmount(false)
                this.data.add(NailSpecItem(getString(R.string.nail_off_default_value), isSwitchItem = true))
            }
        }
        // This is needed because setVisibleAmount above already notified while the list was only
        // partly rebuilt.
        adapter?.notifyDataSetChanged()
    }
}
