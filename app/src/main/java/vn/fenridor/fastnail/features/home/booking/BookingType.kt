/*
 * Booking modes, each paired with a fixed integer code 1 to 4.
 */
package vn.fenridor.fastnail.features.home.booking

enum class BookingType(val type: Int) {
    DATE(1),
    DESIGN(2),
    STORE(3),
    NEAR(4)
}
