/*
 * Loads basic operating information for a list of stock ids from the repository and converts each
 * response record into the use-case model. The conversion copies every field one to one and
 * changes no values, so both lists keep the same order and length. Callers invoke the instance
 * directly as a suspend function and receive a Result.
 */
package com.privovio.newsflash.module.usecase.operatingappbasicinformation

import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicRepository

class GetBasicInformationUseCaseImpl(
    private val operatingAppBasicRepository: OperatingAppBasicRepository
): GetBasicInformationUseCase {
    override suspend fun invoke(stockIds: List<String>): Result<List<UseCaseBasicInformation>> {
        // Result.map runs only on success, so a repository failure is returned unchanged. An
        // exception thrown inside the lambda is not caught and propagates to the caller.
        return operatingAppBasicRepository.getData(stockIds)
            .map { responseBasicInformationList ->
                responseBasicInformationList.map { responseBasicInformation ->
                    UseCaseBasicInformation(
                        commKey = responseBasicInformation.commKey,
                        commName = responseBasicInformation.commName,
                        announcementDate = responseBasicInformation.announcementDate,
                        revenueHitsNMonthHigh = responseBasicInformation.revenueHitsNMonthHigh,
                        revenueHitsRecordHigh = responseBasicInformation.revenueHitsRecordHigh,
                        monthlyRevenueOf100MillionYuan = responseBasicInformation.monthlyRevenueOf100MillionYuan,
                        accumulatedRevenueOf100MillionYuan = responseBasicInformation.accumulatedRevenueOf100MillionYuan,
                        monthlyRevenueYoy = responseBasicInformation.monthlyRevenueYoy,
                        accumulatedYoy = responseBasicInformation.accumulatedYoy,
                        date = responseBasicInformation.date,
                        realGrowthRate = responseBasicInformation.realGrowthRate,
                        estimatedGrowthRate = responseBasicInformation.estimatedGrowthRate,
                        costPrice = responseBasicInformation.costPrice,
                        closePriceAnnouncementTPlus4 = responseBasicInformation.closePriceAnnouncementTPlus4,
                        quoteChangeAnnouncementTMinus3 = responseBasicInformation.quoteChangeAnnouncementTMinus3
                    )
                }
            }
    }
}
