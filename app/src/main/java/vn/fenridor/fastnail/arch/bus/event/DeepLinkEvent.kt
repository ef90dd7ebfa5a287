/*
 * Wraps one nullable Uri, so listeners must handle a null link.
 */
package vn.fenridor.fastnail.arch.bus.event

import android.net.Uri

data class DeepLinkEvent(
    var uri: Uri?
)
