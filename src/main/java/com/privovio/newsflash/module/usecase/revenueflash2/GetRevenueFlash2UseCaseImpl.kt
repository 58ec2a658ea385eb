/*
 * Loads revenue flash rows for the requested month and turns them into UseCaseRevenueFlash2 items.
 * ThisMonth reads from OperatingAppBasicRepository. Any other request reads from
 * OperatingAppBasicLastMonthRepository and copies each row field by field into
 * OperatingAppBasicInformation, so both sources share one mapping step. The work runs on
 * Dispatchers.IO. A thrown exception, including a failed repository Result, comes back as a failed
 * Result instead of propagating.
 */
package com.privovio.newsflash.module.usecase.revenueflash2

import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicInformation
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicRepository
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth.OperatingAppBasicLastMonthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本月從 [OperatingAppBasicRepository] 取資料，其餘從 [OperatingAppBasicLastMonthRepository] 取資料，
 * 並轉換為 [UseCaseRevenueFlash2]。
 */
class GetRevenueFlash2UseCaseImpl(
    private val operatingAppBasicRepository: OperatingAppBasicRepository,
    private val operatingAppBasicLastMonthRepository: OperatingAppBasicLastMonthRepository
) : GetRevenueFlash2UseCase {
    /**
     * month only selects which repository to call here; its useDataReady and assignDate values are
     * not read in this method, and data is handed to the repository unchanged.
     */
    override suspend fun invoke(
        month: UseCaseRequestRevenueFlash,
        data: List<String>
    ): Result<List<UseCaseRevenueFlash2>> = withContext(Dispatchers.IO) {
        // getOrThrow rethrows a repository failure so that runCatching wraps it, together with any
        // mapping exception, into Result.failure for the caller.
        runCatching {

            val informationList: List<OperatingAppBasicInformation> = when (month) {
                UseCaseRequestRevenueFlash.ThisMonth -> {
                    operatingAppBasicRepository.getData(data).getOrThrow()
                }

                else -> {
                    // The else branch covers LastMonth, the only other subclass. It copies every
                    // field by name into OperatingAppBasicInformation so that the mapping below
                    // treats both months the same. A field added to either model must also be
                    // copied here, or it is lost on the last-month path.
                    operatingAppBasicLastMonthRepository.getData(data).getOrThrow()
                        .map {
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
            }

            // Each row becomes one UseCaseRevenueFlash2, in the same order. industry is always
            // given the same fixed literal. revenueInHistoryState comes from passing the text form
            // of revenueHitsRecordHigh to getFromCode, and the raw revenueHitsRecordHigh value is
            // kept alongside it.
            informationList.map { information ->
                UseCaseRevenueFlash2(
                    commKey = information.commKey,
                    commName = information.commName,
                    industry = "",
                    announcementDate = information.announcementDate,
                    revenueHitsNMonthHigh = information.revenueHitsNMonthHigh,
                    revenueInHistoryState = UseCaseRevenueFlash2.RevenueInHistoryState.getFromCode(
                        information.revenueHitsRecordHigh.toString()
                    ),
                    revenueHitsRecordHigh = information.revenueHitsRecordHigh,
                    monthlyRevenueOf100MillionYuan = information.monthlyRevenueOf100MillionYuan,
                    accumulatedRevenueOf100MillionYuan = information.accumulatedRevenueOf100MillionYuan,
                    monthlyRevenueYoy = information.monthlyRevenueYoy,
                    accumulatedYoy = information.accumulatedYoy,
                    date = information.date,

                    realGrowthRate = information.realGrowthRate,
                    estimatedGrowthRate = information.estimatedGrowthRate,
                    estimatedAccRevenue = information.estimatedAccRevenue,
                    costPrice = information.costPrice,
                    closePriceAnnouncementTPlus4 = information.closePriceAnnouncementTPlus4,
                    quoteChangeAnnouncementTMinus3 = information.quoteChangeAnnouncementTMinus3)
            }
        }
    }
}
