/*
 * Hand service options, each pairing a string resource id for its title with a numeric value.
 */
package vn.fenridor.fastnail.data.model

import vn.fenridor.fastnail.R

enum class HandNailStyle(val title: Int, val value: Int) {
    HAND_GEL_NAIL(R.string.fragment_booking_menu_hand_gel_nail, 1),
    HAND_NAIL_OFF(R.string.fragment_booking_menu_hand_nail_off, 2),
    HAND_NAIL_CARE(R.string.fragment_booking_menu_hand_care, 3),
    /**
     * Value 9 skips 7 and 8, and FootNailStyle uses 4-6 and 10, so no two hand or foot values
     * match.
     */
    HAND_REPAIR(R.string.hand_repair, 9),
}
