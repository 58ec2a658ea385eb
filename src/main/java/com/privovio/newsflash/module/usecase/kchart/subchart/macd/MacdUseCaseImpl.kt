/*
 * Fetches MACD rows from the repository for the period the type maps to, then turns each row into
 * a UseCaseMacd, keeping the list's order and length.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.macd

import com.privovio.newsflash.module.repository.kchart.subchart.macd.MacdRepository
import io.reactivex.Single

class MacdUseCaseImpl(private val macdRepository: MacdRepository) : MacdUseCase {

    override fun getData(stockId: String, fetchCount: Int, macdType: UseCaseMacdType): Single<List<UseCaseMacd>> {
        return macdRepository.getData(stockId, fetchCount, macdType.toRepositoryMacdType())
            .map { repositoryMacd ->
                repositoryMacd.map {
                    UseCaseMacd(
                        date = it.date,
                        dif = if (macdType.isOriginal()) it.originalDif else it.dif,
                        macd = if (macdType.isOriginal()) it.originalMacd else it.macd,
                        difMinusMacd = if (macdType.isOriginal()) it.originalDifMinusMacd else it.difMinusMacd
                    )
                }
            }
    }

}
