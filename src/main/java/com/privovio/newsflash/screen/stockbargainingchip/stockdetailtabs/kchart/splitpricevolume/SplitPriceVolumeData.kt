package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

/**
 * 分點均價/量 資料
 *
 * @property date 日期
 * @property splitPrice 分點均價
 * @property splitVolume 分點量
 */
data class SplitPriceVolumeData(
    val date: String,
    val splitPrice: Double,
    val splitVolume: Long
)
