/*
 * Polls the mobile backend repeatedly for a product's intraday chart and turns each reply into a
 * stream of ProductInstantChartData. getData sends the product down one of two request paths,
 * chosen by its id. Each path passes the status code from the last accepted reply into its next
 * request, drops replies that failed or timed out, and hands UnauthorizedException to
 * throwOrRetryWithDelay with a 30-second delay. It then maps each reply on the computation
 * scheduler and, through scan, merges every result with the previous one's history prices.
 */
package com.privovio.newsflash.module.repository.productinstantchart

import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.mobileservice.getIndexTickInfo
import com.privovio.newsflash.extension.getMinuteOfDay
import com.privovio.newsflash.extension.getNstCalendar
import com.privovio.newsflash.internal.User
import com.privovio.publicfeature.extension.throwOrRetryWithDelay
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Polls read user.guid, authToken and appId inside the request lambda, so each request uses the
 * values the user holds at that moment.
 */
internal class ProductInstantChartRepositoryImpl(
    private val mobileService: MobileService,
    private val user: User
) : ProductInstantChartRepository {
    /**
     * Picks the request path once per call; the returned Flowable stays on that path for its whole
     * life.
     */
    override fun getData(productId: String): Flowable<ProductInstantChartData> {
        return if (isTaiwanIndex(productId)) {
            getTaiwanIndexInstantData(productId)
        } else {
            getProductInstantData(productId)
        }
    }

    /**
     * The reply's tickInfoSet must hold exactly one entry, so each step below can read it with
     * single().
     */
    private fun getTaiwanIndexInstantData(productId: String): Flowable<ProductInstantChartData> {
        // State shared by the two lambdas below: doOnSuccess writes the last accepted status code
        // and fromCallable reads it. It starts at 0 for the first request.
        var statusCode = 0
        // fromCallable reads statusCode on each subscription, so every repeat sends the latest
        // code rather than the one captured at build time.
        return Single.fromCallable { statusCode }
            .flatMap {
                mobileService.getIndexTickInfo(
                    guid = user.guid,
                    authToken = user.authToken,
                    appId = user.appId,
                    commKeys = listOf(productId),
                    statusCodes = listOf(it)
                )
            }
            .filter { it.isSuccess && !it.isTimeout && it.tickInfoSet.size == 1 }
            .doOnSuccess { statusCode = it.tickInfoSet.single().statusCode }
            .throwOrRetryWithDelay(UnauthorizedException::class, delay = 30L, timeUnit = TimeUnit.SECONDS)
            .repeat()
            .observeOn(Schedulers.computation())
            .map { response ->
                val tickInfo = response.tickInfoSet.single()
                // This is the latest chart point. It is null when chartData is empty, and then
                // tickVolume and tickTimeInSeconds fall back to 0.
                val currentTimeMaybe = tickInfo.chartData.maxByOrNull { it.time }
                // Market open is set to 09:00:00.000 on the day of the latest chart point. With no
                // chart data, the calendar keeps whatever time getNstCalendar() starts with.
                val openTimeCalendar = getNstCalendar().apply {
                    if (currentTimeMaybe != null) {
                        timeInMillis = TimeUnit.SECONDS.toMillis(currentTimeMaybe.time)
                    }
                    set(Calendar.HOUR_OF_DAY, 9)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // Market end is set to 13:30:00.000 on the same day as the open time.
                val endTimeCalendar = getNstCalendar().apply {
                    if (currentTimeMaybe != null) {
                        timeInMillis = TimeUnit.SECONDS.toMillis(currentTimeMaybe.time)
                    }
                    set(Calendar.HOUR_OF_DAY, 13)
                    set(Calendar.MINUTE, 30)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // priceChanged is derived as salePr minus refPr, and refPr serves as both the
                // reference price and the previous close.
                ProductInstantChartData(
                    openPrice = tickInfo.openPr,
                    nowPrice = tickInfo.salePr,
                    highestPrice = tickInfo.highPr,
                    lowestPrice = tickInfo.lowPr,
                    priceChanged = tickInfo.salePr - tickInfo.refPr,
                    priceChangedPercentage = tickInfo.quoteChange,
                    referencePrice = tickInfo.refPr,
                    previousClosePrice = tickInfo.refPr,
                    tickVolume = currentTimeMaybe?.volume ?: 0,
                    totalVolume = tickInfo.totalVolume,
                    totalPrice = tickInfo.totalPrice,
                    previousTotalVolume = tickInfo.preTotalVolume,
                    growingCount = tickInfo.upQty,
                    hitLimitUpCount = tickInfo.ceilQty,
                    fallingCount = tickInfo.downQty,
                    hitLimitDownCount = tickInfo.floorQty,
                    totalMarketBuySt = tickInfo.totalMarketBuySt,
                    totalMarketSellSt = tickInfo.totalMarketSellSt,
                    tickTimeInSeconds = currentTimeMaybe?.time ?: 0,
                    marketStartTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(openTimeCalendar.timeInMillis),
                    marketEndTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(endTimeCalendar.timeInMillis),
                    historyPrices = tickInfo.chartData.map {
                        HistoryPrice(
                            closePrice = it.closePrice,
                            lowestPrice = it.lowestPrice,
                            highestPrice = it.highestPrice,
                            openPrice = it.openPrice,
                            averagePrice = it.averagePrice,
                            time = it.time,
                            volume = it.volume
                        )
                    }
                )
            }
            .scan { old: ProductInstantChartData, new: ProductInstantChartData ->
                // Merge with the previous prices unless they span a day or more,
                // then keep only the latest price of each minute in time order.
                val latestHistoryPrices = if (
                    old.historyPrices.isEmpty() &&
                    new.historyPrices.isEmpty()
                ) {
                    // scan emits the first mapped item unchanged, so this merge only applies from
                    // the second reply onward.
                    emptyList()
                } else {
                    // old's points are listed first. The descending sort below keeps ties in this
                    // order, so old wins an exact-time tie.
                    val sequence = old.historyPrices + new.historyPrices
                    // The !! cannot meet an empty list here, because this branch runs only when at
                    // least one of the two lists has entries.
                    val minTime = sequence.minByOrNull { it.time }!!.time
                    val maxTime = sequence.maxByOrNull { it.time }!!.time
                    // toHours truncates the span. A span of 22h59m gives 22, so the lists merge; a
                    // span of 23h00m gives 23, so only the new list is kept.
                    val hourPeriod = TimeUnit.SECONDS.toHours(maxTime - minTime)
                    if (hourPeriod < 23) {
                        sequence
                    } else {
                        // Once the span reaches 23 hours, the old day's points are dropped
                        // entirely.
                        new.historyPrices
                    }
                        .sortedByDescending { it.time }
                        .fold(HashSet<Int>() to arrayListOf<HistoryPrice>()) { acc, historyPrice ->
                            val set = acc.first
                            // The set tracks minute keys already taken, and the list collects the
                            // points that won them.
                            val list = acc.second
                            // add returns true only the first time a minute key appears. Because
                            // the points arrive newest first, 09:01:50 is kept and 09:01:10 is
                            // skipped.
                            if (set.add(getNstCalendar(TimeUnit.SECONDS.toMillis(historyPrice.time)).getMinuteOfDay())) {
                                list.add(historyPrice)
                            }
                            // The same set and list are passed on, so the fold only ever builds
                            // one pair.
                            set to list
                        }
                        .second
                        .sortedBy { it.time }
                }
                // The merged list can end on a different point than the reply's own latest point,
                // so tick volume and time are taken again from its last entry, or 0 when it is
                // empty.
                val latestData = latestHistoryPrices.lastOrNull()
                new.copy(
                    tickVolume = latestData?.volume ?: 0,
                    tickTimeInSeconds = latestData?.time ?: 0,
                    historyPrices = latestHistoryPrices
                )
            }
    }

    /**
     * Uses the same polling scheme as the index path, but with a single commKey and the reply's
     * top-level statusCode. The reply has no check on the size of its chart data.
     */
    private fun getProductInstantData(productId: String): Flowable<ProductInstantChartData> {
        var statusCode = 0
        return Single.fromCallable { statusCode }
            .flatMap {
                // Like the index path, each request carries the last accepted statusCode, which is
                // 0 on the first call.
                mobileService.getInternationalTicks(
                    guid = user.guid,
                    authToken = user.authToken,
                    appId = user.appId,
                    commKey = productId,
                    statusCode = it
                )
            }
            .filter { it.isSuccess && !it.isTimeout }
            .doOnSuccess { statusCode = it.statusCode }
            .throwOrRetryWithDelay(UnauthorizedException::class, delay = 30L, timeUnit = TimeUnit.SECONDS)
            .repeat()
            .observeOn(Schedulers.computation())
            .map { response ->
                ProductInstantChartData(
                    openPrice = response.openPrice,
                    nowPrice = response.salePr,
                    highestPrice = response.ceilingPrice,
                    lowestPrice = response.lowestPrice,
                    priceChanged = response.priceChange,
                    priceChangedPercentage = response.quoteChange,
                    referencePrice = when {
                        // A reference price that is NaN or exactly 0.0 is treated as missing and
                        // replaced by prevClose.
                        response.refPr.isNaN() || response.refPr == 0.0 -> {
                            response.prevClose
                        }
                        else -> {
                            response.refPr
                        }
                    },
                    previousClosePrice = response.prevClose,
                    tickVolume = response.chartData.lastOrNull()?.volume ?: 0,
                    totalVolume = response.totalQty,
                    totalPrice = 0,
                    previousTotalVolume = 0,
                    growingCount = 0,
                    hitLimitUpCount = 0,
                    fallingCount = 0,
                    hitLimitDownCount = 0,
                    totalMarketBuySt = 0,
                    totalMarketSellSt = 0,
                    tickTimeInSeconds = response.marketTime,
                    marketStartTimeInSeconds = response.startTime,
                    marketEndTimeInSeconds = response.endTime,
                    historyPrices = response.chartData.map {
                        // Only the history points are taken from chartData. Market start and end
                        // times come straight from the reply, not from a calendar.
                        HistoryPrice(
                            closePrice = it.closePrice,
                            lowestPrice = it.lowestPrice,
                            highestPrice = it.highestPrice,
                            openPrice = it.openPrice,
                            averagePrice = it.averagePrice,
                            time = it.time,
                            volume = it.volume
                        )
                    }
                )
            }
            .scan { old: ProductInstantChartData, new: ProductInstantChartData ->
                // Merge with the previous prices unless they span a day or more,
                // then keep only the latest price of each minute in time order.
                val latestHistoryPrices = if (
                    old.historyPrices.isEmpty() &&
                    new.historyPrices.isEmpty()
                ) {
                    // As on the index path, scan's first item bypasses this merge.
                    emptyList()
                } else {
                    // The merge and the per-minute filter are the same as on the index path,
                    // including the 23-hour cutoff computed with truncating toHours.
                    val sequence = old.historyPrices + new.historyPrices
                    val minTime = sequence.minByOrNull { it.time }!!.time
                    // The !! is non-null for the same reason as on the index path.
                    val maxTime = sequence.maxByOrNull { it.time }!!.time
                    val hourPeriod = TimeUnit.SECONDS.toHours(maxTime - minTime)
                    if (hourPeriod < 23) {
                        sequence
                    } else {
                        new.historyPrices
                    }
                        .sortedByDescending { it.time }
                        .fold(HashSet<Int>() to arrayListOf<HistoryPrice>()) { acc, historyPrice ->
                            val set = acc.first
                            val list = acc.second
                            // The newest point within each minute key survives, because the list
                            // is sorted descending before this check.
                            if (set.add(getNstCalendar(TimeUnit.SECONDS.toMillis(historyPrice.time)).getMinuteOfDay())) {
                                list.add(historyPrice)
                            }
                            set to list
                        }
                        .second
                        .sortedBy { it.time }
                }
                // Unlike the index path, tickVolume and tickTimeInSeconds stay as the reply
                // reported them, even when the merged history ends elsewhere.
                new.copy(historyPrices = latestHistoryPrices)
            }
    }

    /**
     * Ids starting with TWA, TWB or TWC go to the index path. So does any id matched as a whole by
     * the regex: "C123" qualifies, but "C12A" and "XC1" do not.
     */
    private fun isTaiwanIndex(productId: String): Boolean {
        return productId.startsWith("TWA") ||
                productId.startsWith("TWB") ||
                productId.startsWith("TWC") ||
                productId.matches(TAIWAN_COMPILATION_ID_REGEX)
    }

    companion object {
        /**
         * The pattern is compiled once and reused for every isTaiwanIndex call.
         */
        private val TAIWAN_COMPILATION_ID_REGEX = "C[0-9]+".toRegex()
    }
}
