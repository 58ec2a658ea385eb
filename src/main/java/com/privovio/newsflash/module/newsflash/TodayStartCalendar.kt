package com.privovio.newsflash.module.newsflash

import java.util.Calendar

/**
 * A new calendar at 00:00:00.000 today, in the default time zone.
 */
internal fun getTodayStartCalendar(): Calendar = Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}
