package com.privovio.newsflash.extension

import android.os.Looper
import com.privovio.newsflash.module.TimeUtils
import com.privovio.newsflash.module.getMMddFormatter
import com.privovio.newsflash.module.getyyyyMMFormatter
import com.privovio.newsflash.module.getyyyyMMddFormatter
import com.privovio.newsflash.module.yyyy_FORMATTER
import com.privovio.newsflash.variable.Const
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Extension functions.
 */

/**
 * Pattern specifically for MINUTE K chart: MM/dd HH:mm
 */
var MINUTE_K_CHART_DATE_FORMAT = SimpleDateFormat("MM/dd HH:mm", Const.DEFAULT_LOCALE)

const val ONE_DAY_HOURS = 24

const val ONE_HOUR_MINUTES = 60

const val ONE_MINUTE_SECONDS = 60

const val ONE_SECOND_MILLISECONDS = 1000

/**
 * 60 * 1000 = 60,000.
 */
const val ONE_MINUTE_MILLISECONDS =
    ONE_MINUTE_SECONDS * ONE_SECOND_MILLISECONDS

/**
 * 24 * 60 * 60 * 1000 = 86,400,000, which fits in an Int.
 */
const val ONE_DAY_MILLISECONDS =
    ONE_DAY_HOURS * ONE_HOUR_MINUTES * ONE_MINUTE_SECONDS * ONE_SECOND_MILLISECONDS

/**
 * Get year of current time, in the form of 2017
 */
val Calendar.year: Int
    get() = get(Calendar.YEAR)

/**
 * Get month of current time with 0-based. Specifically, Jan will get you 0.
 */
val Calendar.month: Int
    get() = get(Calendar.MONTH)

/**
 * Quarter 1 to 4: January to March is 1, and October to December is 4.
 */
val Calendar.quarter: Int
    get() {
        // Month is 0-based, so February (1) gives 1 / 3 + 1 = 1, and April (3) gives 2.
        return month / 3 + 1
    }

/**
 * 2018/01 2018/02 2018/03 = 1
 * 2018/04 2018/05 2018/06 = 2
 * 2018/07 2018/08 2018/09 = 3
 * 2018/10 2018/11 2018/12 = 4
 */
val Calendar.withInQuarter: Int
    get() {
        val month0Base = month
        // Month is 0-based, so May (4) gives 4 / 3 + 1 = 2, and December (11) gives 4.
        return month0Base / 3 + 1
    }

/**
 * Get current day index with 1-base. Ex: 1. 2. 3....365
 */
val Calendar.dayOfYear: Int
    get() = get(Calendar.DAY_OF_YEAR)

val Calendar.hourOfDay: Int
    get() = get(Calendar.HOUR_OF_DAY)

/**
 * Get minute of the hour.
 */
val Calendar.minute: Int
    get() = get(Calendar.MINUTE)

/**
 * Get minute index within this day. Ex: 00:00 => 0
 */
val Calendar.minuteOfDay: Int
    get() {
        val minuteOfHour = TimeUnit.HOURS.toMinutes(1)
        // Example: 14:30 gives 14 * 60 + 30 = 870. The range is 0 to 1439.
        return hourOfDay * minuteOfHour.toInt() + minute
    }

/**
 * Get calendar with Taipei time zone and Taiwan locale.
 */
fun getNstCalendar(): Calendar {
    return Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei"), Locale.TAIWAN)
}

/**
 * Get calendar with Taipei time zone and Taiwan locale.
 * Also set the input time.
 */
fun getNstCalendar(timeInMillis: Long): Calendar {
    val nstCalendar = getNstCalendar()
    // The calendar is created in the Taipei zone first, so fields read after this are Taipei
    // fields.
    nstCalendar.timeInMillis = timeInMillis
    return nstCalendar
}

/**
 * Get calendar with Taipei time zone and Taiwan locale.
 * Also set the input time.
 */
fun getNstCalendar(date: Date): Calendar {
    val nstCalendar = getNstCalendar()
    nstCalendar.time = date
    return nstCalendar
}

/**
 * Get today time in pattern of yyyyMMdd
 */
@JvmOverloads
fun getNstyyyyMMdd(divider: String = ""): String {
    return getNstCalendar().toyyyyMMdd(divider)
}

/**
 * Converts a dtno time string to a calendar.
 */
fun String.toDtnoCalendar(): Calendar? {
    return TimeUtils.getDtnoTime(this)
}

/**
 * Is the Calendar today?
 */
fun Calendar.isToday(): Boolean {
    // Both sides are re-read in the Taipei zone, so "today" means the Taipei date whatever zone
    // the receiver uses. The year is also compared because day-of-year numbers repeat every year.
    val thisCalendar = getNstCalendar(timeInMillis)
    val todayCalendar = getNstCalendar()
    return todayCalendar.dayOfYear == thisCalendar.dayOfYear
        && todayCalendar.year == thisCalendar.year
}

/**
 * Is the Calendar NOT today?
 */
fun Calendar.isNotToday(): Boolean {
    return !isToday()
}

@JvmOverloads
fun Calendar.toyyyyMMdd(divider: String = ""): String {
    val formatter = getyyyyMMddFormatter(divider)
    return formatBy(getThreadSafeFormatter(formatter))
}

fun Calendar.toyyyyMMddSlash(): String {
    return toyyyyMMdd("/")
}

fun Calendar.toyyyyMM(divider: String = ""): String {
    val formatter = getyyyyMMFormatter(divider)
    return formatBy(getThreadSafeFormatter(formatter))
}

fun Calendar.toyyyyMMSlash(): String {
    return toyyyyMM("/")
}

fun Calendar.toyyyy(): String {
    return year.toString()
}

fun Calendar.toyyyyQquarter(divider: String = ""): String {
    val builder = StringBuilder().append(year)
        .append(divider)
        .append("Q")
        .append(quarter)
    return builder.toString()
}

fun Calendar.toyyyyQquarterSlash(): String {
    return toyyyyQquarter("/")
}

/**
 * 2017/01 2017/02 2017/03 = 1
 * 2017/04 2017/05 2017/06 = 2
 * 2017/07 2017/08 2017/09 = 3
 * 2017/10 2017/11 2017/12 = 4
 */
fun Calendar.toWithinYyyyQuarter(divider: String = ""): String {
    // Example: May 2017 with "/" gives "2017/Q2".
    val builder = StringBuilder()
        .append(year)
        .append(divider)
        .append("Q")
        .append(withInQuarter)
    return builder.toString()
}

fun Calendar.toMMdd(divider: String = ""): String {
    val formatter = getMMddFormatter(divider)
    return formatBy(getThreadSafeFormatter(formatter))
}

fun Calendar.toMM(): String {
    // A new formatter is built on every call, and off the main thread it is also cloned.
    val formatter = SimpleDateFormat("MM", Const.DEFAULT_LOCALE)
    return formatBy(getThreadSafeFormatter(formatter))
}

fun String.toDtnoMonthCalendar(): Calendar? {
    return TimeUtils.getDtnoMonthTime(this)
}

fun Calendar.formatKLineDate(): String {
    return TimeUtils.getKLineDate(this)
}

fun Calendar.formatMinuteKDate(): String {
    // The shared formatter is reassignable; it is passed through the clone check on every call.
    return getThreadSafeFormatter(MINUTE_K_CHART_DATE_FORMAT).format(time)
}

fun Calendar.toMMddSlash(): String {
    return toMMdd("/")
}

fun Long.toyyyyMMdd(): String {
    return getNstCalendar(this).toyyyyMMdd()
}

fun Long.toyyyyMMddSlash(): String {
    return getNstCalendar(this).toyyyyMMddSlash()
}

fun Long.toMMddSlash(): String {
    return getNstCalendar(this).toMMddSlash()
}

fun Date.toyyyyMMddSlash(): String {
    return getNstCalendar(this).toyyyyMMddSlash()
}

fun Date.toMMddSlash(): String {
    return getNstCalendar(this).toMMddSlash()
}

fun Date.toyyyyMMSlash(): String {
    return getNstCalendar(this).toyyyyMMSlash()
}

fun String.yyyyToCalendar(): Calendar? {
    return formatToCalendar(this, yyyy_FORMATTER)
}

fun String.yyyyMMToCalendar(divider: String = ""): Calendar? {
    return formatToCalendar(this, getyyyyMMFormatter(divider))
}

fun String.yyyyMMddToCalendar(divider: String = ""): Calendar? {
    return formatToCalendar(this, getyyyyMMddFormatter(divider))
}

fun String.yyyy0quarterToCalendar(): Calendar? {
    return TimeUtils.getDtnoYearQuarterTime(this)
}

/**
 * Format to Calendar. This supports the format without punctuation, like "20170105".
 */
private fun formatToCalendar(value: String, formatter: SimpleDateFormat): Calendar? {
    return try {
        // Only ParseException is turned into null; other exceptions propagate. The text is read in
        // the formatter's own zone, and the resulting instant is then placed in a Taipei calendar.
        getThreadSafeFormatter(formatter).parse(value)?.run {
            getNstCalendar(this)
        }
    } catch (t: ParseException) {
        null
    }
}

/**
 * Return single object instance if it's on UI thread, otherwise return clone.
 */
fun getThreadSafeFormatter(
    formatter: SimpleDateFormat
): SimpleDateFormat {
    // SimpleDateFormat keeps mutable state, so a thread that is not the main looper gets its own
    // clone. This includes threads with no looper, where myLooper() is null. Only the main thread
    // uses the shared instance.
    return if (Looper.myLooper() != Looper.getMainLooper()) {
        return formatter.clone() as SimpleDateFormat
    } else {
        formatter
    }
}

/**
 * Only the instant is used, so the receiver's time zone has no effect. Fields come from the
 * formatter's zone.
 */
fun Calendar.formatBy(formatter: DateFormat): String {
    return formatter.format(time)
}

/**
 * Get calendar with Taipei time zone and Taiwan locale.
 */
fun getTaipeiTime(): Calendar {
    return Calendar.getInstance(getTaipeiTimeZone(), Locale.TAIWAN)
}

/**
 * Get calendar with Taipei time zone and Taiwan locale.
 * Also set the input time.
 */
fun getTaipeiTime(timeInMillis: Long): Calendar {
    val taipeiTime = getTaipeiTime()
    taipeiTime.timeInMillis = timeInMillis
    return taipeiTime
}

fun getTaipeiTimeZone(): TimeZone {
    // This is a fixed offset, not the "Asia/Taipei" region id used by getNstCalendar.
    return TimeZone.getTimeZone("GMT+8")
}
