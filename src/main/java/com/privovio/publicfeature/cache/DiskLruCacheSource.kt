/*
 * Persists cache entries as Gson JSON in a DiskLruCache opened with one value per entry, filed
 * under the MD5 hex of the caller's key. A write that hits an IOException is printed and dropped.
 * A read gives null for a missing entry, an IOException or JSON that fails to parse, so callers
 * see failures only as cache misses.
 */
package com.privovio.publicfeature.cache

import com.bumptech.glide.disklrucache.DiskLruCache
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.math.BigInteger
import java.security.MessageDigest

/**
 * 磁碟快取，資料以 JSON 字串保存在 [DiskLruCache]，key 轉為 MD5 作為檔名
 */
class DiskLruCacheSource private constructor(
    private val diskLruCache: DiskLruCache,
    private val gson: Gson
) : CacheSource {

    override fun <T> put(key: String, value: T, type: Type) {
        val json = gson.toJson(value, type)
        try {
            // null when another write of the same key is in progress; that write wins.
            val editor = diskLruCache.edit(key.toFileKey()) ?: return
            try {
                // Index 0 is the only slot, because the cache was opened with a value count of 1.
                editor.set(0, json)
                editor.commit()
            } finally {
                // If set or commit throws, this rolls the edit back so the entry is not left
                // locked. After a successful commit it does nothing.
                editor.abortUnlessCommitted()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun <T> get(key: String, type: Type): T? {
        return try {
            val json = diskLruCache.get(key.toFileKey())?.getString(0) ?: return null
            gson.fromJson<T>(json, type)
        } catch (e: IOException) {
            null
        } catch (e: JsonParseException) {
            null
        }
    }

    private fun String.toFileKey(): String {
        val digest = MessageDigest.getInstance("MD5").digest(toByteArray())
        // BigInteger(1, …) keeps the digest positive, and %032x pads it to 32 hex digits. So a
        // digest starting with byte 0x0a yields "0a…" and not a shorter name.
        return String.format("%032x", BigInteger(1, digest))
    }

    companion object {
        private const val DIRECTORY_NAME = "cache_source"
        /**
         * 20 × 1024 × 1024 = 20,971,520 bytes.
         */
        private const val MAX_SIZE: Long = 20L * 1024 * 1024

        /**
         * 建立磁碟快取，無法開啟時回傳 null
         *
         * @param directory 快取所在目錄，資料放在其中的子目錄
         * @param appVersion 版本不同時舊資料會被清除
         */
        fun create(directory: File, appVersion: Int, gson: Gson): DiskLruCacheSource? {
            return try {
                DiskLruCacheSource(
                    DiskLruCache.open(File(directory, DIRECTORY_NAME), appVersion, 1, MAX_SIZE),
                    gson
                )
            } catch (e: IOException) {
                null
            }
        }
    }
}
