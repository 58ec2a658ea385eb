/*
 * Works out a cache entry's expiry from the time it was stored and the strategy, and returns it as
 * a new Calendar.
 */
package com.privovio.data_additionalinformation.model.storage

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import java.util.Calendar

/**
 * 依 [CacheStrategy] 計算快取的過期時間
 */
class CacheTimeCalculator {

    /**
     * @param calendar 存入快取的時間，不會被修改
     * @param strategy 快取方式
     * @return 過期時間
     */
    fun getExpiredTime(calendar: Calendar, strategy: CacheStrategy): Calendar {
        val expiredTime = calendar.clone() as Calendar
        // Plus with timeout 5 and MINUTES adds 300000 ms, so an entry stored at 10:00:00 expires
        // at 10:05:00.
        when (strategy) {
            is CacheStrategy.Plus -> expiredTime.timeInMillis += strategy.timeoutUnit.toMillis(strategy.timeout)
        }
        return expiredTime
    }
}
