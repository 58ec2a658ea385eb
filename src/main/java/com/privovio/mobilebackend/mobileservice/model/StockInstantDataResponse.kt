package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

/**
 * 即時報價. marketTime is in Unix seconds and statusCode is sent back with the next poll.
 * packageDataType: 1 成交 + 五檔, 2 只有成交, 3 只有五檔. Missing prices stay NaN.
 */
data class StockInstantDataResponse(
    @SerializedName("IsSuccess") val isSuccess: Boolean = false,
    @SerializedName("ResponseCode") val responseCode: Int = 0,
    @SerializedName("ResponseMsg") val responseMsg: String = "",
    @SerializedName("StatusCode") val statusCode: Int = 0,
    @SerializedName("PackageDataType") val packageDataType: Int = 0,
    @SerializedName("Commkey") val commkey: String = "",
    @SerializedName("MarketTime") val marketTime: Long = 0,
    @SerializedName("IsCloseMarket") val isCloseMarket: Boolean = false,
    @SerializedName("RefPrice") val refPrice: Double = Double.NaN,
    @SerializedName("LimitUp") val limitUp: Double = Double.NaN,
    @SerializedName("LimitDown") val limitDown: Double = Double.NaN,
    @SerializedName("PrevClose") val prevClose: Double = Double.NaN,
    @SerializedName("ClosePrice") val closePrice: Double = Double.NaN,
    @SerializedName("PriceChange") val priceChange: Double = Double.NaN,
    @SerializedName("QuoteChange") val quoteChange: Double = Double.NaN,
    @SerializedName("OpenPrice") val openPrice: Double = Double.NaN,
    @SerializedName("CeilingPrice") val ceilingPrice: Double = Double.NaN,
    @SerializedName("LowestPrice") val lowestPrice: Double = Double.NaN,
    @SerializedName("TickQty") val tickQty: Long = 0,
    @SerializedName("TotalQty") val totalQty: Long = 0,
    @SerializedName("BidQty") val bidQty: Long = 0,
    @SerializedName("AskQty") val askQty: Long = 0,
    @SerializedName("AveragePrice") val averagePrice: Double = Double.NaN,
    @SerializedName("BuyPr1") val buyPr1: Double = Double.NaN,
    @SerializedName("BuyQty1") val buyQty1: Long = 0,
    @SerializedName("SellPr1") val sellPr1: Double = Double.NaN,
    @SerializedName("SellQty1") val sellQty1: Long = 0,
    @SerializedName("BuyPr2") val buyPr2: Double = Double.NaN,
    @SerializedName("BuyQty2") val buyQty2: Long = 0,
    @SerializedName("SellPr2") val sellPr2: Double = Double.NaN,
    @SerializedName("SellQty2") val sellQty2: Long = 0,
    @SerializedName("BuyPr3") val buyPr3: Double = Double.NaN,
    @SerializedName("BuyQty3") val buyQty3: Long = 0,
    @SerializedName("SellPr3") val sellPr3: Double = Double.NaN,
    @SerializedName("SellQty3") val sellQty3: Long = 0,
    @SerializedName("BuyPr4") val buyPr4: Double = Double.NaN,
    @SerializedName("BuyQty4") val buyQty4: Long = 0,
    @SerializedName("SellPr4") val sellPr4: Double = Double.NaN,
    @SerializedName("SellQty4") val sellQty4: Long = 0,
    @SerializedName("BuyPr5") val buyPr5: Double = Double.NaN,
    @SerializedName("BuyQty5") val buyQty5: Long = 0,
    @SerializedName("SellPr5") val sellPr5: Double = Double.NaN,
    @SerializedName("SellQty5") val sellQty5: Long = 0,
    @SerializedName("ChartData") val chartData: List<ChartData> = emptyList(),
    @SerializedName("InvestorChartData") val investorChartData: List<InvestorChartData> = emptyList(),
    @SerializedName("GroupedPriceVolumeData") val groupedPriceVolumeData: List<GroupedPriceVolumeData> = emptyList(),
    @SerializedName("BuyOrSell") val buyOrSell: Byte = -1,
    @SerializedName("OrderPriceFlag") val orderPriceFlag: Byte = 0
)
