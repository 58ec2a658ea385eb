/*
 * Holds one stock's quote snapshot: reference and limit prices, the day's trade figures, the five
 * best bid and ask levels, and chart series. It also merges later server packets into that
 * snapshot. An instance is built either from a full StockInstantDataResponse or from a Tick, whose
 * order-book fields are left as NaN and zero. After that, copy(response) is called with each
 * packet and returns a new instance, using packageDataType to choose which groups of fields the
 * packet replaces. Chart and investor series are merged by minute against the held lists, unless
 * the held instance's isCloseMarket is set, in which case the packet's lists replace them.
 */
package com.privovio.newsflash.screen.stockbargainingchip.variable

import android.graphics.Color
import com.privovio.mobilebackend.mobileservice.model.ChartData
import com.privovio.mobilebackend.mobileservice.model.GroupedPriceVolumeData
import com.privovio.mobilebackend.mobileservice.model.InvestorChartData
import com.privovio.mobilebackend.mobileservice.model.StockInstantDataResponse
import com.privovio.newsflash.extension.toLongOrZero
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.publicfeature.instanttick.Tick
import com.privovio.publicfeature.instanttick.TransactionType
import java.util.concurrent.TimeUnit

/**
 * 資訊wrapper類別
 */
data class StockInstantData(
    val refPrice: Double,
    val limitUp: Double,
    val limitDown: Double,
    val prevClose: Double,
    val closePrice: Double,
    val priceChange: Double,
    val quoteChange: Double,
    val openPrice: Double,
    val ceilingPrice: Double,
    val lowestPrice: Double,
    val tickQty: Long,
    val totalQty: Long,
    val bidQty: Long,
    val askQty: Long,
    val averagePrice: Double,
    val buyPr1: Double,
    val buyQty1: Long,
    val sellPr1: Double,
    val sellQty1: Long,
    val buyPr2: Double,
    val buyQty2: Long,
    val sellPr2: Double,
    val sellQty2: Long,
    val buyPr3: Double,
    val buyQty3: Long,
    val sellPr3: Double,
    val sellQty3: Long,
    val buyPr4: Double,
    val buyQty4: Long,
    val sellPr4: Double,
    val sellQty4: Long,
    val buyPr5: Double,
    val buyQty5: Long,
    val sellPr5: Double,
    val sellQty5: Long,
    val stockId: String,
    val marketTimeInMillis: Long,
    val isCloseMarket: Boolean,
    val chartData: List<ChartData>,
    val investorChartData: List<InvestorChartData>,
    val groupedPriceVolumeData: List<GroupedPriceVolumeData>,
    val buyOrSell: Byte,
    val orderPriceFlag: Byte,
) {

    /**
     * Computed once when an instance is built; every copy goes through the primary constructor, so
     * each merged instance gets a fresh value. A NaN quoteChange, as in EMPTY, fails both
     * comparisons and gives white.
     */
    val quoteChangeColor = when {
        quoteChange > 0 -> ColorCollection.PRICE_GO_UP
        quoteChange < 0 -> ColorCollection.PRICE_GO_DOWN
        else -> Color.WHITE
    }

    /**
     * Re-derived on each read. The buyOrSell values 0, 1 and 2 map directly; any other byte falls
     * back to inferring the side from the best prices.
     */
    val dealState: DealState
        get() = when (buyOrSell) {
            DEAL_STATE_BID -> DealState.Bid
            DEAL_STATE_ASK -> DealState.Ask
            DEAL_STATE_NEUTRAL -> DealState.Neutral
            else -> {
                // Checks run in order, so an empty best ask wins over an empty best bid. Example:
                // with sellPr1 10.5 and buyPr1 10.4, closePrice 10.5 gives Ask and closePrice 10.4
                // gives Bid. NaN prices fail every equality here and give Bid.
                when {
                    sellPr1 == 0.0 -> DealState.Ask
                    buyPr1 == 0.0 -> DealState.Bid
                    // This is an exact Double equality, so the last trade counts as Ask only when
                    // it printed exactly at the best ask.
                    sellPr1 == closePrice -> DealState.Ask
                    else -> DealState.Bid
                }
            }
        }

    /**
     * orderPriceFlag 1 marks only the buy side as market. Because the flag is one byte, buy and
     * sell cannot both be market at once. Otherwise the result is the best bid, which is NaN for
     * instances built from a Tick or for EMPTY.
     */
    val buyPrice: DealPrice
        get() = if (orderPriceFlag == ORDER_PRICE_FLAG_BUY_MARKET) DealPrice.Market
        else DealPrice.Normal(buyPr1)

    /**
     * Mirrors buyPrice, using flag value 2 and the best ask.
     */
    val sellPrice: DealPrice
        get() = if (orderPriceFlag == ORDER_PRICE_FLAG_SELL_MARKET) DealPrice.Market
        else DealPrice.Normal(sellPr1)

    /**
     * Maps a full server response with no merging: commkey becomes stockId, and marketTime, read
     * as seconds, becomes milliseconds (e.g. 1 becomes 1000). Chart lists are taken exactly as
     * sent.
     */
    constructor(stockInstantDataResponse: StockInstantDataResponse) : this(
        refPrice = stockInstantDataResponse.refPrice,
        limitUp = stockInstantDataResponse.limitUp,
        limitDown = stockInstantDataResponse.limitDown,
        prevClose = stockInstantDataResponse.prevClose,
        closePrice = stockInstantDataResponse.closePrice,
        priceChange = stockInstantDataResponse.priceChange,
        quoteChange = stockInstantDataResponse.quoteChange,
        openPrice = stockInstantDataResponse.openPrice,
        ceilingPrice = stockInstantDataResponse.ceilingPrice,
        lowestPrice = stockInstantDataResponse.lowestPrice,
        tickQty = stockInstantDataResponse.tickQty,
        totalQty = stockInstantDataResponse.totalQty,
        bidQty = stockInstantDataResponse.bidQty,
        askQty = stockInstantDataResponse.askQty,
        averagePrice = stockInstantDataResponse.averagePrice,
        buyPr1 = stockInstantDataResponse.buyPr1,
        buyQty1 = stockInstantDataResponse.buyQty1,
        sellPr1 = stockInstantDataResponse.sellPr1,
        sellQty1 = stockInstantDataResponse.sellQty1,
        buyPr2 = stockInstantDataResponse.buyPr2,
        buyQty2 = stockInstantDataResponse.buyQty2,
        sellPr2 = stockInstantDataResponse.sellPr2,
        sellQty2 = stockInstantDataResponse.sellQty2,
        buyPr3 = stockInstantDataResponse.buyPr3,
        buyQty3 = stockInstantDataResponse.buyQty3,
        sellPr3 = stockInstantDataResponse.sellPr3,
        sellQty3 = stockInstantDataResponse.sellQty3,
        buyPr4 = stockInstantDataResponse.buyPr4,
        buyQty4 = stockInstantDataResponse.buyQty4,
        sellPr4 = stockInstantDataResponse.sellPr4,
        sellQty4 = stockInstantDataResponse.sellQty4,
        buyPr5 = stockInstantDataResponse.buyPr5,
        buyQty5 = stockInstantDataResponse.buyQty5,
        sellPr5 = stockInstantDataResponse.sellPr5,
        sellQty5 = stockInstantDataResponse.sellQty5,
        stockId = stockInstantDataResponse.commkey,
        marketTimeInMillis = TimeUnit.SECONDS.toMillis(stockInstantDataResponse.marketTime),
        isCloseMarket = stockInstantDataResponse.isCloseMarket,
        chartData = stockInstantDataResponse.chartData,
        investorChartData = stockInstantDataResponse.investorChartData,
        groupedPriceVolumeData = stockInstantDataResponse.groupedPriceVolumeData,
        buyOrSell = stockInstantDataResponse.buyOrSell,
        orderPriceFlag = stockInstantDataResponse.orderPriceFlag
    )

    /**
     * Builds a snapshot from a single Tick, which carries no order book. All five levels and
     * averagePrice are NaN, their quantities and bidQty/askQty are 0, and the chart lists are
     * empty. referencePrice fills both refPrice and prevClose, the tick's ceilingPrice and
     * floorPrice go to limitUp and limitDown, and highestPrice goes to ceilingPrice.
     * orderPriceFlag 0 leaves both buyPrice and sellPrice as Normal(NaN).
     */
    constructor(tick: Tick) : this(
        refPrice = tick.referencePrice,
        limitUp = tick.ceilingPrice,
        limitDown = tick.floorPrice,
        prevClose = tick.referencePrice,
        closePrice = tick.closePrice,
        priceChange = tick.priceChanged,
        quoteChange = tick.priceChangedPercentage,
        openPrice = tick.openPrice,
        ceilingPrice = tick.highestPrice,
        lowestPrice = tick.lowestPrice,
        tickQty = tick.tickVolume.toLongOrZero(),
        totalQty = tick.totalVolume.toLongOrZero(),
        bidQty = 0,
        askQty = 0,
        averagePrice = Double.NaN,
        buyPr1 = Double.NaN,
        buyQty1 = 0,
        sellPr1 = Double.NaN,
        sellQty1 = 0,
        buyPr2 = Double.NaN,
        buyQty2 = 0,
        sellPr2 = Double.NaN,
        sellQty2 = 0,
        buyPr3 = Double.NaN,
        buyQty3 = 0,
        sellPr3 = Double.NaN,
        sellQty3 = 0,
        buyPr4 = Double.NaN,
        buyQty4 = 0,
        sellPr4 = Double.NaN,
        sellQty4 = 0,
        buyPr5 = Double.NaN,
        buyQty5 = 0,
        sellPr5 = Double.NaN,
        sellQty5 = 0,
        stockId = tick.stockId,
        marketTimeInMillis = TimeUnit.SECONDS.toMillis(tick.timeInSeconds),
        isCloseMarket = false,
        chartData = emptyList(),
        investorChartData = emptyList(),
        groupedPriceVolumeData = emptyList(),
        buyOrSell = when (tick.transactionType) {
            // This when is used as a value, so it must cover every TransactionType. A Tick-built
            // instance therefore always holds one of the three constants, and dealState skips its
            // price fallback until a packet replaces buyOrSell.
            TransactionType.BID -> DEAL_STATE_BID
            TransactionType.ASK -> DEAL_STATE_ASK
            TransactionType.NEUTRAL -> DEAL_STATE_NEUTRAL
        },
        orderPriceFlag = 0.toByte()
    )

    /**
     * Returns a new instance and leaves the receiver unchanged; it is meant to be called with each
     * incoming packet. Type 1 replaces the trade fields and the book, type 2 only the trade
     * fields, and type 3 only the book. Any other type rebuilds from the packet alone, discarding
     * the held chart history.
     */
    fun copy(stockInstantDataResponse: StockInstantDataResponse): StockInstantData {
        return when (stockInstantDataResponse.packageDataType) {
            /**
             * 成交 + 五檔
             */
            1 -> {
                // Inside run the packet is the innermost receiver, so bare names such as refPrice
                // read the packet's values. getNewChartData is not a member of the packet, so it
                // resolves to this instance and merges against its held lists and its own
                // isCloseMarket, which is the state before this packet.
                stockInstantDataResponse.run {
                    // Qualifying copy keeps the call on this instance's generated data-class copy
                    // rather than resolving it against the packet receiver.
                    this@StockInstantData.copy(
                        refPrice = refPrice,
                        limitUp = limitUp,
                        limitDown = limitDown,
                        prevClose = prevClose,
                        closePrice = closePrice,
                        priceChange = priceChange,
                        quoteChange = quoteChange,
                        openPrice = openPrice,
                        ceilingPrice = ceilingPrice,
                        lowestPrice = lowestPrice,
                        tickQty = tickQty,
                        totalQty = totalQty,
                        bidQty = bidQty,
                        askQty = askQty,
                        averagePrice = averagePrice,
                        buyPr1 = buyPr1,
                        buyQty1 = buyQty1,
                        sellPr1 = sellPr1,
                        sellQty1 = sellQty1,
                        buyPr2 = buyPr2,
                        buyQty2 = buyQty2,
                        sellPr2 = sellPr2,
                        sellQty2 = sellQty2,
                        buyPr3 = buyPr3,
                        buyQty3 = buyQty3,
                        sellPr3 = sellPr3,
                        sellQty3 = sellQty3,
                        buyPr4 = buyPr4,
                        buyQty4 = buyQty4,
                        sellPr4 = sellPr4,
                        sellQty4 = sellQty4,
                        buyPr5 = buyPr5,
                        buyQty5 = buyQty5,
                        sellPr5 = sellPr5,
                        sellQty5 = sellQty5,
                        stockId = commkey,
                        marketTimeInMillis = TimeUnit.SECONDS.toMillis(marketTime),
                        isCloseMarket = isCloseMarket,
                        chartData = getNewChartData(this),
                        investorChartData = getNewInvestorChartData(this),
                        groupedPriceVolumeData = groupedPriceVolumeData,
                        buyOrSell = buyOrSell,
                        orderPriceFlag = orderPriceFlag
                    )
                }
            }

            /**
             * 只有成交資訊
             */
            2 -> {
                // Type 2 leaves the five held book levels untouched. As a result, dealState's
                // fallback may compare the new closePrice with an older sellPr1.
                stockInstantDataResponse.run {
                    this@StockInstantData.copy(
                        refPrice = refPrice,
                        limitUp = limitUp,
                        limitDown = limitDown,
                        prevClose = prevClose,
                        closePrice = closePrice,
                        priceChange = priceChange,
                        quoteChange = quoteChange,
                        openPrice = openPrice,
                        ceilingPrice = ceilingPrice,
                        lowestPrice = lowestPrice,
                        tickQty = tickQty,
                        totalQty = totalQty,
                        bidQty = bidQty,
                        askQty = askQty,
                        averagePrice = averagePrice,
                        stockId = commkey,
                        marketTimeInMillis = TimeUnit.SECONDS.toMillis(marketTime),
                        isCloseMarket = isCloseMarket,
                        chartData = getNewChartData(this),
                        investorChartData = getNewInvestorChartData(this),
                        groupedPriceVolumeData = groupedPriceVolumeData,
                        buyOrSell = buyOrSell,
                        orderPriceFlag = orderPriceFlag
                    )
                }
            }

            /**
             * 只有五檔資訊
             */
            3 -> {
                // Type 3 updates only the book, the time and the close flag. stockId, trade
                // fields, chart lists, buyOrSell and orderPriceFlag keep their held values.
                stockInstantDataResponse.run {
                    this@StockInstantData.copy(
                        buyPr1 = buyPr1,
                        buyQty1 = buyQty1,
                        sellPr1 = sellPr1,
                        sellQty1 = sellQty1,
                        buyPr2 = buyPr2,
                        buyQty2 = buyQty2,
                        sellPr2 = sellPr2,
                        sellQty2 = sellQty2,
                        buyPr3 = buyPr3,
                        buyQty3 = buyQty3,
                        sellPr3 = sellPr3,
                        sellQty3 = sellQty3,
                        buyPr4 = buyPr4,
                        buyQty4 = buyQty4,
                        sellPr4 = sellPr4,
                        sellQty4 = sellQty4,
                        buyPr5 = buyPr5,
                        buyQty5 = buyQty5,
                        sellPr5 = sellPr5,
                        sellQty5 = sellQty5,
                        marketTimeInMillis = TimeUnit.SECONDS.toMillis(marketTime),
                        isCloseMarket = isCloseMarket
                    )
                }
            }
            else -> StockInstantData(stockInstantDataResponse)
        }
    }

    /**
     * 在封包裡有含收盤，就用該
     */
    private fun getNewChartData(stockInstantDataResponse: StockInstantDataResponse): List<ChartData> =
        if (isCloseMarket) stockInstantDataResponse.chartData
        else {
            // Example with times in seconds: held points at 120 and 150, packet points at 170 and
            // 185. Their minute buckets are 2, 2, 2 and 3. After the descending sort, distinctBy
            // keeps the first point of each bucket, 185 and 170, so each minute keeps only its
            // latest point.
            val oldTransactionData = chartData.toMutableList()
                .apply {
                    addAll(0, stockInstantDataResponse.chartData)
                    // The sort is stable, so when two points share an exact time, the packet's
                    // one, added in front, stays ahead of the older one.
                    sortByDescending { it.time }
                }
                .distinctBy { it.time.div(TimeUnit.MINUTES.toSeconds(1)) }
            // distinctBy keeps the descending order, so the list is re-sorted oldest first; the
            // example above yields 170, 185.
            oldTransactionData.sortedBy { it.time }
        }

    /**
     * 在封包裡有含收盤，就用該
     */
    private fun getNewInvestorChartData(stockInstantDataResponse: StockInstantDataResponse): List<InvestorChartData> =
        if (isCloseMarket) stockInstantDataResponse.investorChartData
        else {
            // Uses the same minute-bucket merge as getNewChartData and is likewise skipped when
            // the held instance is marked closed.
            val oldTransactionData = investorChartData.toMutableList()
                .apply {
                    // Packet entries are appended at the end here. On an exact time tie, the
                    // stable sort keeps the held entry ahead, and distinctBy drops the packet's
                    // entry.
                    addAll(stockInstantDataResponse.investorChartData)
                    sortByDescending { it.time }
                }
                .distinctBy { it.time.div(TimeUnit.MINUTES.toSeconds(1)) }
            // Returned oldest first, like the chart series.
            oldTransactionData.sortedBy { it.time }
        }

    companion object {
        /**
         * These are the buyOrSell values read by dealState and written by the Tick constructor.
         */
        private const val DEAL_STATE_BID = 0.toByte()
        private const val DEAL_STATE_ASK = 1.toByte()
        private const val DEAL_STATE_NEUTRAL = 2.toByte()

        /**
         * These are the orderPriceFlag values read by buyPrice and sellPrice. 0 or any other value
         * means neither side is market.
         */
        private const val ORDER_PRICE_FLAG_BUY_MARKET = 1.toByte()
        private const val ORDER_PRICE_FLAG_SELL_MARKET = 2.toByte()

        /**
         * Placeholder snapshot built on first access. Kotlin's default lazy is synchronized, so a
         * single instance is shared. Its NaN prices give a white quoteChangeColor, its buyOrSell 0
         * gives dealState Bid, and both prices read as Normal(NaN).
         */
        val EMPTY: StockInstantData by lazy {
            StockInstantData(
                refPrice = Double.NaN,
                limitUp = Double.NaN,
                limitDown = Double.NaN,
                prevClose = Double.NaN,
                closePrice = Double.NaN,
                priceChange = Double.NaN,
                quoteChange = Double.NaN,
                openPrice = Double.NaN,
                ceilingPrice = Double.NaN,
                lowestPrice = Double.NaN,
                tickQty = 0,
                totalQty = 0,
                bidQty = 0,
                askQty = 0,
                averagePrice = Double.NaN,
                buyPr1 = Double.NaN,
                buyQty1 = 0,
                sellPr1 = Double.NaN,
                sellQty1 = 0,
                buyPr2 = Double.NaN,
                buyQty2 = 0,
                sellPr2 = Double.NaN,
                sellQty2 = 0,
                buyPr3 = Double.NaN,
                buyQty3 = 0,
                sellPr3 = Double.NaN,
                sellQty3 = 0,
                buyPr4 = Double.NaN,
                buyQty4 = 0,
                sellPr4 = Double.NaN,
                sellQty4 = 0,
                buyPr5 = Double.NaN,
                buyQty5 = 0,
                sellPr5 = Double.NaN,
                sellQty5 = 0,
                stockId = "",
                marketTimeInMillis = 0L,
                isCloseMarket = false,
                chartData = emptyList(),
                investorChartData = emptyList(),
                groupedPriceVolumeData = emptyList(),
                buyOrSell = 0.toByte(),
                orderPriceFlag = 0.toByte()
            )
        }
    }
}
