package com.privovio.newsflash.extension

import java.util.Calendar

/*
 * The getter forms of the time helpers in TimeExt.kt, under the names their callers use.
 */

/**
 * A new calendar in Taipei time, set to now (same as [getTaipeiTime]).
 */
val taipeiTime: Calendar
    get() = getTaipeiTime()

/**
 * The 0-based month of the calendar ([month]).
 */
fun Calendar.getMonth(): Int = month

@JvmName("getMonthOf")
fun getMonth(calendar: Calendar): Int = calendar.month

/**
 * The year of the calendar ([year]).
 */
fun Calendar.getYear(): Int = year

/**
 * The minute index within the day ([minuteOfDay]).
 */
fun Calendar.getMinuteOfDay(): Int = minuteOfDay
