/*
 * One row of split price-volume chart data, with price and volume already parsed to numbers.
 */
package com.privovio.newsflash.module.usecase.kchart.splitpricevolume

data class SplitPriceVolumeUseCaseData(
    /**
     * 資料日期
     */
    val date: String,

    /**
     * 分價(實際價位)
     */
    val splitPrice: Double,

    /**
     * 分量(實際交易量)
     */
    val splitVolume: Long
)
