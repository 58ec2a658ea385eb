/*
 * Builds Calendar objects in the fixed GMT+8 zone with the Taiwan locale. Each function and the
 * taipeiTime getter create a new Calendar per call, so callers can change one without affecting
 * the others.
 */
package com.privovio.publicfeature.extension

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * 台北時區（UTC+8）
 */
fun getTaipeiTimeZone(): TimeZone = TimeZone.getTimeZone("GMT+8")

/**
 * 目前時間，台北時區的 Calendar
 */
fun getTaipeiTime(): Calendar = Calendar.getInstance(getTaipeiTimeZone(), Locale.TAIWAN)

/**
 * 指定時間（毫秒）的台北時區 Calendar
 */
fun getTaipeiTime(timeInMillis: Long): Calendar = getTaipeiTime().apply {
    // Only the instant changes; the zone stays GMT+8, so 0 ms reads as hour 8.
    this.timeInMillis = timeInMillis
}

/**
 * 此時間（毫秒）的台北時區 Calendar
 */
@JvmName("toTaipeiTime")
fun Long.getTaipeiTime(): Calendar = getTaipeiTime(this)

/**
 * 每次讀取都是新的目前時間 Calendar（台北時區）
 */
@get:JvmName("taipeiTime")
val taipeiTime: Calendar
    get() = getTaipeiTime()
