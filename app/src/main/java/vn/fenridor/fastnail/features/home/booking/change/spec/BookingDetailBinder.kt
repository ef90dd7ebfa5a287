/*
 * Exposes the generated bind as a function object mapping a view to its booking-detail binding.
 */
package vn.fenridor.fastnail.features.home.booking.change.spec

import android.view.View

import vn.fenridor.fastnail.databinding.FragmentBookingDetailBinding

internal object BookingDetailBinder : (View) -> FragmentBookingDetailBinding by (FragmentBookingDetailBinding::bind)
