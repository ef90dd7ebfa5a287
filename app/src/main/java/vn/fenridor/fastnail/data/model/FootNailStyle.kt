/*
 * Foot service options, each pairing a string resource id for its title with a numeric value.
 */
package vn.fenridor.fastnail.data.model

import vn.fenridor.fastnail.R

enum class FootNailStyle(val title: Int, val value: Int) {
    FOOT_GEL_NAIL(R.string.fragment_booking_menu_foot_gel_nail, 4),
    FOOT_NAIL_OFF(R.string.fragment_booking_menu_foot_nail_off, 5),
    FOOT_NAIL_CARE(R.string.fragment_booking_menu_foot_care, 6),
    /**
     * Value 10 skips past 7 and 8, and HandNailStyle uses 1-3 and 9, so no two foot or hand values
     * match.
     */
    FOOT_REPAIR(R.string.foot_repair, 10),
}
