/*
 * Reads the same foundation records as the other foundation use cases, but keeps only the
 * foreign-investor figures, so one repository feeds several chart lines.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.foundation

import com.privovio.newsflash.module.repository.kchart.subchart.fundation.FoundationRepository
import io.reactivex.Single

/**
 * 外資籌碼 Use Case
 */
class ForeignInvestorsVolumeUseCase(private val foundationRepository: FoundationRepository)
    :FoundationUseCase{

    override fun getData(stockId: String, fetchCount: Int): Single<List<UseCaseFoundation>> {
        return foundationRepository.getData(stockId,fetchCount).map {
            it.map {
                with(it) {
                    // The arguments are positional, so their order must stay share, percentage,
                    // volume to land in inventory, inventoryRate and volume; a null figure stays
                    // null in the point.
                    UseCaseFoundation(date,foreignShare,foreignSharePercentage,foreignInvestorsVolume)
                }
            }
        }
    }
}
