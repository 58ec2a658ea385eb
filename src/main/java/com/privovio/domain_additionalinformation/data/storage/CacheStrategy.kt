package com.privovio.domain_additionalinformation.data.storage

import java.util.concurrent.TimeUnit

/**
 * 取得商品資訊時的快取方式
 */
sealed class CacheStrategy {

    /**
     * 快取自存入起保留 [timeout] 個 [timeoutUnit]，0 表示不使用快取
     */
    data class Plus(
        val timeout: Long,
        val timeoutUnit: TimeUnit
    ) : CacheStrategy()
}
