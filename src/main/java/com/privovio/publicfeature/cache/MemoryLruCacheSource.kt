/*
 * Keeps entries in memory as Gson JSON strings inside an Android LruCache and evicts the least
 * recently used entry when full. A read returns null for a missing entry or for JSON that fails to
 * parse.
 */
package com.privovio.publicfeature.cache

import android.util.LruCache
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * 記憶體快取，資料以 JSON 字串保存，超過容量時移除最久未使用的資料
 */
class MemoryLruCacheSource(
    private val gson: Gson,
    maxSize: Int = DEFAULT_MAX_SIZE
) : CacheSource {

    private val cache = object : LruCache<String, String>(maxSize) {
        // Size is counted in characters, so the default capacity holds 4,194,304 characters of
        // JSON.
        override fun sizeOf(key: String, value: String): Int = value.length
    }

    override fun <T> put(key: String, value: T, type: Type) {
        cache.put(key, gson.toJson(value, type))
    }

    override fun <T> get(key: String, type: Type): T? {
        val json = cache.get(key) ?: return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: JsonParseException) {
            null
        }
    }

    companion object {
        /**
         * 以字元數計算的容量
         */
        private const val DEFAULT_MAX_SIZE = 4 * 1024 * 1024
    }
}
