/*
 * Formats dates into fixed display strings, either from one of the TimeFormat choices or from a
 * SimpleDateFormat pattern. The seconds overload turns its input into a Calendar and passes it to
 * the Calendar overload. Weekday formats add a one-character Chinese weekday from
 * getChineseDayOfWeek.
 */
package com.privovio.newsflash.module.newsflash

import com.privovio.mobilebackend.generaltools.Tools
import com.privovio.newsflash.extension.ONE_SECOND_MILLISECONDS
import com.privovio.newsflash.variable.Const
import java.text.SimpleDateFormat
import java.util.Calendar

object DateTimeConvert {

    enum class TimeFormat {
        HourMinute,
        MonthDayWithDash,
        MonthDayWithSlash,
        YearMonthDay,
        MonthDayWithSlashPlusChineseWeekDay,
        YearMonthDayPlusChineseWeekDay
    }

    /**
     * Multiplies the seconds by ONE_SECOND_MILLISECONDS before building the Calendar.
     */
    fun getFormatTime(second: Long, timeFormat: TimeFormat?): String {
        val calendar = Tools.getCalenderWithMillis(second * ONE_SECOND_MILLISECONDS)
        return getFormatTime(calendar, timeFormat)
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. Month index 2 and day 5 give "03/05" for
     * MonthDayWithSlash and "03-05" for MonthDayWithDash. YearMonthDay has no separators, and a
     * null format returns "".
     */
    fun getFormatTime(datetime: Calendar, timeFormat: TimeFormat?): String {
        when (timeFormat) {
            TimeFormat.HourMinute -> return String.format(
                Const.DEFAULT_LOCALE,
                "%02d:%02d",
                datetime[Calendar.HOUR_OF_DAY],
                datetime[Calendar.MINUTE]
            )
            TimeFormat.MonthDayWithSlash -> return String.format(
                Const.DEFAULT_LOCALE,
                "%02d/%02d",
                datetime[Calendar.MONTH] + 1,
                datetime[Calendar.DATE]
            )
            TimeFormat.MonthDayWithDash -> return String.format(
                Const.DEFAULT_LOCALE,
                "%02d-%02d",
                datetime[Calendar.MONTH] + 1,
                datetime[Calendar.DATE]
            )
            TimeFormat.YearMonthDay -> return String.format(
                Const.DEFAULT_LOCALE,
                "%d%02d%02d",
                datetime[Calendar.YEAR],
                datetime[Calendar.MONTH] + 1,
                datetime[Calendar.DATE]
            )
            TimeFormat.MonthDayWithSlashPlusChineseWeekDay -> return String.format(
                Const.DEFAULT_LOCALE,
                "%02d/%02d(%s)",
                datetime[Calendar.MONTH] + 1,
                datetime[Calendar.DATE],
                getChineseDayOfWeek(datetime)
            )
            TimeFormat.YearMonthDayPlusChineseWeekDay -> return String.format(
                Const.DEFAULT_LOCALE,
                "%d/%02d/%02d(%s)",
                datetime[Calendar.YEAR],
                datetime[Calendar.MONTH] + 1,
                datetime[Calendar.DATE],
                getChineseDayOfWeek(datetime)
            )
            else -> return ""
        }
    }

    /**
     * Creates a new SimpleDateFormat on each call, so no formatter is shared between calls.
     */
    fun getFormatTime(calendar: Calendar, formatTemplate: String): String {
        val dateFormat =
            SimpleDateFormat(formatTemplate, Const.DEFAULT_LOCALE)
        return dateFormat.format(calendar.time)
    }

    /**
     * Maps DAY_OF_WEEK to a Chinese numeral, with "日" for Sunday; any other value returns "".
     */
    fun getChineseDayOfWeek(calendar: Calendar): String {
        when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.MONDAY -> return "一"
            Calendar.TUESDAY -> return "二"
            Calendar.WEDNESDAY -> return "三"
            Calendar.THURSDAY -> return "四"
            Calendar.FRIDAY -> return "五"
            Calendar.SATURDAY -> return "六"
            Calendar.SUNDAY -> return "日"
        }
        return ""
    }
}
