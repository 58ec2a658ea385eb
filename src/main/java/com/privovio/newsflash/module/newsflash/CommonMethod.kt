/*
 * Helpers for dates and sizes: a local start-of-day timestamp, dp-to-pixel conversion, relative
 * "time ago" labels in Chinese, and text with an absolute size span. The helpers do not depend on
 * each other, except that getTimeText uses the private weekday lookup and getTodayStartUnixTime
 * reads todayStartCalendar.
 */
package com.privovio.newsflash.module.newsflash

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import com.privovio.newsflash.variable.Const
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object CommonMethod {

    /**
     * Returns milliseconds since the epoch (not seconds) for midnight today in the device's
     * default time zone.
     */
    fun getTodayStartUnixTime(): Long {
        val todayStartCalendar = this.todayStartCalendar
        return todayStartCalendar.timeInMillis
    }

    @JvmStatic
    fun getPixelFromDp(resources: Resources, dp: Float): Int {
        // Truncates rather than rounds: at density 1.5, 3.3dp is 4.95px and becomes 4.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
        return px.toInt()
    }

    fun getTimeText(time: Long, timeUnit: TimeUnit): String {
        val milliTime = timeUnit.toMillis(time)
        return getTimeText(milliTime, "yyyy/MM/dd")
    }

    /**
     * Picks the label by elapsed whole units measured against now. Seven or more days gives the
     * formatted date, and one to six days gives "星期" plus the weekday. Otherwise whole hours give
     * "N小時前", whole minutes give "N分鐘前", and anything shorter gives "剛剛". For example, 90 minutes
     * ago yields "1小時前". Days are 24-hour periods, not calendar days. A time in the future gives a
     * negative difference and so yields "剛剛".
     */
    fun getTimeText(milliTime: Long, formatPattern: String?): String {
        var formatPattern = formatPattern
        var labelString = ""
        if (formatPattern.isNullOrEmpty()) {
            formatPattern = "yyyy/MM/dd"
        }
        val releaseTimeDate = Date(milliTime)
        val calendar = Calendar.getInstance()
        val currentTimeDate = calendar.time
        val diff = currentTimeDate.time - releaseTimeDate.time
        val diffDays = TimeUnit.MILLISECONDS.toDays(diff)
        labelString = if (diffDays >= 7) {
            val formatter = SimpleDateFormat(formatPattern, Const.DEFAULT_LOCALE)
            formatter.format(releaseTimeDate)
        } else if (diffDays >= 1) {
            String.format("星期%s", getWeekDay(releaseTimeDate))
        } else {
            val diffHours = TimeUnit.MILLISECONDS.toHours(diff)
            if (diffHours >= 1) {
                String.format(Const.DEFAULT_LOCALE, "%d小時前", diffHours)
            } else {
                val diffMinute = TimeUnit.MILLISECONDS.toMinutes(diff)
                if (diffMinute >= 1) {
                    String.format(Const.DEFAULT_LOCALE, "%d分鐘前", diffMinute)
                } else {
                    "剛剛"
                }
            }
        }
        return labelString
    }
    /**
     * Builds a new Calendar on every access, so callers can change it freely.
     */
    val todayStartCalendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar
        }

    /**
     * Any value outside the seven day constants yields an empty string.
     */
    private fun getWeekDay(dateData: Date): String {
        var weekDayChineseString = ""
        val calendar = Calendar.getInstance()
        calendar.time = dateData
        val currentDay = calendar[Calendar.DAY_OF_WEEK]
        when (currentDay) {
            Calendar.MONDAY -> weekDayChineseString = "一"
            Calendar.TUESDAY -> weekDayChineseString = "二"
            Calendar.WEDNESDAY -> weekDayChineseString = "三"
            Calendar.THURSDAY -> weekDayChineseString = "四"
            Calendar.FRIDAY -> weekDayChineseString = "五"
            Calendar.SATURDAY -> weekDayChineseString = "六"
            Calendar.SUNDAY -> weekDayChineseString = "日"
            else -> {}
        }
        return weekDayChineseString
    }

    /**
     * Sets one AbsoluteSizeSpan over the whole text; dip true reads size as dp, false as pixels.
     */
    fun getAbsoluteSizeSpan(text: CharSequence?, size: Int, dip: Boolean): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(text)
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(size, dip),
            0,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }
}
