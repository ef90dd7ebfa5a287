/*
 * Supplies a fixed fragment as a lazy owner producer, returning the same instance on every call.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment{
    override fun invoke() = fragment
}
