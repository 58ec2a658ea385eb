/*
 * Holds one US stock tick, known only by its transmission serial number, plus a single cache
 * strategy held in the companion object.
 */
package com.privovio.publicfeature.additionalinformation.usastocktick

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import java.util.concurrent.TimeUnit

/**
 * 美國股票逐筆成交
 *
 * @property serialNumber 傳輸序號
 */
data class UsaStockTick(
    val serialNumber: Long
) : AdditionalInformation() {
    companion object {
        val CACHE_STRATEGY: CacheStrategy = CacheStrategy.Plus(1L, TimeUnit.MINUTES)
    }
}
