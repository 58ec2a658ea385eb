/*
 * Builds the list of stocks whose revenue reached a new high. It first fetches the day's pick list
 * for the current Taipei date. It then loads revenue details for the picked commKeys, from either
 * the current-month or the last-month repository. Finally it joins the two lists by commKey. Every
 * exception thrown inside the runCatching block, including failed Results unwrapped with
 * getOrThrow, turns into a Result failure instead of propagating.
 */
package com.privovio.newsflash.module.usecase.pickstock.newhigh

import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.newsflash.extension.getTaipeiTime
import com.privovio.newsflash.extension.toyyyyMMdd
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewnewhigh.OperatingIncomePickStockNewNewHigh
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicInformation
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicRepository
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth.OperatingAppBasicLastMonthRepository
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * 新高實作
 *
 * @property operatingAppBasicRepository 需要查詢當月資料 用來接當月資料
 * @property operatingAppBasicLastMonthRepository 當月資料對不上時，改用上個月的資料
 */
class GetNewHighUseCaseImpl(
    private val repository: AdditionalInformationRepository,
    val gson: Gson,
    private val operatingAppBasicRepository: OperatingAppBasicRepository,
    private val operatingAppBasicLastMonthRepository: OperatingAppBasicLastMonthRepository,
    val dispatchers: CoroutineDispatcher = Dispatchers.IO
) : GetNewHighUseCase {

    override suspend fun getData(): Result<List<UseCaseNewHigh>> {
        // All repository calls run on the injected dispatcher, which defaults to Dispatchers.IO.
        return withContext(dispatchers) {
            //get new high data
            val getOtherQueryUseCase = GetOtherQueryUseCase(repository)
            // The query key comes from Taipei time, formatted by toyyyyMMdd, so the day boundary
            // follows Taiwan's calendar, not the device's time zone.
            val date = getTaipeiTime().toyyyyMMdd()
            // The call passes a one-day CacheStrategy.Plus and no processing steps. Its outcome is
            // held as a Result, and any failure only surfaces at getOrThrow inside runCatching.
            val table = getOtherQueryUseCase.invoke(
                OperatingIncomePickStockNewNewHigh::class,
                "int",
                "IEnumerable<OperatingIncomePickStockNewNewHigh>",
                date,
                emptyList<ProcessingStep>(),
                CacheStrategy.Plus(1, TimeUnit.DAYS)
            )
            // Exceptions from the getOrThrow calls below become the failure value of the returned
            // Result.
            runCatching {
                val pickNewHigh =
                    table.getOrThrow().filterIsInstance<OperatingIncomePickStockNewNewHigh>()
                val commKeys: List<String> =
                    pickNewHigh.map { highData -> highData.commKey }
                // 嘗試查詢當月的營收資料

                val searchDate = operatingAppBasicRepository.getData(commKeys.take(1))
                    .getOrNull()?.firstOrNull()?.date
                // If the pick list is empty, both values are null and compare equal, so the
                // current-month branch runs with an empty key list.
                val searchYearAndMonth = pickNewHigh.firstOrNull()?.yearMonth

                val basic: List<OperatingAppBasicInformation>
                // 不是同一個月的都用上個月的資料
                if(searchDate == searchYearAndMonth) {
                    // The current-month data matches the picks' yearMonth, so it is fetched for
                    // all keys. A failure here fails the whole result.
                    basic = operatingAppBasicRepository
                        .getData(commKeys)
                        .getOrThrow()
                }else{
                    // Any mismatch uses last month's data. For example, a failed probe with a
                    // nonempty pick list compares null against a yearMonth and lands here.
                    basic = operatingAppBasicLastMonthRepository
                        .getData(commKeys)
                        .getOrThrow()
                        .map {
                            // The fields are copied one by one so both branches yield
                            // OperatingAppBasicInformation. A field added to that type must be
                            // added here too.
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
                // The output keeps pick-list order. Picks with no matching revenue record are
                // dropped, and find takes the first record with the same commKey.
                val data = pickNewHigh.mapNotNull { newHigh ->
                    basic.find { info ->
                        info.commKey == newHigh.commKey
                    }?.let {
                        // The commKey, date and isNew values come from the pick, and the remaining
                        // fields come from the matched revenue record.
                        UseCaseNewHigh(
                            commKey = newHigh.commKey,
                            commName = it.commName,
                            announcementDate = it.announcementDate,
                            revenueHitsRecordHigh = it.revenueHitsRecordHigh,
                            revenueHitsNMonthHigh = it.revenueHitsNMonthHigh,
                            monthlyRevenueYoy = it.monthlyRevenueYoy,
                            quoteChangeAnnouncementTMinus3 = it.quoteChangeAnnouncementTMinus3,
                            closePriceAnnouncementTPlus4 = it.closePriceAnnouncementTPlus4,
                            costPrice = it.costPrice,
                            date = newHigh.date,
                            isNew = newHigh.isNew
                        )
                    }
                }
                // This list is the success value of the Result returned by runCatching.
                data
            }
        }
    }
}
