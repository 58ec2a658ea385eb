/*
 * Pairs a stock id with its market state, which may be null.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.publicfeature.stocktradestatus.State

class StockMarket(
    val stockId: String,
    val market: State.Market?,
)
