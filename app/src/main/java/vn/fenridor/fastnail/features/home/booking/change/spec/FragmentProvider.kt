/*
 * Supplies the same fragment instance, fixed at construction, on every call.
 */
package vn.fenridor.fastnail.features.home.booking.change.spec

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment by { fragment }
