package vn.fenridor.fastnail.arch.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import vn.fenridor.fastnail.arch.extentions.toJapanZone

object TimeUtils {
    const val FORMAT_DATE = "yyyy-MM-dd"
    const val FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm"
    const val FORMAT_DATE_TIME_WITH_SECOND = "yyyy-MM-dd HH:mm:ss"
    const val FORMAT_TIME = "HH:mm:ss"
    const val FORMAT_DATE_DAY_OF_WEEK_AND_HOUR_JP = "yyyy年M月d日（E）H:mm"

    /**
     * Timestamps passed in are in seconds; Date takes milliseconds, so 1700000000 becomes
     * 1700000000000.
     */
    private const val TIME_TO_MILLISECOND = 1000

    /**
     * Returns an empty string when parsing or formatting fails. Input is parsed in the device
     * default locale and zone; output uses Japanese locale.
     */
    fun convert(value: String, fromFormat: String, toFormat: String): String {
        return try {
            val inputFormat = SimpleDateFormat(fromFormat)
            val date = inputFormat.parse(value)

            val outputFormat = SimpleDateFormat(toFormat, Locale.JAPAN)
            val formatDate = outputFormat.format(date)
            formatDate
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Check if value is today or not
     */
    fun isToday(value: String, fromFormat: String, currentTimeStamp: Long?): Boolean {
        return try {
            // value format in Japan time
            val inputFormat = SimpleDateFormat(fromFormat, Locale.JAPAN).toJapanZone()
            val date = inputFormat.parse(value)

            // Current time, taken from the timestamp in seconds if given
            var now = if (currentTimeStamp != null) {
                // Long multiplication, so a seconds value does not overflow before reaching Date.
                Date(currentTimeStamp * TIME_TO_MILLISECOND)
            } else {
                Date()
            }
            val dateFormat = SimpleDateFormat(FORMAT_DATE, Locale.JAPAN).toJapanZone()
            val nowDateFormat = SimpleDateFormat(FORMAT_DATE, Locale.JAPAN).toJapanZone()
            // Compares calendar days in Japan time, so 23:30 and 00:10 on consecutive days are not
            // the same day even if under an hour apart.
            dateFormat.format(date) == nowDateFormat.format(now)
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * Check if value is on the same day as now, or now is after value
     */
    fun isTodayOrPast(value: String, fromFormat: String, currentTimeStamp: Long?): Boolean {
        return try {
            // value format in Japan time
            val inputFormat = SimpleDateFormat(fromFormat, Locale.JAPAN).toJapanZone()
            val date = inputFormat.parse(value)

            // Current time, taken from the timestamp in seconds if given
            var now = if (currentTimeStamp != null) {
                Date(currentTimeStamp * TIME_TO_MILLISECOND)
            } else {
                Date()
            }
            val dateFormat = SimpleDateFormat(FORMAT_DATE, Locale.JAPAN).toJapanZone()
            val nowDateFormat = SimpleDateFormat(FORMAT_DATE, Locale.JAPAN).toJapanZone()
            // Also true for any past instant; a value later today is caught by the day comparison.
            return dateFormat.format(date) == nowDateFormat.format(now) || now.after(date)
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * Get month
     */
    fun getMonth(time: String, format: String = FORMAT_DATE): Int {
        return try {
            val simpleDateFormat = SimpleDateFormat(format).toJapanZone()
            val date = simpleDateFormat.parse(time)
            // Calendar uses the same Japan zone as the parser, so the month matches the input.
            val calendar = Calendar.getInstance(simpleDateFormat.timeZone)
            calendar.time = date
            // Calendar.MONTH is zero-based; January gives 0, returned as 1. Returns -1 on failure.
            return calendar.get(Calendar.MONTH) + 1
        } catch (ignore: Exception) {
            -1
        }
    }

    /**
     * Check if in the past
     * @param value Must be in Japan time
     */
    fun isInThePast(value: String, fromFormat: String, currentTimeStamp: Long? = null): Boolean {
        return try {
            // Now is formatted through fromFormat, so it is truncated to that format's precision;
            // with a date-only format, a value earlier today is not in the past.
            var nowDateStr =
                if (currentTimeStamp != null) SimpleDateFormat(fromFormat, Locale.JAPANESE).toJapanZone().format(
                    Date(
                        currentTimeStamp * TIME_TO_MILLISECOND
                    )
                ) else SimpleDateFormat(fromFormat, Locale.JAPANESE).toJapanZone().format(Date())
            val inputFormat = SimpleDateFormat(fromFormat, Locale.JAPANESE).toJapanZone()
            val date = inputFormat.parse(value)
            val nowDate = inputFormat.parse(nowDateStr)
            return date?.before(nowDate) ?: false
        } catch (ignore: Exception) {
            false
        }
    }
}
