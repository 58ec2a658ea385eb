package com.privovio.publicfeature.cache

import java.lang.reflect.Type

/**
 * 快取來源：以 key 存取資料，資料以 [type] 轉換（例如 [ListOf]、[GenericOf]、Class 或 TypeToken 的 type）
 */
interface CacheSource {

    /**
     * 存入資料，同一個 key 會覆蓋舊資料
     */
    fun <T> put(key: String, value: T, type: Type)

    /**
     * 取得資料，沒有資料或無法轉換時回傳 null
     */
    fun <T> get(key: String, type: Type): T?
}
