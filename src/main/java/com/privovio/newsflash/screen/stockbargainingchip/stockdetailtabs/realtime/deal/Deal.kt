package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal

import com.privovio.mobilebackend.mobileservice.model.DealInfoSet
import com.privovio.newsflash.screen.stockbargainingchip.variable.DealPrice
import com.privovio.newsflash.screen.stockbargainingchip.variable.DealState
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.publicfeature.stockproperty.usecase.StockCategory

/**
 * data class for deal item.
 */
data class Deal(
    val tickTime: Long,
    val sellPrice: DealPrice,
    val buyPrice: DealPrice,
    val tradePrice: Double,
    val tickVolume: Long,
    val totalVolume: Long,
    val dealState: DealState,
    val referencePrice: Double = Double.NaN,
    val limitUp: Double = Double.NaN,
    val limitDown: Double = Double.NaN,
    val stockCategory: StockCategory = StockCategory.STOCK
) {

    /**
     * referencePrice, limitUp and limitDown stay NaN and stockCategory stays STOCK; callers that
     * need them must set them with copy().
     */
    constructor(dealInfoSet: DealInfoSet) : this(
        tickTime = dealInfoSet.tickTime,
        sellPrice = dealInfoSet.sellPrice,
        buyPrice = dealInfoSet.buyPrice,
        tradePrice = dealInfoSet.tradePr,
        tickVolume = dealInfoSet.tickQty,
        totalVolume = dealInfoSet.totalQty,
        dealState = dealInfoSet.dealState
    )

    /**
     * closePrice fills tradePrice here, and tickTime takes marketTimeInMillis.
     */
    constructor(instantData: StockInstantData) : this(
        tickTime = instantData.marketTimeInMillis,
        sellPrice = instantData.sellPrice,
        buyPrice = instantData.buyPrice,
        tradePrice = instantData.closePrice,
        tickVolume = instantData.tickQty,
        totalVolume = instantData.totalQty,
        dealState = instantData.dealState
    )

}
