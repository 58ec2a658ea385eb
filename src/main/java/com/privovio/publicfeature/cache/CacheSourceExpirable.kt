/*
 * Adds deadlines on top of any CacheSource by storing each value inside an ExpirableWrapper under
 * GenericOf(ExpirableWrapper, type). Readers must pass the same inner type the writer used.
 */
package com.privovio.publicfeature.cache

import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * 存入有到期時間的資料，到期後 [getExpirable] 不再回傳，[getExpirableWrapper] 仍可取得並標示過期
 *
 * @param duration 有效時間長度，未指定時為 1 分鐘
 */
fun <T> CacheSource.putExpirable(
    key: String,
    value: T,
    type: Type,
    duration: Long = 1,
    timeUnit: TimeUnit = TimeUnit.MINUTES
) {
    // The deadline is an absolute time: at 1,000,000 ms with the one-minute default, it is
    // 1,060,000 ms.
    val expiredTimeInMillis = System.currentTimeMillis() + timeUnit.toMillis(duration)
    put(key, ExpirableWrapper(value, expiredTimeInMillis), GenericOf(ExpirableWrapper::class.java, type))
}

/**
 * 取得未過期的資料，沒有資料或已過期時回傳 null
 */
fun <T> CacheSource.getExpirable(key: String, type: Type): T? {
    return getExpirableWrapper<T>(key, type)
        ?.takeUnless { it.isExpire }
        ?.data
}

/**
 * 取得資料與是否過期，過期的資料也會回傳
 */
fun <T> CacheSource.getExpirableWrapper(key: String, type: Type): ExpirableWrapper<T>? {
    // A stored wrapper whose data is null counts as no entry.
    return get<ExpirableWrapper<T>>(key, GenericOf(ExpirableWrapper::class.java, type))
        ?.takeIf { it.data != null }
}
