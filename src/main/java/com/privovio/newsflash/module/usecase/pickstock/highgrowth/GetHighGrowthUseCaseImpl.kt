/*
 * Builds the high-growth pick list by joining a daily pick query with per-stock fundamentals.
 * getData fetches today's picks, then probes the current-month fundamentals repository with only
 * the first pick. If that probe matches, every row comes from the current-month repository;
 * otherwise rows come from the last-month repository, copied into the same type. Each pick is then
 * merged with its row.
 */
package com.privovio.newsflash.module.usecase.pickstock.highgrowth

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.newsflash.extension.getTaipeiTime
import com.privovio.newsflash.extension.toyyyyMMdd
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewhighgrowth.OperatingIncomePickStockNewHighGrowth
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicInformation
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicRepository
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth.OperatingAppBasicLastMonthRepository
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetHighGrowthUseCaseImpl(
    private val repository: AdditionalInformationRepository,
    val gson: Gson,
    private val operatingAppBasicRepository: OperatingAppBasicRepository,
    private val operatingAppBasicLastMonthRepository: OperatingAppBasicLastMonthRepository,
    val dispatchers: CoroutineDispatcher = Dispatchers.IO,
) : GetHighGrowthUseCase {
    /**
     * All queries run on the injected dispatcher, which defaults to Dispatchers.IO.
     */
    override suspend fun getData(): Result<List<UseCaseHighGrowth>> = withContext(dispatchers) {
        // Each getOrThrow below turns a failed call into an exception, which runCatching returns
        // as Result.failure. The query uses today's Taipei date as yyyyMMdd with a one-day cache
        // strategy, and filterIsInstance keeps only elements of the pick type.
        runCatching {
            //=== 飆股新魄 ===
            val pickStockNewHighGrowth = GetOtherQueryUseCase(repository).invoke(
                typeKClass = OperatingIncomePickStockNewHighGrowth::class,
                requestType = "int",
                responseType = "IEnumerable<OperatingIncomePickStockNewHighGrowth>",
                value = getTaipeiTime().toyyyyMMdd(),
                processingSteps = emptyList(),
                strategy = CacheStrategy.Plus(1, TimeUnit.DAYS)
            ).getOrThrow().filterIsInstance<OperatingIncomePickStockNewHighGrowth>()
            // commKeys keeps the picks' order, so take(1) probes exactly the first pick.
            val commKeys = pickStockNewHighGrowth.map {
                it.commKey
            }
            //=== 飆股基本面 ===
            val appBasic = operatingAppBasicRepository
                .getData(stockIds = commKeys.take(1))
                .getOrNull()
                ?.firstOrNull()
            //至少第一檔股票的資料要是這個月的 且要存在
            val list = if (appBasic?.date == pickStockNewHighGrowth.firstOrNull()?.yearMonth){
                // Chosen when the probe's date equals the first pick's yearMonth. It is also
                // chosen when the probe yields no row and the pick list is empty, because both
                // sides are then null; in that case it is called with an empty key list.
                operatingAppBasicRepository.getData(stockIds = commKeys).getOrThrow()
            }else{
                // Reached when the probe failed (getOrNull leaves it null), returned no row, or
                // returned a different date while picks exist. A failure here fails the whole
                // result.
                operatingAppBasicLastMonthRepository.getData(stockIds = commKeys).getOrThrow()
                    .map {
                        // Copies each last-month row field by field, so the merge below reads a
                        // single type.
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
                            quoteChangeAnnouncementTMinus3 = it.quoteChangeAnnouncementTMinus3,
                        )
                    }
            }
            // Output follows pick order. Each pick does a linear search of list, so the first row
            // wins on duplicate commKeys, and duplicate picks each produce an entry.
            return@runCatching pickStockNewHighGrowth.mapNotNull { pickStockNewHighGrowth ->
                val useCaseHighGrowth: UseCaseHighGrowth? =
                    list.firstOrNull { it.commKey == pickStockNewHighGrowth.commKey }
                        ?.run {
                            // commKey, date and isNew come from the pick, while the other fields
                            // come from the matched row.
                            UseCaseHighGrowth(
                                commKey = pickStockNewHighGrowth.commKey,
                                commName = commName,
                                announcementDate = announcementDate,
                                revenueHitsRecordHigh = revenueHitsRecordHigh,
                                revenueHitsNMonthHigh = revenueHitsNMonthHigh,
                                monthlyRevenueYoy = monthlyRevenueYoy,
                                quoteChangeAnnouncementTMinus3 = quoteChangeAnnouncementTMinus3,
                                closePriceAnnouncementTPlus4 = closePriceAnnouncementTPlus4,
                                costPrice = costPrice,
                                date = pickStockNewHighGrowth.date,
                                isNew = pickStockNewHighGrowth.isNew,
                            )
                        }
                // A pick without a matching row yields null, which mapNotNull drops, so the result
                // can be shorter than the pick list.
                return@mapNotNull useCaseHighGrowth
            }
        }
    }
}
