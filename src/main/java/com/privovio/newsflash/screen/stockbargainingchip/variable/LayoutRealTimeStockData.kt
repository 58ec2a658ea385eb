/*
 * Holds one stock's real-time quote snapshot for display: reference, limit and last prices, five
 * bid and ask levels, totals, a per-minute intraday chart, grouped price-volume rows and the
 * latest deal. A new instance holds only the stock id, with numeric fields at zero and 272 empty
 * chart slots. getUpdatedInstantData never changes the receiver. It deep-copies it, overwrites the
 * quote fields from a StockInstantData, rebuilds the chart by minutes after 09:00, and derives the
 * grouped rows and their status list. getQuoteChangeColor maps the sign of quoteChange to a
 * display color.
 */
package com.privovio.newsflash.screen.stockbargainingchip.variable

import android.graphics.Color
import com.privovio.mobilebackend.generaltools.Tools
import com.privovio.mobilebackend.valuek.variable.GroupedPriceVolumeData
import com.privovio.mobilebackend.valuek.variable.RealTimeChartData
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal.Deal
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.groupprice.GroupPriceStatus
import java.util.Calendar

/**
 * The constructor argument only sets StockId; every other field keeps its default until assigned
 * directly or produced by getUpdatedInstantData.
 */
class LayoutRealTimeStockData(stockId: String) {

    var StockId: String
    var PackageDataType = 0
    var StatusCode=0
    var IsMarketClosed = false
    var refPrice: Double = 0.toDouble()
    var closePrice = 0.0
    var priceChange = 0.0
    var quoteChange = 0.0
    var averagePrice: Double = 0.0
    var openPrice = 0.0
    var ceilingPrice = 0.0
    var prevClose = 0.0
    var lowestPrice: Double = 0.0
    var totalQty: Long = 0
    var bidQty: Long = 0
    var askQty: Long = 0

    var buyPr1 = 0.0
    var sellPr1 = 0.0
    var buyQty1: Long = 0
    var sellQty1: Long = 0

    var buyPr2 = 0.0
    var sellPr2 = 0.0
    var buyQty2:Long = 0
    var sellQty2:Long = 0

    var buyPr3 = 0.0
    var sellPr3 = 0.0
    var buyQty3:Long = 0
    var sellQty3:Long = 0

    var buyPr4 = 0.0
    var sellPr4 = 0.0
    var buyQty4:Long = 0
    var sellQty4:Long = 0

    var buyPr5 = 0.0
    var sellPr5 = 0.0
    var buyQty5:Long = 0
    var sellQty5:Long = 0

    var tickQty: Long = 0

    var limitUp = 0.0
    var limitDown = 0.0

    var MarketTime:Long = 0

    /**
     * One slot per minute, REAL_TIME_CHART_TICK_COUNT long, indexed by minutes after 09:00; a slot
     * with isInit false has no data yet.
     */
    var chartData: ArrayList<RealTimeChartData>

    var tickDeal: Deal? = null

    /**
     * Null until the first update; deepCopy hands the same list reference to the copy rather than
     * copying its rows.
     */
    var groupedPriceVolumeData: ArrayList<GroupedPriceVolumeData> ?=null

    var groupPriceStatus: List<GroupPriceStatus> ?=null

    init {
        this.StockId=stockId

        chartData = ArrayList()

        // Pre-filling every slot lets updates assign by minute index with chartData[position]
        // instead of appending.
        for (i in 0 until REAL_TIME_CHART_TICK_COUNT) {

            val temp = RealTimeChartData()
            temp.isInit = false

            chartData.add(temp)
        }
    }

    /**
     * A quoteChange of exactly zero, including the default before any update, gives white.
     */
    fun getQuoteChangeColor(): Int {
        return when {
            quoteChange > 0.0 -> ColorCollection.PRICE_GO_UP
            quoteChange < 0.0 -> ColorCollection.PRICE_GO_DOWN
            else -> Color.WHITE
        }
    }

    /**
     * Scalar fields are copied by value and each chart slot through RealTimeChartData.deepCopy.
     * groupedPriceVolumeData, groupPriceStatus and tickDeal are assigned by reference, so the copy
     * shares those objects with the source.
     */
    fun deepCopy():LayoutRealTimeStockData{

        val newData= LayoutRealTimeStockData(this.StockId)
        newData.PackageDataType=this.PackageDataType
        newData.StatusCode=this.StatusCode
        newData.IsMarketClosed=this.IsMarketClosed
        newData.refPrice=this.refPrice
        newData.closePrice=this.closePrice
        newData.priceChange=this.priceChange
        newData.quoteChange=this.quoteChange
        newData.openPrice=this.openPrice
        newData.ceilingPrice=this.ceilingPrice
        newData.prevClose=this.prevClose
        newData.lowestPrice=this.lowestPrice
        newData.tickQty=this.tickQty
        newData.totalQty=this.totalQty
        newData.buyPr1=this.buyPr1
        newData.sellPr1=this.sellPr1
        newData.buyPr2=this.buyPr2
        newData.sellPr2=this.sellPr2
        newData.buyPr3=this.buyPr3
        newData.sellPr3=this.sellPr3
        newData.buyPr4=this.buyPr4
        newData.sellPr4=this.sellPr4
        newData.buyPr5=this.buyPr5
        newData.sellPr5=this.sellPr5
        newData.buyQty1=this.buyQty1
        newData.buyQty2=this.buyQty2
        newData.buyQty3=this.buyQty3
        newData.buyQty4=this.buyQty4
        newData.buyQty5=this.buyQty5
        newData.sellQty1=this.sellQty1
        newData.sellQty2=this.sellQty2
        newData.sellQty3=this.sellQty3
        newData.sellQty4=this.sellQty4
        newData.sellQty5=this.sellQty5
        newData.limitUp=this.limitUp
        newData.limitDown=this.limitDown
        newData.MarketTime=this.MarketTime
        newData.askQty=this.askQty
        newData.bidQty=this.bidQty
        newData.averagePrice=this.averagePrice
        newData.groupedPriceVolumeData=this.groupedPriceVolumeData
        newData.groupPriceStatus=this.groupPriceStatus
        newData.tickDeal=this.tickDeal

        // Replaces the constructor's 272 placeholders so the copy holds exactly the source's
        // slots; add(index, ...) appends in order because index always equals the current size.
        newData.chartData=ArrayList()

        for ((index, data) in this.chartData.withIndex()){

            newData.chartData.add(index, data.deepCopy())
        }

        return newData
    }

    /**
     * Returns a new instance and leaves the receiver untouched. Only StockId, PackageDataType and
     * StatusCode carry over from the receiver, because every other field, including the chart, is
     * overwritten below.
     */
    fun getUpdatedInstantData(instantData:StockInstantData):LayoutRealTimeStockData{

        val layoutRealTimeStockData = this.deepCopy()

        layoutRealTimeStockData.IsMarketClosed = instantData.isCloseMarket
        layoutRealTimeStockData.MarketTime = instantData.marketTimeInMillis
        layoutRealTimeStockData.refPrice = instantData.refPrice
        layoutRealTimeStockData.prevClose = instantData.prevClose
        layoutRealTimeStockData.closePrice = instantData.closePrice
        layoutRealTimeStockData.priceChange = instantData.priceChange
        layoutRealTimeStockData.quoteChange = instantData.quoteChange
        layoutRealTimeStockData.openPrice = instantData.openPrice
        layoutRealTimeStockData.ceilingPrice = instantData.ceilingPrice
        layoutRealTimeStockData.lowestPrice = instantData.lowestPrice
        layoutRealTimeStockData.tickQty = instantData.tickQty
        layoutRealTimeStockData.totalQty = instantData.totalQty
        layoutRealTimeStockData.averagePrice = instantData.averagePrice

        // Resetting to empty slots means any minute missing from instantData.chartData shows as
        // uninitialized rather than keeping a point from the previous snapshot.
        layoutRealTimeStockData.chartData = ArrayList()
        for (i in 0 until REAL_TIME_CHART_TICK_COUNT) {

            val temp = RealTimeChartData()
            temp.isInit = false

            layoutRealTimeStockData.chartData.add(temp)
        }

        for (chartData in instantData.chartData) {

            val temp = RealTimeChartData()
            temp.closePrice = chartData.closePrice
            temp.averagePrice = chartData.averagePrice
            temp.time = chartData.time
            temp.volume = chartData.volume
            temp.isInit = true
            // temp.time is multiplied by 1000 to give the millisecond value the calendar helper
            // takes.
            val calender = Tools.getCalenderWithMillis(temp.time * 1000L)
            // Slot index is the number of minutes since 09:00, clamped to the last slot
            var position = (calender.get(Calendar.HOUR_OF_DAY) - 9) * 60 + calender.get(Calendar.MINUTE)

            // Worked example: a point at 10:30 gives (10-9)*60+30 = 90, and 13:33 gives 273, which
            // is clamped to the last index, 271.
            if (position > layoutRealTimeStockData.chartData.size - 1) {

                position = layoutRealTimeStockData.chartData.size - 1
            }

            // When several points fall in the same minute, or are clamped into the last slot, the
            // later one in instantData.chartData overwrites the earlier.
            layoutRealTimeStockData.chartData[position] = temp
        }

        // getGroupPriceStatus builds its own copy of the grouped rows, so the status list is
        // derived from a list separate from the one stored here.
        layoutRealTimeStockData.groupedPriceVolumeData = getGroupPriceVolumeData(instantData)
        layoutRealTimeStockData.groupPriceStatus = getGroupPriceStatus(instantData)

        layoutRealTimeStockData.buyPr1 = instantData.buyPr1
        layoutRealTimeStockData.buyQty1 = instantData.buyQty1
        layoutRealTimeStockData.sellPr1 = instantData.sellPr1
        layoutRealTimeStockData.sellQty1 = instantData.sellQty1

        layoutRealTimeStockData.buyPr2 = instantData.buyPr2
        layoutRealTimeStockData.buyQty2 = instantData.buyQty2
        layoutRealTimeStockData.sellPr2 = instantData.sellPr2
        layoutRealTimeStockData.sellQty2 = instantData.sellQty2

        layoutRealTimeStockData.buyPr3 = instantData.buyPr3
        layoutRealTimeStockData.buyQty3 = instantData.buyQty3
        layoutRealTimeStockData.sellPr3 = instantData.sellPr3
        layoutRealTimeStockData.sellQty3 = instantData.sellQty3

        layoutRealTimeStockData.buyPr4 = instantData.buyPr4
        layoutRealTimeStockData.buyQty4 = instantData.buyQty4
        layoutRealTimeStockData.sellPr4 = instantData.sellPr4
        layoutRealTimeStockData.sellQty4 = instantData.sellQty4

        layoutRealTimeStockData.buyPr5 = instantData.buyPr5
        layoutRealTimeStockData.buyQty5 = instantData.buyQty5
        layoutRealTimeStockData.sellPr5 = instantData.sellPr5
        layoutRealTimeStockData.sellQty5 = instantData.sellQty5

        layoutRealTimeStockData.limitUp = instantData.limitUp
        layoutRealTimeStockData.limitDown = instantData.limitDown

        layoutRealTimeStockData.bidQty = instantData.bidQty
        layoutRealTimeStockData.askQty = instantData.askQty

        // The latest deal is built from the whole instant snapshot instead of individual fields.
        layoutRealTimeStockData.tickDeal = Deal(instantData)

        return layoutRealTimeStockData
    }

    private fun getGroupPriceStatus(instantData: StockInstantData): List<GroupPriceStatus> {
        // The status list is computed from the grouped rows together with the snapshot's average
        // and close prices.
        return GroupPriceStatus.getGroupPriceStatus(getGroupPriceVolumeData(instantData), instantData.averagePrice, instantData.closePrice)
    }

    private fun getGroupPriceVolumeData(instantData: StockInstantData): ArrayList<GroupedPriceVolumeData> {
        val list = ArrayList<GroupedPriceVolumeData>()
        // Each source row is destructured into its four components and rebuilt, so the returned
        // list shares no row objects with instantData. An empty source gives an empty list.
        for ((first, second, third, fourth) in instantData.groupedPriceVolumeData) {
            list.add(GroupedPriceVolumeData(first, second, third, fourth))
        }
        return list
    }


    companion object {

        /**
         * 272 slots cover indices 0 to 271, which is 09:00 through 13:31 under the
         * minute-after-09:00 mapping.
         */
        private const val REAL_TIME_CHART_TICK_COUNT = 272
    }
}
