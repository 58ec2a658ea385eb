/*
 * Loads a stock's basic information from the repository on the IO dispatcher and turns the
 * repository result into the use-case BasicInformation model. Every field is copied unchanged
 * except the MA status, which is translated into MaArrangement; a repository failure stays a
 * failed Result.
 */
package com.privovio.newsflash.module.usecase.basicinformation

import com.privovio.newsflash.module.repository.basicinformation.BasicInformationRepository
import com.privovio.newsflash.module.repository.basicinformation.RepositoryMaStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BasicInformationUseCaseImpl(
    private val basicInformationRepository: BasicInformationRepository
) : BasicInformationUseCase {

    /**
     * Suspends until the lookup finishes. The caller gets a failure Result if the repository call
     * failed, or if building the model throws, because mapCatching catches exceptions raised in
     * its block.
     */
    override suspend fun getData(stockId: String): Result<BasicInformation> {
        return withContext(Dispatchers.IO) {
            basicInformationRepository.getData(stockId)
                .mapCatching {

                    // There is no else branch, so a new RepositoryMaStatus value will not compile
                    // until it has a case here. For example, NoArrange becomes Neutral.
                    val maStatus = when(it.maStatus) {
                        RepositoryMaStatus.Unknown -> MaArrangement.Unknown
                        RepositoryMaStatus.BearArrange -> MaArrangement.Bear
                        RepositoryMaStatus.NoArrange -> MaArrangement.Neutral
                        RepositoryMaStatus.BullArrange -> MaArrangement.Bull
                    }

                    // Values keep their repository units, so capital and market value stay in
                    // hundreds of millions.
                    BasicInformation(
                        industryId = it.industryId,
                        industryName = it.industryName,
                        industryDivisionId = it.industryDivisionId,
                        industryDivisionName = it.industryDivisionName,
                        businessScope = it.businessScope,
                        capitalStockInHundredMillion = it.capitalStockInHundredMillion,
                        marketValueInHundredMillion = it.marketValueInHundredMillion,
                        listedYear = it.listedYear,
                        peRatio = it.peRatio,
                        estimatePeRatio = it.estimatePeRatio,
                        pbRatio = it.pbRatio,
                        yearlyRoe = it.yearlyRoe,
                        yieldRate = it.yieldRate,
                        maArrangement = maStatus,
                        highestPriceInYear = it.highestPriceInYear,
                        highestPriceInThreeYear = it.highestPriceInThreeYear,
                        lowestPriceInYear = it.lowestPriceInYear,
                        lowestPriceInThreeYear = it.lowestPriceInThreeYear
                    )
                }
        }
    }
}
