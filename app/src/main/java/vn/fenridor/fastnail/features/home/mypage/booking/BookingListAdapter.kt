/*
 * Shows a booking list in a RecyclerView that mixes section header rows with booking cards.
 * getItemViewType picks the row kind from each item, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands the item at that position to the holder. Card holders set
 * their click listeners once, when created, and look up the current item through adapterPosition
 * at click time. They pass ids to the onClickDetail and onClickCancel callbacks, which the owner
 * sets after construction.
 */
package vn.fenridor.fastnail.features.home.mypage.booking

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.convertDpToPx
import vn.fenridor.fastnail.arch.extentions.formatDateToString
import vn.fenridor.fastnail.arch.extentions.formatAmount
import vn.fenridor.fastnail.arch.extentions.getString
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.parseStringToDate
import vn.fenridor.fastnail.arch.extentions.setImageGlide
import vn.fenridor.fastnail.data.model.BookingListItem
import vn.fenridor.fastnail.databinding.ItemBookingListBinding
import vn.fenridor.fastnail.databinding.ItemBookingListTitleBinding

class BookingListAdapter(val bookingListItem: List<BookingListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private companion object {
        const val ITEM_TYPE_TITLE = 0
        const val ITEM_TYPE_CONTENT = 1
        /**
         * Compared against both isCancel and isAutoCancel, so either flag equal to 1 marks a
         * booking as canceled.
         */
        private const val STATUS_CANCELED = 1
    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemBookingListTitleBinding.bind(itemView)
        fun onBind(item: BookingListItem) {
            with(binding) {
                tvTitle.text = itemView.getString(item.title)
                // The TextView textSize setter reads the float as sp, so titleSize is in sp units.
                tvTitle.textSize = item.titleSize
                tvTitle.setTypeface(null, item.titleStyle)
                (tvTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = item.titleMarginTop.convertDpToPx(itemView.context)
                }
            }
        }
    }

    /**
     * Defaults to a no-op, so clicks before the owner assigns a handler do nothing.
     */
    internal var onClickDetail: (bookingId: Long) -> Unit = { }
    /**
     * Gets the booking id, the date and time joined by a single space, and the shop id.
     */
    internal var onClickCancel: (
        id: Long,
        startDate: String,
        shopId: Long
    ) -> Unit =
        { _, _, _ -> }

    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemBookingListBinding.bind(itemView)

        init {
            binding.btnDetail.onClick {
                // Skips the click while the row has no position, such as during removal; a missing
                // bookedListItem sends id 0.
                if (adapterPosition != RecyclerView.NO_POSITION) onClickDetail(bookingListItem[adapterPosition].bookedListItem?.id ?: 0L)
            }
            binding.btnCancel.onClick {
                // getOrNull returns null for NO_POSITION (-1), so no cancel callback fires for a
                // detached row.
                bookingListItem.getOrNull(adapterPosition)?.bookedListItem?.apply {
                    onClickCancel(
                        id,
                        "$date $time",
                        shop.shopId
                    )
                }

            }
            // A tap anywhere on the card acts the same as the detail button.
            itemView.onClick {
                if (adapterPosition != RecyclerView.NO_POSITION) onClickDetail(bookingListItem[adapterPosition].bookedListItem?.id ?: 0L)
            }
        }

        fun onBind(item: BookingListItem) {
            with(binding) {
                item.bookedListItem?.apply {
                    when {
                        // Only the first booked nail is shown; if that entry is null, the
                        // thumbnail and code are null too.
                        nailsBooked.isNotEmpty() -> {
                            imgNail.setImageGlide(nailsBooked[0]?.photoUrl?.thumbnail)
                            tvPictureNumber.text = nailsBooked[0]?.photoCd
                        }
                        else -> {
                            imgNail.setImageGlide(null, R.color.colorGallery)
                            tvPictureNumber.text = ""
                        }
                    }
                    tvDate.text = formatDateToString(
                        date.parseStringToDate("yyyy-MM-dd"),
                        "yyyy年M月d日(E)"
                    )
                    // Seconds and the leading zero are dropped, so "09:30:00" becomes "9:30".
                    tvTime.text = formatDateToString(
                        time.parseStringToDate("HH:mm:ss"),
                        "H:mm"
                    )
                    tvStoreName.text = shop.shopName
                    tvPrice.text =
                        itemView.context.getString(R.string.text_money, price?.formatAmount())
                    tvCanceled.makeVisible(isCancel == STATUS_CANCELED || isAutoCancel == STATUS_CANCELED)
                    // Needs at least one non-null entry, while tvNoDesign checks for an empty
                    // list; a list of only nulls hides both.
                    tvPicNumberTitle.makeVisible(nailsBooked.filterNotNull().isNotEmpty())
                    tvPictureNumber.makeVisible(nailsBooked.filterNotNull().isNotEmpty())
                    // A null price counts as 0, so the price and its title show only for positive
                    // amounts.
                    tvPriceTitle.makeVisible((price ?: 0f) > 0f)
                    tvPrice.makeVisible((price ?: 0f) > 0f)
                    // Cancel and detail buttons appear only for future bookings whose
                    // isFinishConsultingTime is 0.
                    btnCancel.makeVisible(isFinishConsultingTime == 0 && item.bookedListItem?.isFuture == true)
                    btnDetail.makeVisible(isFinishConsultingTime == 0 && item.bookedListItem?.isFuture == true)
                    tvNoDesign.makeVisible(nailsBooked.isEmpty())
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than the title type gets a booking card.
            ITEM_TYPE_TITLE -> TitleViewHolder(parent.inflate(R.layout.item_booking_list_title))
            else -> ContentViewHolder(parent.inflate(R.layout.item_booking_list))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            holder.onBind(bookingListItem[position])
        }
        if (holder is ContentViewHolder) {
            holder.onBind(bookingListItem[position])
        }
    }

    override fun getItemCount(): Int = bookingListItem.size
    /**
     * Any nonzero title marks a header row; a title of 0 marks a booking card.
     */
    override fun getItemViewType(position: Int): Int =
        if (bookingListItem[position].title != 0) ITEM_TYPE_TITLE else ITEM_TYPE_CONTENT
}
