/*
 * Runs a scheduled cache scan for the given minute value through check.
 */
package com.privovio.data_additionalinformation.model.timeevent

/**
 * 排程掃描快取
 */
internal suspend fun TimeEventManagerImpl.checkAt(nowMinutes: Long) {
    check(nowMinutes)
}
