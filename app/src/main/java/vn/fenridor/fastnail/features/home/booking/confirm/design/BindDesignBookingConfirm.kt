/*
 * Function object that turns an inflated root view into its generated view binding by delegating
 * to the binding's static bind method.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design

import android.view.View
import vn.fenridor.fastnail.databinding.FragmentDesignBookingConfirmBinding

internal object BindDesignBookingConfirm : (View) -> FragmentDesignBookingConfirmBinding {
    override fun invoke(view: View): FragmentDesignBookingConfirmBinding {
        return FragmentDesignBookingConfirmBinding.bind(view)
    }
}
