/*
 * Builds a Deal tick record from either a DealInfoSet or a StockInstantData. Extension properties
 * below turn a DealInfoSet's buyOrSell code, order price flag and raw prices into DealState and
 * DealPrice values. Both secondary constructors leave referencePrice, limitUp and limitDown as NaN
 * and stockCategory as STOCK.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal

import com.privovio.mobilebackend.mobileservice.model.DealInfoSet
import com.privovio.newsflash.screen.stockbargainingchip.variable.DealPrice
import com.privovio.newsflash.screen.stockbargainingchip.variable.DealState
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import java.util.concurrent.TimeUnit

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
     * closePrice fills tradePrice here, and tickTime takes marketTimeInMillis in seconds.
     */
    constructor(instantData: StockInstantData) : this(
        tickTime = TimeUnit.MILLISECONDS.toSeconds(instantData.marketTimeInMillis),
        sellPrice = instantData.sellPrice,
        buyPrice = instantData.buyPrice,
        tradePrice = instantData.closePrice,
        tickVolume = instantData.tickQty,
        totalVolume = instantData.totalQty,
        dealState = instantData.dealState
    )

}

/**
 * 委託狀態
 */
internal val DealInfoSet.dealState: DealState
    get() = when (buyOrSell.toInt()) {
        // Codes 0, 1 and 2 map directly to a state, and prices decide the state only for other
        // codes.
        0 -> DealState.Bid
        1 -> DealState.Ask
        2 -> DealState.Neutral
        else -> if (sellPr == 0.0) {
            DealState.Ask
        } else if (buyPr == 0.0) {
            DealState.Bid
        } else if (sellPr == tradePr) {
            DealState.Ask
        } else {
            DealState.Bid
        }
    }

/**
 * 買進價格
 */
internal val DealInfoSet.buyPrice: DealPrice
    get() = if (orderPriceFlag.toInt() == 1) {
        // Flag 1 marks only the buy side as a market order, and any other flag keeps buyPr as a
        // normal price.
        DealPrice.Market
    } else {
        DealPrice.Normal(price = buyPr)
    }

/**
 * 賣出價格
 */
internal val DealInfoSet.sellPrice: DealPrice
    get() = if (orderPriceFlag.toInt() == 2) {
        // Flag 2 marks only the sell side as a market order, so no flag value makes both sides
        // market.
        DealPrice.Market
    } else {
        DealPrice.Normal(price = sellPr)
    }
