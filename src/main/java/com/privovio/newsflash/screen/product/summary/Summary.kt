package com.privovio.newsflash.screen.product.summary

/**
 * UI 摘要狀態
 * @param commonKey 商品代碼
 * @param closePrice 收盤價
 * @param priceChanged 漲跌
 * @param priceChangedPercentage 漲跌幅度
 * @param highestPrice 最高價
 * @param lowestPrice 最低價
 * @param openPrice 開盤價
 * @param valueDisplayItem0 自訂一
 * @param valueDisplayItem1 自訂二
 * @param timeMs 交易時間（毫秒）
 */
data class Summary(
        val commonKey: String = "",
        val closePrice: Double = Double.NaN,
        val priceChanged: Double = Double.NaN,
        val priceChangedPercentage: Double = Double.NaN,
        val highestPrice: Double = Double.NaN,
        val lowestPrice: Double = Double.NaN,
        val openPrice: Double = Double.NaN,
        val valueDisplayItem0: ValueDisplayItem = ValueDisplayItem(),
        val valueDisplayItem1: ValueDisplayItem = ValueDisplayItem(),
        val timeMs: Long = 0
)
