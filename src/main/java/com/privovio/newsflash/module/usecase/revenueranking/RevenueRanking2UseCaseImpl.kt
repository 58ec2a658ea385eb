/*
 * Builds revenue-ranking rows by joining operating-income records for the chosen month with basic
 * information for each stock, matched on commKey. invoke first fetches the income list through
 * GetAllUseCase with a one-day cache. It then asks the matching month's basic-information
 * repository for the same keys. Last-month records of both kinds are copied into the this-month
 * types, so one join and mapping path serves both months. A failed fetch is rethrown inside
 * runCatching and returned as a failed Result, and all work runs on the injected dispatcher, which
 * defaults to Dispatchers.IO.
 */
package com.privovio.newsflash.module.usecase.revenueranking

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.newsflash.extension.toDoubleOrNaN
import com.privovio.newsflash.module.repository.additionalinformation.getAll.operatingincome.OperatingIncomeThisMonth
import com.privovio.newsflash.module.repository.additionalinformation.getAll.operatingincomelastmonth.OperatingIncomeLastMonth
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicInformation
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicRepository
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth.OperatingAppBasicLastMonthRepository
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * dispatchers sets the context that invoke switches to before doing any work.
 */
class RevenueRanking2UseCaseImpl(
    private val repository: AdditionalInformationRepository,
    private val operatingAppBasicRepository: OperatingAppBasicRepository,
    private val operatingAppBasicLastMonthRepository: OperatingAppBasicLastMonthRepository,
    val gson: Gson,
    val dispatchers: CoroutineDispatcher = Dispatchers.IO
) : RevenueRanking2UseCase {
    /**
     * Returns one row per income record, in the order the income list arrives; processType is
     * turned into processing steps that shape that list before the join.
     */
    override suspend fun invoke(
        month: UseCaseMonth,
        processType: Array<ProcessType>
    ): Result<List<RevenueRanking2UseCaseData>> = withContext(dispatchers) {
        // The getOrThrow calls below turn a failed repository Result into an exception, which
        // runCatching catches so the caller gets a failure instead of a crash; no partial list is
        // returned.
        kotlin.runCatching {
            // Each ProcessType maps to one processing step, keeping the array's order, and the
            // whole list is passed to GetAllUseCase.
            val processingStep = processType.map { it.convertTopProcessingSteps() }
            val getAllResult: List<OperatingIncomeThisMonth> =
                if (month == UseCaseMonth.ThisMonth) {
                    // The cache strategy lets a stored result be reused for one day before
                    // refetching; filterIsInstance drops any element that is not
                    // OperatingIncomeThisMonth.
                    GetAllUseCase(repository).invoke(
                        typeKClass = OperatingIncomeThisMonth::class,
                        processingSteps = processingStep,
                        strategy = CacheStrategy.Plus(1, TimeUnit.DAYS)
                    )
                        .getOrThrow()
                        .filterIsInstance<OperatingIncomeThisMonth>()
                } else {
                    // Same fetch for the previous month, with the same processing steps and cache
                    // span.
                    GetAllUseCase(repository).invoke(
                        typeKClass = OperatingIncomeLastMonth::class,
                        processingSteps = processingStep,
                        strategy = CacheStrategy.Plus(1, TimeUnit.DAYS)
                    )
                        .getOrThrow()
                        .filterIsInstance<OperatingIncomeLastMonth>()
                        .map {
                            // Copies every field one to one so last-month rows share the
                            // this-month type and the rest of invoke has a single code path; a
                            // field added to either type must be added here too.
                            OperatingIncomeThisMonth(
                                commKey = it.commKey,
                                commName = it.commName,
                                innovativeHigh = it.innovativeHigh,
                                n_MonthHigh = it.n_MonthHigh,
                                monthYOY = it.monthYOY,
                                totalYOY = it.totalYOY,
                                month_12YOY = it.month_12YOY,
                                month_3YOY = it.month_3YOY,
                                MOMChange = it.MOMChange,
                                monthIncome = it.monthIncome,
                                totalIncome = it.totalIncome,
                                month_12Income = it.month_12Income,
                                month_3Income = it.month_3Income,
                                incomeGrowthIndex = it.incomeGrowthIndex,
                                YOYGrowthIndex = it.YOYGrowthIndex,
                                totalYOYGrowthIndex = it.totalYOYGrowthIndex,
                                industry = it.industry,
                                lastYearMonthMergeIncome = it.lastYearMonthMergeIncome,
                                lastYearTotalMergeIncome = it.lastYearTotalMergeIncome
                            )
                        }
                }
            // Keys are taken in list order, duplicates included, and sent as one request for basic
            // information.
            val commKeys = getAllResult.map { it.commKey }
            val getData: List<OperatingAppBasicInformation> =
                if (month == UseCaseMonth.ThisMonth) {
                    operatingAppBasicRepository.getData(commKeys)
                        .getOrThrow()
                } else {
                    // Result.map converts each last-month record before getOrThrow, so a failed
                    // fetch stays a failure and is thrown unchanged.
                    operatingAppBasicLastMonthRepository.getData(commKeys)
                        .map { list ->
                            list.map {
                                OperatingAppBasicInformation(
                                    commKey = it.commKey,
                                    commName = it.commName,
                                    announcementDate = it.announcementDate,
                                    revenueHitsNMonthHigh = it.revenueHitsNMonthHigh,
                                    revenueHitsRecordHigh = it.revenueHitsRecordHigh,
                                    monthlyRevenueOf100MillionYuan = it.monthlyRevenueOf100MillionYuan,
                                    accumulatedRevenueOf100MillionYuan = it.accumulatedRevenueOf100MillionYuan,
                                    monthlyRevenueYoy = it.monthlyRevenueYoy,
                                    accumulatedYoy = it.accumulatedYoy,
                                    date = it.date,
                                    realGrowthRate = it.realGrowthRate,
                                    estimatedGrowthRate = it.estimatedGrowthRate,
                                    estimatedAccRevenue = it.estimatedAccRevenue,
                                    costPrice = it.costPrice,
                                    closePriceAnnouncementTPlus4 = it.closePriceAnnouncementTPlus4,
                                    quoteChangeAnnouncementTMinus3 = it.quoteChangeAnnouncementTMinus3
                                )
                            }
                        }
                        .getOrThrow()
                }
            // Each income row is paired with the first basic-information record whose commKey
            // matches, or null; later duplicates are ignored, and the linear search makes the join
            // cost rows times records, e.g. 200 by 200 means up to 40,000 comparisons.
            getAllResult.map { item -> item to getData.firstOrNull { data -> data.commKey == item.commKey } }
                .map {
                    val data2 = it.first
                    val data3 = it.second
                    // Missing integer counts become 0 and a missing quote change becomes NaN, so a
                    // stock without basic information still yields a row; only
                    // quoteChangeBeforeAnnouncement comes from the basic record.
                    RevenueRanking2UseCaseData(
                        stockId = data2.commKey,
                        stockName = data2.commName,
                        revenueHitsRecordHigh = data2.innovativeHigh ?: 0,
                        highestRevenueInMonth = data2.n_MonthHigh ?: 0,
                        monthlyRevenueYoy = data2.monthYOY.toDoubleOrNaN(),
                        accumulatedYoy = data2.totalYOY.toDoubleOrNaN(),
                        yearlyRevenueYoy = data2.month_12YOY.toDoubleOrNaN(),
                        seasonallyRevenueYoy = data2.month_3YOY.toDoubleOrNaN(),
                        monthlyRevenueMoM = data2.MOMChange.toDoubleOrNaN(),
                        monthlyRevenue = data2.monthIncome.toDoubleOrNaN(),
                        accumulatedRevenue = data2.totalIncome.toDoubleOrNaN(),
                        yearlyRevenue = data2.month_12Income.toDoubleOrNaN(),
                        seasonallyRevenue = data2.month_3Income.toDoubleOrNaN(),
                        monthlyRevenueGrowing = data2.incomeGrowthIndex ?: 0,
                        monthlyRevenueGrowingYoy = data2.YOYGrowthIndex ?: 0,
                        accumulatedMonthlyRevenueGrowingYoy = data2.totalYOYGrowthIndex ?: 0,
                        industryDivisionName = data2.industry,
                        monthlyRevenueLastYear = data2.lastYearMonthMergeIncome,
                        accumulatedRevenueLastYear = data2.lastYearTotalMergeIncome,
                        quoteChangeBeforeAnnouncement = data3?.quoteChangeAnnouncementTMinus3
                            ?: Double.NaN)
                }
        }
    }

}
