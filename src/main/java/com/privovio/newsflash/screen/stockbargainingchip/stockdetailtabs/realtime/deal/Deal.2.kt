package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal

import com.privovio.mobilebackend.mobileservice.model.DealInfoSet
import com.privovio.newsflash.screen.stockbargainingchip.variable.DealPrice
import com.privovio.newsflash.screen.stockbargainingchip.variable.DealState

/**
 * 委託狀態
 */
internal val DealInfoSet.dealState: DealState
    get() = when (buyOrSell.toInt()) {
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
        // Flag 1 marks the buy side as market; flag 2 does the same for sell.
        DealPrice.Market
    } else {
        DealPrice.Normal(price = buyPr)
    }

/**
 * 賣出價格
 */
internal val DealInfoSet.sellPrice: DealPrice
    get() = if (orderPriceFlag.toInt() == 2) {
        DealPrice.Market
    } else {
        DealPrice.Normal(price = sellPr)
    }
