/*
 * Process-wide mutable state: two flags, two timestamps starting at zero, a refresh status
 * starting at START, and two fixed Long values.
 */
package vn.fenridor.fastnail.arch.constant

import vn.fenridor.fastnail.data.model.RefreshStatus

object Constant {
    var isShowGlobalError = false

    var isRefreshCalling = false

    var lastClickTime: Long = 0

    var lastTabSelectedTime: Long = 0

    var refreshStatus: RefreshStatus = RefreshStatus.START

    val MAX_PRICE_JUNIOR = 6050L

    val DEFAULT_PRICE_JUNIOR = 1650L
}
