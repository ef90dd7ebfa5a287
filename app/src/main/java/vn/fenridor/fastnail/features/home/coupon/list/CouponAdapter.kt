/*
 * Binds a fixed list of coupons to RecyclerView rows inflated from item_coupon. Each holder
 * registers one click listener when it is created, and that listener reports the holder's current
 * position to couponItemClicked. bindView fills a row from coupons[position]: the image appears
 * only when present, then the name, expiry text and usage badges are set, and the price views are
 * set according to the discount type.
 */
package vn.fenridor.fastnail.features.home.coupon.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.formatAmount
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.setImageGlideWithOriginSize
import vn.fenridor.fastnail.data.model.Coupon
import vn.fenridor.fastnail.data.model.DiscountType
import vn.fenridor.fastnail.databinding.ItemCouponBinding

/**
 * The list is read in getItemCount and bindView, and no method here changes it or notifies the
 * adapter.
 */
class CouponAdapter(private val coupons: List<Coupon>) :
    RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    /**
     * Defaults to a no-op, so clicks do nothing until a handler is assigned.
     */
    internal var couponItemClicked: (position: Int) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        return CouponViewHolder(parent.inflate(R.layout.item_coupon, false))
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) = holder.bindView(position)

    override fun getItemCount(): Int = coupons.size

    inner class CouponViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemCouponBinding.bind(itemView)

        init {
            // adapterPosition is read at click time rather than captured, so a recycled holder
            // reports the row it currently shows; during removal or layout it can be
            // RecyclerView.NO_POSITION.
            itemView.onClick { couponItemClicked(adapterPosition) }
        }

        fun bindView(position: Int) {
            val coupon = coupons[position]
            if (coupon.couponImage != null) {
                binding.imgCoupon.makeVisible(true)
                binding.imgCoupon.setImageGlideWithOriginSize(coupon.couponImage.url)
            } else {
                binding.imgCoupon.makeVisible(false)
            }
            binding.tvCouponName.text = coupon.couponName ?: ""
            // A usageCount of 1 shows the one-time badge and 0 shows the unlimited badge; any
            // other count, such as 3, hides both.
            binding.tvUsageCountOneTimeOnly.makeVisible(coupon.usageCount == 1)
            binding.tvUsageCountUnlimited.makeVisible(coupon.usageCount == 0)
            binding.tvCouponDescription.text = coupon.expiredDate ?: ""

            // Only the three listed values update the price views; any other value leaves them as
            // the previous bind of this recycled holder set them.
            when (coupon.discountType) {
                DiscountType.DISCOUNT_MONEY.value -> {
                    binding.tvCouponPrefix.makeVisible(false)
                    binding.tvCouponPrice.text = itemView.context.getString(
                        R.string.fragment_coupon_detail_price_reduction_type_sale,
                        coupon.discountValue?.formatAmount()
                    )
                    binding.tvCouponSuffixes.makeVisible(true)
                }
                DiscountType.DISCOUNT_PERCENT.value -> {
                    binding.tvCouponPrefix.makeVisible(false)
                    binding.tvCouponPrice.text = itemView.context.getString(
                        R.string.fragment_coupon_detail_price_reduction_type_discount,
                        coupon.discountValue?.formatAmount()
                    )
                    binding.tvCouponSuffixes.makeVisible(true)
                }
                // Uses the same sale string as DISCOUNT_MONEY but shows the prefix and hides the
                // suffix.
                DiscountType.DISCOUNT_PRICE.value -> {
                    binding.tvCouponPrefix.makeVisible(true)
                    binding.tvCouponPrice.text = itemView.context.getString(
                        R.string.fragment_coupon_detail_price_reduction_type_sale,
                        coupon.discountValue?.formatAmount()
                    )
                    binding.tvCouponSuffixes.makeVisible(false)
                }
            }
        }
    }
}
