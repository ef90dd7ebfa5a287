/*
 * Lists either beauty offers or news entries, depending on the runtime type of the InformationData
 * given: a Beauty makes every row a BeautyViewHolder, and anything else makes a NewsViewHolder.
 * Binding, item count and stable ids all read the same data list by position. Row taps report the
 * adapter position through onItemClicked.
 */
package vn.fenridor.fastnail.features.home.information

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.setImageGlideWithOriginSize
import vn.fenridor.fastnail.data.model.Beauty
import vn.fenridor.fastnail.data.model.BeautyData
import vn.fenridor.fastnail.data.model.InformationData
import vn.fenridor.fastnail.data.model.ListNews
import vn.fenridor.fastnail.data.model.NewsData
import vn.fenridor.fastnail.databinding.ItemBeautyInfoBinding
import vn.fenridor.fastnail.databinding.ItemNewsBinding

class InformationAdapter(private val informationData: InformationData) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        // Lets RecyclerView match rows across updates using the ids from getItemId.
        setHasStableIds(true)
    }

    /**
     * Does nothing until the owner sets it, and gets -1 (NO_POSITION) if a row is tapped while it
     * has no bound position.
     */
    internal var onItemClicked: (Int) -> Unit = {}

    inner class BeautyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding by lazy { ItemBeautyInfoBinding.bind(itemView) }

        init {
            binding.root.onClick { onItemClicked(adapterPosition) }
        }

        /**
         * A null or blank image url hides the image, and an empty description or end date
         * collapses its view with GONE.
         */
        fun bindViews(beautyData: BeautyData?) {
            binding.apply {
                if (beautyData?.imageUrl?.url.isNullOrBlank()) imgBeauty.makeVisible(false)
                else {
                    imgBeauty.makeVisible(true)
                    imgBeauty.setImageGlideWithOriginSize(beautyData?.imageUrl?.url)
                }
                tvBeautyTitle.text = beautyData?.title ?: ""
                tvDescription.text = beautyData?.description ?: ""
                tvExpiredDate.text = beautyData?.endDate ?: ""

                tvDescription.visibility =
                    if (beautyData?.description.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvExpiredDate.visibility =
                    if (beautyData?.endDate.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    inner class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding by lazy { ItemNewsBinding.bind(itemView) }

        init {
            binding.root.onClick { onItemClicked(adapterPosition) }
        }

        fun bindViews(newsData: NewsData?) {
            binding.apply {
                tvNewsTitle.text = newsData?.infoTitle ?: ""
                // Each dash in the date string is shown as a slash.
                tvDate.text = newsData?.infoDate?.replace('-', '/') ?: ""
            }
        }
    }


    /**
     * viewType is ignored, so a ListNews or any other non-Beauty data gets news rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (informationData is Beauty) {
            BeautyViewHolder(parent.inflate(R.layout.item_beauty_info, false))
        } else
            NewsViewHolder(parent.inflate(R.layout.item_news, false))
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list binds null, which the holders show as empty text.
        when (holder) {
            is BeautyViewHolder -> holder.bindViews((informationData as? Beauty)?.data?.get(position))
            is NewsViewHolder -> holder.bindViews((informationData as? ListNews)?.data?.get(position))
        }
    }

    override fun getItemId(position: Int): Long {
        // Missing ids map to -1 for Beauty and to 0 for news, so such rows share one id.
        return when (informationData) {
            is Beauty -> informationData.data?.get(position)?.id ?: -1
            is ListNews -> informationData.data?.get(position)?.infoId ?: 0
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        // A null list or an unrecognised data type gives zero rows.
        return when (informationData) {
            is Beauty -> informationData.data?.size ?: 0
            is ListNews -> informationData.data?.size ?: 0
            else -> 0
        }
    }
}
