/*
 * Turns per-price volume rows into display rows for the volume ratio view. getGroupPriceLayoutData
 * rejects missing input and NaN prices, finds the largest level volume, and drops rows with
 * negative bid or ask, non-positive volume or invalid price. It then builds one row per remaining
 * level with its color, bid, ask and neutral split, two volume shares and a status. Statuses are
 * set in the order open, average, current price, and after the loop the heaviest levels above and
 * below the close are overwritten as resistance and support.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.groupprice

import androidx.annotation.ColorInt
import com.privovio.mobilebackend.valuek.variable.GroupedPriceVolumeData
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.publicfeature.stockproperty.usecase.StockCategory

/**
 * 各档总量 and 比例圖計算後的資料物件
 * @param status 該價位狀態
 * @param price 價位
 * @param totalVolume 總量
 * @param bidVolume 內盤量
 * @param askVolume 外盤量
 * @param neutralVolume 中盤量
 * @param relativeVolumePercentage 該價位總量/總量最大值
 * @param volumePercentage 該價位總量/該合約總量
 * */
data class GroupPriceLayoutData(
    val status: Status,
    val price: Double,
    val category: StockCategory,
    @ColorInt
    val priceColor: Int,
    val totalVolume: Long,
    val bidVolume: Long,
    val askVolume: Long,
    val neutralVolume: Long,
    val relativeVolumePercentage: Double,
    var volumePercentage: Double
) {
    companion object {
        /**
         * 由 value k 各分點交易資料物件列表取得計算後的可供直接呈現的 各分點交易資料物件列表
         * @param groupedPriceVolumeData 各分點交易資料物件列表
         * @param totalQty 該檔股票的總量
         * @param refPrice 昨收
         * @param openPrice 開盤價
         * @param averagePrice 均價
         * @param closePrice 現價
         * @param category 股票類別
         * @return 可供直接呈現的 各分點交易資料物件列表
         * */
        fun getGroupPriceLayoutData(
            groupedPriceVolumeData: List<GroupedPriceVolumeData>?,
            totalQty: Long,
            refPrice: Double,
            openPrice: Double,
            averagePrice: Double,
            closePrice: Double,
            category: StockCategory = StockCategory.STOCK
        ): List<GroupPriceLayoutData> {
            if (groupedPriceVolumeData.isNullOrEmpty()) {
                return emptyList()
            }
            // Any NaN among the reference, open, average or close prices returns an empty list, so
            // the comparisons below never see NaN on that side.
            if (refPrice.isNaN() || openPrice.isNaN() || averagePrice.isNaN() || closePrice.isNaN()) {
                return emptyList()
            }
            // maxVolume scans the raw rows in order, subtracting each level from totalQty, and
            // stops once the largest level seen exceeds what remains, since no later level can
            // then be larger when the levels sum to totalQty; e.g. totalQty 100 with levels 30,
            // 50, 10 stops at 50 with 20 left.
            var maxVolume = 0L
            //調整總共數量
            val adjustTotalQty = run {
                var lastTotalQty = totalQty
                for (item in groupedPriceVolumeData) {
                    if (item.totalVolume > maxVolume) {
                        maxVolume = item.totalVolume
                    }
                    lastTotalQty -= item.totalVolume
                    if (maxVolume > lastTotalQty) {
                        break
                    }
                }
                lastTotalQty
            }
            //先做一次，把有問題的資料丟棄
            val realGroupedPriceVolumeData = groupedPriceVolumeData.filter { data ->
                val isVolumeNormal = data.bidQty >= 0 && data.askQty >= 0 && data.totalVolume > 0
                val isPriceNormal = data.price >= 0 && !data.price.isNaN()
                isVolumeNormal && isPriceNormal
            }
            // Every filtered row adds exactly one element, so supportIndex and resistanceIndex
            // address the same position in collection.
            val collection = ArrayList<GroupPriceLayoutData>(realGroupedPriceVolumeData.size)
            var maxSupportVolume = 0L
            var supportIndex = -1
            var maxResistanceVolume = 0L
            var resistanceIndex = -1
            var notSetAverage = true
            realGroupedPriceVolumeData.forEachIndexed { index, priceVolumeData ->
                var status = Status.NOTHING
                val price = priceVolumeData.price
                val totalVolume = priceVolumeData.totalVolume
                // Both shares use Double division, so a zero divisor gives Infinity or NaN instead
                // of throwing.
                val relativeVolumePercentage = priceVolumeData.totalVolume.toDouble() / maxVolume
                val volumePercentage = totalVolume.toDouble() / totalQty
                val priceColor = priceVolumeData.price.compareTo(refPrice).run {
                    when {
                        this > 0 -> ColorCollection.PRICE_GO_UP
                        this == 0 -> ColorCollection.PRICE_MAINTAIN
                        else -> ColorCollection.PRICE_GO_DOWN
                    }
                }

                if (priceVolumeData.price == openPrice) {
                    status = Status.OPEN
                }
                // Only the first row in list order with a price at or below the average becomes
                // AVERAGE, replacing OPEN on that row.
                if (notSetAverage && priceVolumeData.price <= averagePrice) {
                    status = Status.AVERAGE
                    notSetAverage = false
                }

                // Later assignments win: a row at the close price becomes NOW even if it was
                // already OPEN or AVERAGE.
                when (priceVolumeData.price.compareTo(closePrice)) {
                    1 -> { // 阻力
                        // Ties use >=, so among equal volumes above the close the later row
                        // becomes resistance, while support below uses > and keeps the earlier
                        // row; e.g. close 50 with 52 and 51 both at 100 picks 51, while 49 and 48
                        // both at 80 picks 49.
                        if (totalVolume >= maxResistanceVolume) {
                            maxResistanceVolume = totalVolume
                            resistanceIndex = index
                        }
                    }
                    0 -> { // 現價
                        status = Status.NOW
                    }
                    -1 -> {// 支撐
                        if (totalVolume > maxSupportVolume) {
                            maxSupportVolume = totalVolume
                            supportIndex = index
                        }
                    }

                }

                val bidVolume = priceVolumeData.bidQty
                val askVolume = priceVolumeData.askQty
                // Whatever volume is neither bid nor ask counts as neutral; e.g. total 100, bid
                // 40, ask 35 gives 25.
                val neutralVolume = priceVolumeData.totalVolume - priceVolumeData.bidQty - priceVolumeData.askQty

                val model = GroupPriceLayoutData(
                    status = status,
                    price = price,
                    category = category,
                    priceColor = priceColor,
                    totalVolume = totalVolume,
                    bidVolume = bidVolume,
                    askVolume = askVolume,
                    neutralVolume = neutralVolume,
                    relativeVolumePercentage = relativeVolumePercentage,
                    volumePercentage = volumePercentage
                )
                collection.add(model)
            }

            // status is a val, so resistance and support replace their rows with copies after the
            // loop, overriding any OPEN, AVERAGE or NOW set there.
            val mutableCollection = collection.toMutableList().also { list ->
                if (resistanceIndex != -1) {
                    list[resistanceIndex] = list[resistanceIndex].copy(status = Status.RESISTANCE)
                }
                if (supportIndex != -1) {
                    list[supportIndex] = list[supportIndex].copy(status = Status.SUPPORT)
                }
            }

            return mutableCollection.toList()
        }

    }
}
