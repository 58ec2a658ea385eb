/*
 * Projects each foundation record onto the institutional-investor figures, giving a list of dated
 * points the chart can plot without knowing which group it came from.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.foundation

import com.privovio.newsflash.module.repository.kchart.subchart.fundation.FoundationRepository
import io.reactivex.Single

/**
 * 法人籌碼 Use Case
 */
class KInstitutionalInvestorsVolumeUseCase (private val foundationRepository: FoundationRepository)
    : FoundationUseCase {
    override fun getData(stockId: String, fetchCount: Int): Single<List<UseCaseFoundation>> {
        return foundationRepository.getData(stockId, fetchCount).map {
            // The mapping runs only when the repository's Single succeeds; row count and order are
            // kept, so a request for 20 rows that returns 20 gives 20 points.
            it.map { foundation ->
                UseCaseFoundation(
                    foundation.date,
                    foundation.institutionalInvestorsShare,
                    foundation.institutionalInvestorsSharePercentage,
                    foundation.institutionalInvestorsVolume)
            }
        }
    }
}
