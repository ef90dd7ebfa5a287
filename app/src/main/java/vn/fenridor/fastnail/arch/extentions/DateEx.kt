/*
 * Date patterns and helpers that format and parse with the Japanese locale, so the (E) in
 * DATE_BOOKING_FORMAT prints a Japanese weekday; the @JvmName wrappers give Java callers plain
 * names.
 */
package vn.fenridor.fastnail.arch.extentions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val API_DATE_FORMAT = "yyyy-MM-dd"

const val API_HOUR_FORMAT = "HH:mm"

const val API_HOUR_WITH_SECOND_FORMAT = "HH:mm:ss"

const val RESERVATION_ACCESS_LOG_FORMAT = "yyyy-MM-dd H:mm"

const val RESERVATION_ACCESS_LOG_API_FORMAT = "yyyy-MM-dd HH:mm"

const val HOUR_BUSINESS_FORMAT = "H:mm"

const val DATE_BOOKING_FORMAT = "yyyy年M月d日(E)"

const val BIRTHDAY_FORMAT = "yyyy/MM/dd"

const val TIMEZONE_JAPAN = "Asia/Tokyo"

fun Date.formatDateToString(format: String): String {
    // A new formatter per call keeps SimpleDateFormat unshared, and it uses the device time zone.
    val sdf = SimpleDateFormat(format, Locale.JAPAN)
    return sdf.format(this)
}

fun String.parseStringToDate(format: String): Date {
    val sdf = SimpleDateFormat(format, Locale.JAPAN)
    // Invalid text throws ParseException; the Date() fallback only covers a null result.
    return sdf.parse(this) ?: Date()
}

fun SimpleDateFormat.toJapanZone(): SimpleDateFormat {
    timeZone = TimeZone.getTimeZone(TIMEZONE_JAPAN)
    return this
}

@JvmName("formatDateToStringOf")
fun formatDateToString(date: Date, format: String): String = date.formatDateToString(format)

@JvmName("parseStringToDateOf")
fun parseStringToDate(value: String, format: String): Date = value.parseStringToDate(format)
