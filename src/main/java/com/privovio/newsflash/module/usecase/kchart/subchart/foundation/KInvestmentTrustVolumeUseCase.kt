/*
 * Projects foundation records onto the investment-trust figures, producing the same point shape as
 * the other investor groups so callers can swap use cases through the shared interface.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.foundation

import com.privovio.newsflash.module.repository.kchart.subchart.fundation.FoundationRepository
import io.reactivex.Single

/**
 * 投信籌碼Use Case
 * @param foundationRepository
 */
class KInvestmentTrustVolumeUseCase (private val foundationRepository: FoundationRepository)
    :FoundationUseCase{

    override fun getData(stockId: String, fetchCount: Int): Single<List<UseCaseFoundation>> {
        return foundationRepository.getData(stockId, fetchCount).map {
            // One point per record in repository order; nullable figures are copied as they are,
            // so a missing share value reaches the chart as null rather than zero.
            it.map { foundation ->
                UseCaseFoundation(
                    foundation.date,
                    foundation.investmentTrustShare,
                    foundation.investmentTrustSharePercentage,
                    foundation.investmentTrustVolume)
            }
        }
    }
}
