/*
 * Adds String extensions for pattern checks, zip code, phone and amount formatting, and time and
 * weekday parsing with SimpleDateFormat, including Japanese weekday names. Each helper works only
 * on its receiver and shares no state, and the date helpers build a new formatter on every call.
 * The location helper first reads coordinates embedded in a map URL and geocodes the decoded place
 * name only when none are found.
 */
package vn.fenridor.fastnail.arch.extentions

import android.content.Context
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

private const val START_INDEX_ZIP_CODE = 0

private const val END_INDEX_ZIP_CODE = 3

private const val ZIP_CODE_LENGTH = 7

private const val NOT_WORD_REGEX = "\\W+"

private const val EMAIL_REGEX = "^(([^<>()\\[\\]\\\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|(\".+\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$"

private const val FOUR_DIGIT_NUMBER = 4

private const val PHONE_NUMBER_MIN_LENGTH = 10

private const val REGEX_LAT_LNG_URL = "!3d-?[0-9]{1,3}\\.[0-9]+!4d-?[0-9]{1,3}\\.[0-9]+"

private const val MAP_URL = "https://www.google.com/maps/place/"

private const val MAP_URL_JP = "https://www.google.co.jp/maps/place/"

fun String.checkRegex(regex: String?): Boolean {
    // A null pattern counts as a match, so callers with no rule accept any text.
    regex ?: return true
    return regex.toRegex().matches(this)
}

fun String.toFormattedZipCode(): String {
    // Only seven-character input is split after the third character, so "1234567" becomes
    // "123-4567"; anything else is returned as is.
    return (if (this.length == ZIP_CODE_LENGTH) {
        substring(0, END_INDEX_ZIP_CODE) + "-" + substring(
            END_INDEX_ZIP_CODE,
            this.length
        )
    } else {
        this
    })
}

fun String.reformat(): String {
    return trim().replace("-", "")
}

fun String.isEmail(): Boolean = checkRegex(EMAIL_REGEX)

/**
 * Strips commas, dots and the yen sign before parsing, so "¥1,234" gives 1234; toLong throws on
 * any other non-digit.
 */
fun String.reformatAmount(): Long = trim().replace(",", "").replace(".", "").replace("¥", "").toLong()

/**
 * The last eight characters form two groups of four and the rest leads, so "09012345678" gives
 * "090-1234-5678"; shorter strings pass through.
 */
fun String.formatPhoneNumber(): String = if (this.length >= PHONE_NUMBER_MIN_LENGTH) {
    "${substring(0, this.length - FOUR_DIGIT_NUMBER - FOUR_DIGIT_NUMBER)}-${substring(this.length - FOUR_DIGIT_NUMBER - FOUR_DIGIT_NUMBER, this.length - FOUR_DIGIT_NUMBER)}-${substring(this.length - FOUR_DIGIT_NUMBER, this.length)}"
} else {
    this
}

/**
 * Throws on an empty string, since the end index becomes -1.
 */
fun String.removeEndChar(): String = substring(0, length - 1)


fun String.convertTimeToLong(): Long {
    val dateFormat = SimpleDateFormat("HH:mm")

    // Gives epoch milliseconds for that clock time on the epoch day, in the default time zone.
    return dateFormat.parse(this).time
}

fun String.getDayOfWeek(): String {
    val dfDate = SimpleDateFormat("yyyy-MM-dd")
    val d = dfDate.parse(this)
    val dfWeek = SimpleDateFormat("d\n(E)", Locale.JAPANESE)
    return dfWeek.format(d)
}

fun String.isSunDay(): Boolean {
    val dfDate = SimpleDateFormat("yyyy-MM-dd")
    val d = dfDate.parse(this)
    val date = SimpleDateFormat("E", Locale.JAPANESE).format(d)
    return date == "日"
}

fun String.isSatDay(): Boolean {
    val dfDate = SimpleDateFormat("yyyy-MM-dd")
    val d = dfDate.parse(this)
    val date = SimpleDateFormat("E", Locale.JAPANESE).format(d)
    return date == "土"
}

fun String.timeToTime(fromTime: String = "HH:mm", toTime: String = "H:mm"): String =
    this.parseStringToDate(fromTime).formatDateToString(toTime)

/**
 * Splits on runs of non-word characters and drops tokens that are not whole longs, so "1, 2;x"
 * gives [1, 2].
 */
fun String.toLongArray() = this.split(NOT_WORD_REGEX.toRegex())
        .filter { it.isNotBlank() }
        .let { if (it.isNotEmpty()) it.mapNotNull { str -> str.toLongOrNull() } else arrayListOf() }

private const val UTF8_BOM_CHAR = "\uFEFF"
/**
 * Trims all characters include **UTF-8 BOM Character**,
 * which is not able to be trimmed by Kotlin String.trim().
 */
fun String.completelyTrim() = this.trim().replace(UTF8_BOM_CHAR, "")

fun String.getLocation(context: Context?): LatLng? {
    return try {
        val pattern = Pattern.compile(REGEX_LAT_LNG_URL)
        val matcher = pattern.matcher(this)
        if (matcher.find()) {
            // A match like "!3d35.6!4d139.7" loses its "!3d" prefix and is split on "!4d" into
            // latitude and longitude text.
            matcher.group(0)?.replace("!3d", "")?.split("!4d").let {
                val lat: Double? = it?.getOrNull(0)?.toDoubleOrNull()
                val lng: Double? = it?.getOrNull(1)?.toDoubleOrNull()
                if (lat != null && lng != null) {
                    LatLng(lat, lng)
                } else null
            }
        } else {
            val decodeText = URLDecoder.decode(this, "UTF-8")
            // The address is the decoded text after the place prefix and before "/@"; a null
            // context yields null.
            val addressText = decodeText.substringAfter(
                if (this.startsWith(MAP_URL_JP)) MAP_URL_JP else MAP_URL
            ).substringBefore("/@")
            val locations =
                context?.let { Geocoder(it) }?.getFromLocationName(addressText, 1)
            if (!locations.isNullOrEmpty()) {
                LatLng(locations[0].latitude, locations[0].longitude)
            } else null
        }
    } catch (ignore: Exception) {
        null
    }
}
