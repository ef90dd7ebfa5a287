/*
 * Shows a list in which each entry is either a header, bound with an image pager, tags,
 * description, price and favorite state, or a nail row, bound with a thumbnail, price and favorite
 * state. The row type depends only on whether the entry's header is non-null. Click handlers look
 * up the entry at the holder's current position and pass its id, or the entry itself, to callback
 * properties the owner assigns. Two values are shared by all holders: storeType, used in every
 * price, and imagePositionSentBack, applied to the header pager. setStoreType and
 * sendPositionImageBack update these values and then trigger a rebind.
 */
package vn.fenridor.fastnail.features.home.catalog.detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.afterPageChanged
import vn.fenridor.fastnail.arch.extentions.getFinalPrice
import vn.fenridor.fastnail.arch.extentions.gone
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.setImageGlide
import vn.fenridor.fastnail.arch.extentions.visible
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.data.model.NailDetail
import vn.fenridor.fastnail.data.model.NailDetailItem
import vn.fenridor.fastnail.data.model.Tag
import vn.fenridor.fastnail.databinding.ItemHeaderCatalogDetailBinding
import vn.fenridor.fastnail.databinding.ItemNailListBinding

class CatalogDetailAdapter(private val items: List<NailDetailItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Page index the header pager jumps to when it is rebuilt; starts at 0 and is set only by
     * sendPositionImageBack.
     */
    private var imagePositionSentBack = 0
    internal var onTagClicked: (tag: Tag) -> Unit = { }
    internal var onItemClicked: (id: Long) -> Unit = { }
    internal var onHeaderFavoriteClicked: (id: Long) -> Unit = { }
    internal var onItemFavoriteClicked: (id: Long, itemPosition: Int) -> Unit = { _, _ -> }
    internal var onItemLongClicked: (nail: Nail, itemPosition: Int) -> Unit = { _, _ -> }
    internal var onColorClicked: (id: Long) -> Unit = { }
    internal var onBtnReservationClicked: (hfSection: Int) -> Unit = { }
    internal var onAdditionalInfoClicked: () -> Unit = { }
    internal var onNailClicked: (photoUrls: List<String>, position: Int) -> Unit = { _, _ -> }
    /**
     * Receives each page index the header pager changes to; sendPositionImageBack carries a
     * position back the other way.
     */
    internal var sendCurrentImagePosition: (position: Int) -> Unit = { }

    /**
     * Passed to getFinalPrice for both row types; stays -1 until setStoreType runs.
     */
    private var storeType: Int = -1

    init {
        // Ids come from getItemId, where an entry with neither header nor item gets -1, so any
        // such entries share one id.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                HeaderViewHolder(
                    parent.inflate(
                        R.layout.item_header_catalog_detail
                    )
                )
            }
            else -> ItemViewHolder(
                parent.inflate(
                    R.layout.item_nail_list
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both checks run, and the as? casts skip a holder of the wrong type instead of throwing.
        items[position].header?.let {
            (holder as? HeaderViewHolder)?.onBind(it)
        }
        items[position].item?.let {
            (holder as? ItemViewHolder)?.onBind(it)
        }
    }

    /**
     * A present header id wins; otherwise the item id is used, or -1 if that is null too.
     */
    override fun getItemId(position: Int): Long =
        if (items[position].header != null) {
            items[position].header?.id ?: -1
        } else {
            items[position].item?.id ?: -1
        }

    override fun getItemCount(): Int = items.size

    /**
     * An entry with neither header nor item gets TYPE_ITEM, and onBindViewHolder binds nothing
     * into it.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].header != null) {
            TYPE_HEADER
        } else {
            TYPE_ITEM
        }

    internal fun setStoreType(storeType: Int) {
        this.storeType = storeType
        // Every visible price depends on storeType, so all rows are rebound.
        notifyDataSetChanged()
    }

    internal fun sendPositionImageBack(
        imagePosition: Int = 0,
        isItemChanged: Boolean = false,
        itemPosition: Int? = null
    ) {
        imagePositionSentBack = imagePosition
        // Only a non-null itemPosition with isItemChanged true limits the refresh to that single
        // row, with false as payload; any other call rebinds everything.
        itemPosition?.let {
            if (isItemChanged) notifyItemChanged(it, false) else notifyDataSetChanged()
        } ?: notifyDataSetChanged()
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemHeaderCatalogDetailBinding.bind(itemView)

        private var adapter: NailDetailVPAdapter? = null

        init {
            binding.apply {
                vTagList.onTagClicked = { onTagClicked.invoke(it) }
                tvFavorite.onClick {
                    // adapterPosition is -1 while the holder has no position, and getOrNull then
                    // returns null, so the click is ignored.
                    items.getOrNull(adapterPosition)?.header?.let {
                        onHeaderFavoriteClicked(it.id)
                    }
                }
                tvColor.onClick {
                    items.getOrNull(adapterPosition)?.header?.let {
                        onColorClicked(it.id)
                    }
                }
                btnReservation.onClick {
                    items.getOrNull(adapterPosition)?.header?.let {
                        onBtnReservationClicked(it.hfSection)
                    }
                }
                tvAdditionalInfo.onClick { onAdditionalInfoClicked.invoke() }
                vpNails.afterPageChanged {
                    sendCurrentImagePosition(it)
                }
            }
        }

        fun onBind(data: NailDetail) {
            binding.apply {
                // The main image comes first and the sub images follow, so pager page 0 is the
                // main image when it exists.
                val images = arrayListOf<String>().apply {
                    clear()
                    data.nailImage?.url?.let { add(it) }
                    addAll(data.nailSubImages?.map { it.url } ?: emptyList())
                }
                initViewPagerAndIndicator(images)
                vTagList.addTags(data.tags)
                tvDescription.text = data.discription
                tvDescription.makeVisible(!data.discription.isNullOrEmpty())
                // tvRecommend is hidden only when items holds exactly one entry.
                if (items.size != 1) tvRecommend.visible() else tvRecommend.gone()
                tvPrice.text = itemView.context.getString(
                    R.string.text_money,
                    getFinalPrice(data.price, storeType, data.couponType)
                )
                tvImageNumber.text = itemView.context.getString(
                    R.string.item_header_nail_detail_tv_image_number, data.imageNumber
                )
                tvFavorite.isSelected = data.isFavorite
            }
        }

        private fun initViewPagerAndIndicator(images: List<String>) {
            binding.apply {
                // Rebuild the pager unless it already shows the image position sent back
                if (vpNails.currentItem != imagePositionSentBack || vpNails.currentItem == 0) {
                    // Example: if the pager shows page 3 and 3 was sent back, the rebuild is
                    // skipped and the other header fields still rebind. A pager on page 0 is
                    // always rebuilt, even when 0 was sent back.
                    adapter = NailDetailVPAdapter(images)
                    vpNails.adapter = adapter
                    circleIndicator.setViewPager(vpNails)
                    // false turns off smooth scrolling, so the pager jumps straight to the page.
                    vpNails.setCurrentItem(imagePositionSentBack, false)
                    if (images.size == 1) circleIndicator.gone()
                    // The closure captures the images list built in this bind, so a click reports
                    // that list together with the clicked index.
                    adapter?.onImageClicked = {
                        onNailClicked(images, it)
                    }
                }
            }
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemNailListBinding.bind(itemView)

        init {
            binding.apply {
                clParent.onClick {
                    items.getOrNull(adapterPosition)?.item?.let {
                        onItemClicked(it.id)
                    }
                }
                llFavorite.onClick {
                    items.getOrNull(adapterPosition)?.item?.let {
                        // The position is passed along so the owner can later call
                        // sendPositionImageBack with itemPosition and refresh just this row.
                        onItemFavoriteClicked(it.id, adapterPosition)
                    }
                }
                clParent.setOnLongClickListener {
                    items.getOrNull(adapterPosition)?.item?.let {
                        onItemLongClicked(it, adapterPosition)
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    true
                }
            }
        }

        fun onBind(nail: Nail) {
            binding.apply {
                imgNail.setImageGlide(nail.thumbnail?.thumbnail)
                tvMoney.text = itemView.context.getString(
                    R.string.text_money,
                    nail.price?.let { getFinalPrice(it, storeType, nail.couponType) }
                )
                // A null isFavorite counts as not favorite.
                imgHeart.isSelected = nail.isFavorite == true
                tvPictureNumber.text = itemView.context.getString(
                    R.string.text_picture_number,
                    nail.photoCd
                )
            }
        }
    }

    companion object {
        const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }
}
