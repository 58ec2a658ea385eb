/*
 * Builds securities lending sold balances from margin trade repository rows: each row keeps its
 * date, and its lendingSell becomes the balance, with the list's order and length unchanged.
 * Repository errors pass through the Single unmapped.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.securitylendingsoldbalance

import com.privovio.newsflash.module.repository.kchart.subchart.margintrade.MarginTradeRepository
import io.reactivex.Single

class SecurityLendingSoldBalanceUseCaseImpl(private val marginTradeRepository: MarginTradeRepository) :
    SecurityLendingSoldBalanceUseCase {

    override fun getData(stockId: String): Single<List<UseCaseSecurityLendingSoldBalance>> {
        return marginTradeRepository.getData(stockId)
            .map { repositoryData ->
                repositoryData.map {
                    UseCaseSecurityLendingSoldBalance(
                        date = it.date,
                        balance = it.lendingSell
                    )
                }
            }
    }
}
