/*
 * Builds up to 60 revenue rows for one stock. A GetMultipleUseCase over the repository fetches
 * OperatingIncomeStockPage records keyed by the stock id with a CacheStrategy.Plus of one day, and
 * a failed Result passes through both map steps unchanged. Each kept record becomes a
 * UseCaseSingleStockRevenue carrying its own figures plus 3-, 6- and 12-entry revenue averages
 * taken from itself and the records after it in list order.
 */
package com.privovio.newsflash.module.usecase.revenue

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetMultipleUseCase
import com.privovio.newsflash.extension.yyyyMMToCalendar
import com.privovio.newsflash.module.repository.additionalinformation.getmultiple.stockpage.OperatingIncomeStockPage
import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetStockPageUseCaseImpl(
    private val repository: AdditionalInformationRepository,
    val gson: Gson,
    val dispatchers: CoroutineDispatcher = Dispatchers.IO
) : GetStockPageUseCase {

    /**
     * Switches to the injected dispatcher, IO unless another is passed, for both the fetch and the
     * row building.
     */
    override suspend fun invoke(stockId: String): Result<List<UseCaseSingleStockRevenue>> =
        withContext(dispatchers) {
            return@withContext GetMultipleUseCase(repository = repository)
                .invoke(
                    typeKClass = OperatingIncomeStockPage::class,
                    keyNamePath = OperatingIncomeStockPage.KEY_NAME_PATH,
                    value = stockId,
                    processingSteps = emptyList(),
                    strategy = CacheStrategy.Plus(1, TimeUnit.DAYS)
                )
                .map {
                    // Records of other types are dropped. Only the first 60 of the rest become
                    // rows, yet each average reads the whole list, so row 59 still uses revenue
                    // from records 60 to 70; a row whose date does not parse is skipped without
                    // shifting the indices of the others.
                    it.filterIsInstance<OperatingIncomeStockPage>()
                }.map { response ->
                    // 個股資訊
                    val operatingIncomeStockPage = response
                    // 月營收(億)
                    val monthlyRevenueOf100MillionYuan =
                        operatingIncomeStockPage.map { it.monthlyRevenueOf100MillionYuan }
                    // Each average sums a fixed window starting at the row's own index, counting
                    // missing or null revenue as 0.0, and always divides by the full window size.
                    // For revenues [10, 20, 30], index 1 gives a three-entry sum of 20 + 30 + 0 =
                    // 50 and an average of 50 / 3 ≈ 16.67. Absent figures become NaN, and an
                    // absent month-high count becomes 0.
                    operatingIncomeStockPage
                        .take(60)
                        .mapIndexedNotNull { index, operatingIncomeStockPage ->
                            // 三個月均
                            val threeMonthAvg = (index..index + 2)
                                .sumOf { monthlyRevenueOf100MillionYuan.getOrNull(it) ?: 0.0 }
                            // 六個月均
                            val sixMonthAvg = (index..index + 5)
                                .sumOf { monthlyRevenueOf100MillionYuan.getOrNull(it) ?: 0.0 }
                            // 十二個月均
                            val twelveMonthAvg = (index..index + 11)
                                .sumOf { monthlyRevenueOf100MillionYuan.getOrNull(it) ?: 0.0 }
                            // 月份
                            val localDate = operatingIncomeStockPage.date.toString().yyyyMMToCalendar()
                            // model
                            UseCaseSingleStockRevenue(
                                date = localDate ?: return@mapIndexedNotNull null,
                                highestRevenueInMonth = operatingIncomeStockPage.revenueHitsNMonthHigh
                                    ?: 0,
                                revenueInHistoryState =
                                UseCaseSingleStockRevenue.RevenueInHistoryState
                                    .getFromCode(operatingIncomeStockPage.revenueHitsRecordHigh.toString()),
                                monthlyRevenue = operatingIncomeStockPage.monthlyRevenueOf100MillionYuan
                                    ?: Double.NaN,
                                totalRevenue
                                = operatingIncomeStockPage.accumulatedRevenueOf100MillionYuan
                                    ?: Double.NaN,
                                monthlyRevenueMoM = operatingIncomeStockPage.monthlyRevenueMOM
                                    ?: Double.NaN,
                                monthlyRevenueYoY = operatingIncomeStockPage.monthlyRevenueYOY
                                    ?: Double.NaN,
                                totalRevenueYoY = operatingIncomeStockPage.accumulatedYOY
                                    ?: Double.NaN,
                                closePrice = operatingIncomeStockPage.monthClosePrice
                                    ?: Double.NaN,
                                threeMonthsMonthConsolidatedRevenue = threeMonthAvg / 3,
                                sixMonthsMonthConsolidatedRevenue = sixMonthAvg / 6,
                                twelvesMonthsMonthConsolidatedRevenue = twelveMonthAvg / 12,
                                remark = operatingIncomeStockPage.remark
                            )
                        }
                }
        }
}
