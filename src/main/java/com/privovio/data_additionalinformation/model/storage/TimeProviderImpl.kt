/*
 * Gives the current system time as a new Calendar in the UTC zone on every call.
 */
package com.privovio.data_additionalinformation.model.storage

import java.util.Calendar
import java.util.TimeZone

/**
 * 以系統時鐘提供目前的 UTC 時間
 */
class TimeProviderImpl : TimeProvider {
    override fun utcTime(): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
}
