/*
 * Converts compact date strings (year, year-month, year-month-day, and year plus quarter digit)
 * into Calendar values, turns Calendars back into slash-separated text, and compares Calendars by
 * month, year or day. Every parse and format goes through getThreadSafeFormatter, which gives
 * main-thread callers the shared SimpleDateFormat fields and other threads a clone. Input that
 * cannot be parsed yields null instead of an exception.
 */
package com.privovio.newsflash.module

import android.os.Looper
import com.privovio.newsflash.variable.Const
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object TimeUtils {

    /**
     * The formatter fields are var and are shared by every main-thread caller, so reassigning one
     * changes the pattern that all later calls use.
     */
    var K_CHART_DATE_FORMAT =
            SimpleDateFormat("yyyy/MM/dd", Const.DEFAULT_LOCALE)
    var DTNO_DATE_FORMAT = SimpleDateFormat("yyyyMMdd", Const.DEFAULT_LOCALE)
    var DTNO_YEAR_FORMATTER = SimpleDateFormat("yyyy", Const.DEFAULT_LOCALE)
    var DTNO_MONTH_DATE_FORMAT = SimpleDateFormat("yyyyMM", Const.DEFAULT_LOCALE)
    var YEAR_MONTH_DAY_FORMAT = SimpleDateFormat("yyyy/MM/dd", Const.DEFAULT_LOCALE)
    var YEAR_MONTH_DAY_DASH_FORMAT =
            SimpleDateFormat("yyyy-MM-dd", Const.DEFAULT_LOCALE)

    fun getDtnoTime(date: String?): Calendar? {
        // Null and empty input return null before any parse, and a string the yyyyMMdd pattern
        // cannot read is caught and also returns null.
        if (date == null || date.isEmpty()) {
            return null
        }
        var dateTime: Date
        try {
            dateTime = getThreadSafeFormatter(DTNO_DATE_FORMAT).parse(date)
        } catch (ignored: ParseException) {
            return null
        }
        val calendar = Calendar.getInstance()
        calendar.time = dateTime
        return calendar
    }

    /**傳入 yyyyMMdd 格式的日期，幫你把 yyyyMM 轉成 Calendar 格式，
     * @param date 傳入 yyyyMMdd 格式的日期
     * @return yyyyMM 轉成 Calendar 格式
     */
    fun getDtnoMonthTime(date: String?): Calendar? {
        if (date == null) {
            return null
        }
        val dateTime: Date
        try {
            dateTime = getThreadSafeFormatter(DTNO_MONTH_DATE_FORMAT).parse(date)
        } catch (ignored: ParseException) {
            return null
        }
        val calendar = Calendar.getInstance()
        calendar.time = dateTime
        return calendar
    }

    /**傳入前四碼為年份、最後一碼為季數的日期字串，幫你把 yyyy 轉成 [Calendar] 格式，在把第幾季計算存入
     * @param date 前四碼為年份、最後一碼為季數的日期字串
     * @return  [Calendar] 資訊
     */
    fun getDtnoYearQuarterTime(date: String?): Calendar? {
        if (date == null) {
            return null
        }
        try {
            // The first four characters become January 1 of that year. A string shorter than four
            // characters throws StringIndexOutOfBoundsException, which is caught below as
            // IndexOutOfBoundsException.
            val dateTime = getThreadSafeFormatter(DTNO_YEAR_FORMATTER).parse(date.substring(0, 4))
            val calendar = Calendar.getInstance()
            calendar.time = dateTime
            val monthNumber = date.substring(date.length - 1).toInt()
            // Maps the quarter to the zero-based index of its last month, so quarter 2 gives 3*2-1
            // = 5 (June) and quarter 4 gives 11 (December).
            val calendarMonthNumber = 3 * monthNumber - 1
            calendar.set(Calendar.MONTH, calendarMonthNumber)
            return calendar
        } catch (ignored: ParseException) {
            return null
        } catch (ignored: NumberFormatException) {
            return null
        } catch (ignored: IndexOutOfBoundsException) {
            return null
        }
    }

    /**幫你算出第幾季資訊
     * @param calendar [Calendar] 格式
     * @return 0 ~ 4
     *          0 代表 calendar 沒有資料
     *          1 代表第一季，2 代表第二季 ... 依此類推
     */
    fun getQuarter(calendar: Calendar?): Int {
        // Zero-based months divided by 3 give 0 to 3, so June (5) gives 5/3+1 = 2. A null Calendar
        // gives 0.
        return if (calendar == null) {
            0
        } else calendar[Calendar.MONTH] / 3 + 1
    }

    fun isSameMonth(time1: Calendar, time2: Calendar): Boolean {
        val month1: Int = time1.get(Calendar.MONTH)
        val month2: Int = time2.get(Calendar.MONTH)
        val year1: Int = time1.get(Calendar.YEAR)
        val year2: Int = time2.get(Calendar.YEAR)
        // Both month and year must match, so June of two different years is not the same month.
        return month1 == month2 && year1 == year2
    }

    fun isNotSameMonth(time1: Calendar, time2: Calendar): Boolean {
        return isSameMonth(time1, time2).not()
    }

    fun isSameYear(time1: Calendar, time2: Calendar): Boolean {
        val year1: Int = time1.get(Calendar.YEAR)
        val year2: Int = time2.get(Calendar.YEAR)
        return year1 == year2
    }

    fun isNotSameYear(time1: Calendar, time2: Calendar): Boolean {
        return isSameYear(time1, time2).not()
    }

    /**幫你把傳入的 Calendar 格式轉成字串
     * @param calendar Calendar 資料
     * @return 格式化後的字串資料
     */
    fun getKLineDate(calendar: Calendar?): String {
        if (calendar == null) {
            return ""
        }
        // Null gives an empty string; otherwise the output looks like 2023/06/01.
        return getThreadSafeFormatter(YEAR_MONTH_DAY_FORMAT).format(calendar.time)
    }

    /**
     * 傳入一個毫秒的時間，判定此時間是否為今天
     */
    fun isToday(timeInMillis:Long):Boolean{
        val comingTime = Calendar.getInstance().apply {
            this.timeInMillis = timeInMillis
        }
        val currentTime = Calendar.getInstance()

        // Day of year and year are read in the default time zone, so the answer follows the
        // device's zone rather than UTC.
        val comingDate = comingTime.get(Calendar.DAY_OF_YEAR)
        val currentDate = currentTime.get(Calendar.DAY_OF_YEAR)
        val comingYear = comingTime.get(Calendar.YEAR)
        val currentYear = currentTime.get(Calendar.YEAR)

        return currentDate == comingDate && currentYear == comingYear
    }

    fun isNotToday(timeInMillis: Long) = !isToday(timeInMillis)

    fun getCalendarFromUnixTime(time:Long, timeUnit: TimeUnit):Calendar{
        // TimeUnit.toMillis turns, for example, 1700 seconds into 1700000 ms, and saturates at
        // Long.MAX_VALUE or Long.MIN_VALUE on overflow.
        val timeInMillis = timeUnit.toMillis(time)
        return Calendar.getInstance().apply {
            this.timeInMillis = timeInMillis
        }
    }

    /**
     * clone the format when not called on the main thread
     */
    fun getThreadSafeFormatter(formatter: SimpleDateFormat): SimpleDateFormat {
        // SimpleDateFormat keeps mutable parse state, so each off-main-thread call gets its own
        // clone. Main-thread calls share the field instance and rely on that thread running them
        // one at a time.
        return if (isOnMainThread().not()) {
            formatter.clone() as SimpleDateFormat
        } else {
            formatter
        }
    }

    /**
     * check current is main thread or not
     */
    private fun isOnMainThread() = Looper.myLooper() == Looper.getMainLooper()
}
