/*
 * Declares the read-only list of areas the area screen displays.
 */
package vn.fenridor.fastnail.features.home.booking.store.area

import vn.fenridor.fastnail.data.model.Area

interface BookStoreAreaVMContract {
    val areas: List<Area>
}
