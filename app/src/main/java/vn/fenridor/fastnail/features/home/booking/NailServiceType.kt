package vn.fenridor.fastnail.features.home.booking

/**
 * The service that carries a nail design, for the hand and for the foot: the gel nail services
 * (HandNailStyle.HAND_GEL_NAIL, FootNailStyle.FOOT_GEL_NAIL).
 */
enum class NailServiceType(val value: Int) {
    /**
     * These are service values, not NailType values: FOOT here is 4, not 2.
     */
    HAND(1),
    FOOT(4)
}
