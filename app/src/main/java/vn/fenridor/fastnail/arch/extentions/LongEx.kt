/*
 * Formats amounts with Japanese-locale digit grouping, and formats epoch milliseconds as time text
 * in the default time zone.
 */
package vn.fenridor.fastnail.arch.extentions

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

fun Long.formatAmount() = DecimalFormat.getInstance(Locale.JAPANESE).format(this) ?: ""

fun Long.convertTime(pattern: String = "HH:mm"): String = SimpleDateFormat(pattern).format(this)
