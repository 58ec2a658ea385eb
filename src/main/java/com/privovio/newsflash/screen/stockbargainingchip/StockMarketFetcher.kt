/*
 * Loads one stock's market through the view model's use case and wraps it with the stock id.
 */
package com.privovio.newsflash.screen.stockbargainingchip

/**
 * For fetch market data from [SharedViewModel]
 */
internal class StockMarketFetcher(
    private val viewModel: SharedViewModel,
    private val stockId: String
) {

    suspend fun fetch(): StockMarket {
        // getOrThrow makes a failure surface as an exception from fetch.
        return viewModel.getCommodityMarketUseCase.invoke(stockId)
            .getOrThrow()
            .let { market ->
                StockMarket(
                    stockId = stockId,
                    market = market
                )
            }
    }
}
