/*
 * A dialog that shows a coupon's name and value and asks the user to use it, with wording chosen
 * by whether the coupon is unlimited or one-time. newInstance stores the three values in the
 * arguments, and afterViewCreated copies them into fields. initViews renders them, and the use
 * button calls a callback the caller assigns.
 */
package vn.fenridor.fastnail.arch.widgets

import android.os.Bundle
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseDialog
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.DialogUseCouponBinding

class UseCouponDialog : BaseDialog(R.layout.dialog_use_coupon) {

    companion object {
        private const val KEY_COUPON_IS_UNLIMITED = "KEY_COUPON_IS_UNLIMITED"
        private const val KEY_COUPON_NAME = "KEY_COUPON_NAME"
        private const val KEY_COUPON_VALUE = "KEY_COUPON_VALUE"

        fun newInstance(isUnlimited: Boolean, couponName: String, couponValue: String): UseCouponDialog {
            val result = UseCouponDialog()
            val bundle = Bundle()
            bundle.putBoolean(KEY_COUPON_IS_UNLIMITED, isUnlimited)
            bundle.putString(KEY_COUPON_NAME, couponName)
            bundle.putString(KEY_COUPON_VALUE, couponValue)
            result.arguments = bundle
            return result
        }
    }

    private val binding: DialogUseCouponBinding by viewBinding(DialogUseCouponBinding::bind)

    /**
     * These keep their empty or false defaults until afterViewCreated reads the arguments, so
     * initViews shows whatever they hold at the moment it runs.
     */
    private var couponName: String = ""

    private var couponValue: String = ""

    private var isUnlimited: Boolean = false

    internal var onUseButtonClicked: () -> Unit = {}

    override fun afterViewCreated() {
        arguments?.let {
            isUnlimited = it.getBoolean(KEY_COUPON_IS_UNLIMITED)
            couponName = it.getString(KEY_COUPON_NAME, "")
            couponValue = it.getString(KEY_COUPON_VALUE, "")
        }
    }

    override fun initViews() {
        super.initViews()

        binding.tvUseCouponName.text = couponName
        binding.tvUseCouponValue.text = couponValue

        // The same flag picks both strings: true gives the unlimited message and button label, and
        // false gives the one-time pair.
        binding.tvUseCouponMessage.text =
            if (isUnlimited) getString(R.string.dialog_use_coupon_message_unlimited)
            else getString(R.string.dialog_use_coupon_message_one_time_only)

        binding.btnUseCoupon.text =
            if (isUnlimited) getString(R.string.dialog_use_coupon_button_unlimited)
            else getString(R.string.dialog_use_coupon_button_one_time_only)
    }

    override fun initListeners() {
        super.initListeners()
        dialog?.setCanceledOnTouchOutside(false)
        // Only the close icon dismisses the dialog. The use button just invokes onUseButtonClicked
        // and leaves any dismissal to the caller.
        binding.imgUseCouponClose.onClick { dismiss() }
        binding.btnUseCoupon.onClick { onUseButtonClicked.invoke() }
    }
}
