package com.privovio.newsflash.module.repository.revenueflash

/**
 * 營收小飛機的 request
 *
 * @property assignDate 指定日期
 */
data class RepoRequestRevenueFlash(
    val useDataReady: String,
    val assignDate: String
)
