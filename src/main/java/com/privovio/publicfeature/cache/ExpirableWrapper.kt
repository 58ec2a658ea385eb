package com.privovio.publicfeature.cache

/**
 * 有到期時間的快取資料
 *
 * @property data 資料
 * @property expiredTimeInMillis 到期時間（UTC 毫秒），到達此時間即視為過期
 */
class ExpirableWrapper<T>(
    val data: T,
    val expiredTimeInMillis: Long
) {
    /**
     * 是否已過期，每次讀取時以目前時間判斷
     */
    val isExpire: Boolean
        get() = System.currentTimeMillis() >= expiredTimeInMillis
}
