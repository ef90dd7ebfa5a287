/*
 * Shows search results in a RecyclerView where position 0 is always a header row (filter tags and
 * an empty-result label) and every later position is a nail row. Both holder types read rows from
 * the shared dataList by position, and their clicks are routed to the callback properties, which
 * the owner assigns after construction. Prices depend on storeType, so changing it rebinds every
 * row.
 */
package vn.fenridor.fastnail.features.home.search.result

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.getFinalPrice
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.setImageGlide
import vn.fenridor.fastnail.data.model.FilterTag
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.data.model.SearchResultData
import vn.fenridor.fastnail.databinding.ItemHeaderSearchResultBinding
import vn.fenridor.fastnail.databinding.ItemNailListBinding

class SearchResultAdapter(
  private val dataList: List<SearchResultData>,
  private val isShowTags: Boolean = true
) : RecyclerView.Adapter<ViewHolder>() {

  internal var onItemClicked: (nail: Nail) -> Unit = {}
  internal var onItemFavoriteClicked: (nailId: Long, position: Int) -> Unit = { _, _ -> }
  internal var onFilterTagClicked: (tag: FilterTag) -> Unit = {}
  internal var onItemLongClicked: (nail: Nail, position: Int) -> Unit = { _, _ -> }

  /**
   * Stays -1 until the owner sets it; the setter calls notifyDataSetChanged because each item's
   * price is computed from storeType only at bind time.
   */
  internal var storeType: Int = -1
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ItemNailListBinding.bind(itemView)

    init {
      // The listener reads adapterPosition when the click fires, not at bind time, so it follows
      // rows that have moved. A click while the position is -1 is ignored.
      itemView.onClick {
        dataList.getOrNull(adapterPosition)?.nail?.let {
          onItemClicked.invoke(it)
        }
      }
      itemView.setOnLongClickListener { _ ->
        dataList.getOrNull(adapterPosition)?.nail?.let {
          onItemLongClicked.invoke(it, adapterPosition)
        }
        // Returning true consumes the long press, so the plain click listener does not fire as
        // well.
        true
      }
      binding.llFavorite.onClick {
        dataList.getOrNull(adapterPosition)?.nail?.let {
          onItemFavoriteClicked.invoke(it.id, adapterPosition)
        }
      }
    }

    fun onBind(nail: Nail) {
      binding.imgNail.setImageGlide(nail.photoUrl?.thumbnail)
      binding.tvMoney.text = itemView.context.getString(
          R.string.text_money, nail.price?.getFinalPrice(storeType, nail.couponType)
      )
      // A null isFavorite counts as not favorite, so the heart shows unselected.
      binding.imgHeart.isSelected = nail.isFavorite == true
      binding.tvPictureNumber.text = itemView.context.getString(
          R.string.text_picture_number, nail.photoCd
      )
    }
  }

  inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ItemHeaderSearchResultBinding.bind(itemView)

    init {
      binding.vTagList.onTagClicked = { tag ->
        onFilterTagClicked.invoke(tag)
      }
    }

    fun onBind(filterTags: List<FilterTag>) {
      if (isShowTags) {
        binding.vTagList.addTags(filterTags)
        binding.vTagList.makeVisible(filterTags.isNotEmpty())
      } else {
        // Passing an empty list clears tags from any earlier bind before the tag view is hidden.
        binding.vTagList.addTags(mutableListOf())
        binding.vTagList.makeVisible(false)
      }
      // The empty label shows when the list holds only the header row, e.g. size 1 means the
      // search returned no nails.
      binding.tvEmpty.makeVisible(dataList.size <= 1)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return if (viewType == TYPE_ITEM) ItemViewHolder(parent.inflate(R.layout.item_nail_list))
    else HeaderViewHolder(parent.inflate(R.layout.item_header_search_result))
  }

  /**
   * Binding checks both the row data and the holder type: a row with a null nail leaves its
   * ItemViewHolder unbound, and the header is bound only when its filterTags is non-null.
   */
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    dataList[position].nail?.let {
      if (holder is ItemViewHolder) {
        holder.onBind(it)
      }
    }
    dataList[position].filterTags?.let {
      if (holder is HeaderViewHolder) {
        holder.onBind(it)
      }
    }
  }

  override fun getItemCount(): Int = dataList.size

  override fun getItemViewType(position: Int): Int {
    // The type comes from position alone, so dataList[0] must be the header entry, or its data is
    // never bound.
    return if (position == 0) TYPE_HEADER
    else TYPE_ITEM
  }

  companion object {
    private const val TYPE_ITEM = 1
    /**
     * TYPE_HEADER is public while TYPE_ITEM stays private, so outside code can check for the
     * header type.
     */
    const val TYPE_HEADER = 0
  }
}
