package com.privovio.newsflash.extension

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Month and year are read in Taipei time (UTC+8), so an instant late in a UTC day already belongs
 * to the next Taipei day, month or year.
 */
class TaipeiTimeTest {

    /** 2026-01-31T16:00:00Z */
    private val taipeiFebruaryFirst = 1_769_875_200_000L

    /** 2025-12-31T16:00:00Z */
    private val taipeiNewYear = 1_767_196_800_000L

    @Test
    fun monthAndYearChangeAtTaipeiMidnight() {
        val lastSecondOfJanuary = getTaipeiTime(taipeiFebruaryFirst - 1_000L)
        assertEquals(0, lastSecondOfJanuary.getMonth())
        assertEquals(2026, lastSecondOfJanuary.getYear())

        val firstOfFebruary = getTaipeiTime(taipeiFebruaryFirst)
        assertEquals(1, firstOfFebruary.getMonth())
        assertEquals(1, getMonth(firstOfFebruary))

        val lastSecondOf2025 = getTaipeiTime(taipeiNewYear - 1_000L)
        assertEquals(11, lastSecondOf2025.getMonth())
        assertEquals(2025, lastSecondOf2025.getYear())

        val newYear = getTaipeiTime(taipeiNewYear)
        assertEquals(0, newYear.getMonth())
        assertEquals(2026, newYear.getYear())
        assertEquals(0, newYear.getMinuteOfDay())
    }

    @Test
    fun nowIsTakenInTaipeiTime() {
        assertEquals(8 * 3_600_000, taipeiTime.timeZone.rawOffset)
        assertEquals(8 * 3_600_000, nstCalendar.timeZone.rawOffset)
        assertEquals(taipeiTimeZone, getTaipeiTimeZone())
    }
}
