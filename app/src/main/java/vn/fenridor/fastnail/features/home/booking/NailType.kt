package vn.fenridor.fastnail.features.home.booking

/**
 * Hand or foot, with the value of the server's hf_section (UN_KNOW for neither).
 */
enum class NailType(val value: Int) {
    HAND(1),
    FOOT(2),
    /**
     * -1 keeps UN_KNOW from colliding with the HAND or FOOT values.
     */
    UN_KNOW(-1)
}
