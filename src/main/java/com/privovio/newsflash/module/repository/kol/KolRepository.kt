/*
 * Declares suspending lookups for KOL channel ids and per-channel membership checks.
 */
package com.privovio.newsflash.module.repository.kol

interface KolRepository {
    suspend fun getData(): Result<List<Long>>

    suspend fun isKol(channelId: Long): Result<Boolean>
}
