package com.privovio.publicfeature.additionalinformation.common.candlestick

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import kotlin.reflect.KClass

/**
 * K棒之合併工具
 */
interface AdditionalInformationChartBaseCombiner {

    /**
     * 支援的K棒基礎額外資訊型別
     *
     * 支援：繼承 [ChartBase] 的額外資訊
     */
    fun supportChartBase(): KClass<*>

    /**
     * 初始化K棒
     *
     * @param information 初始化的額外資訊
     * @param minuteInterval 此次要初始化的K棒時間段（分鐘）
     * @param commKey 商品
     * @return [ChartBase]
     */
    fun initialize(
        commKey: String,
        minuteInterval: Int,
        information: AdditionalInformation
    ): ChartBase?

    /**
     * 把[information] 合併到 [chartBase]
     *
     * @param information 要合併的額外資訊
     * @param chartBase 原本的 k 棒
     * @param minuteInterval 此次要合併的K棒時間段（分鐘）
     * @param commKey 商品
     * @return [ChartBase]
     */
    fun merge(
        commKey: String,
        minuteInterval: Int,
        chartBase: ChartBase,
        information: AdditionalInformation
    ): ChartBase?

    /**
     * 與k棒做比較，用來做取出範圍K棒使用
     *
     * 0 代表找到索引
     *
     * @param chartBase 原本k棒
     * @return [Int]
     */
    fun compareToIndex(
        chartBase: ChartBase,
        information: AdditionalInformation
    ): Int
}
