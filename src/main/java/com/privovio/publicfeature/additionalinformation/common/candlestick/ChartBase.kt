package com.privovio.publicfeature.additionalinformation.common.candlestick

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * K 棒基礎額外資訊：以 [index] 決定 K 棒位置，[serialNumber] 為最後併入資料的傳輸序號
 */
abstract class ChartBase : AdditionalInformation() {

    abstract val index: Int

    abstract val commKey: String

    abstract val serialNumber: Long

    /**
     * 依 [index] 排序，同一根 K 棒則序號較大者較新；其他型別視為相同
     */
    override fun compareTo(other: AdditionalInformation): Int = when (other) {
        is ChartBase -> compareValuesBy(this, other, { it.index }, { it.serialNumber })
        else -> 0
    }
}
