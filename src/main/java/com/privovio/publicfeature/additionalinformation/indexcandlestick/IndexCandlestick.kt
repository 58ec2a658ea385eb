/*
 * Models one index candlestick bar: open, high, low and close prices over minuteInterval, plus
 * amounts and the seqNo of the latest tick in it. seqNo serves as its serial number and ordering
 * key.
 */
package com.privovio.publicfeature.additionalinformation.indexcandlestick

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.publicfeature.additionalinformation.common.candlestick.ChartBase
import java.util.concurrent.TimeUnit

data class IndexCandlestick(
    override val index: Int,
    override val commKey: String,
    val minuteInterval: Int,
    val openPrice: Double,
    val highestPrice: Double,
    val lowestPrice: Double,
    val changeRange: Double,
    val closePrice: Double,
    val timestamp: Long,
    val seqNo: Long,
    val intervalTotalPrice: Double,
    val totalPrice: Double,
) : ChartBase() {
    override val serialNumber: Long
        get() = seqNo

    /**
     * Two bars order by seqNo alone, so a bar with seqNo 5 sorts before one with 7; other types
     * defer to ChartBase.
     */
    override fun compareTo(other: AdditionalInformation): Int = when (other) {
        is IndexCandlestick -> seqNo.compareTo(other.seqNo)
        else -> super.compareTo(other)
    }

    companion object {
        const val TYPE_NAME: String = "CandlestickChartTick<IndexCommodity,IndexTick>"
        val keyNamePath: List<String>
            get() = listOf("Key")

        fun getCacheStrategy() = CacheStrategy.Plus(30L, TimeUnit.SECONDS)
    }
}
