/*
 * Declares loading a stock's dated securities lending sold balances as a Single.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.securitylendingsoldbalance

import io.reactivex.Single

interface SecurityLendingSoldBalanceUseCase {

    fun getData(stockId: String): Single<List<UseCaseSecurityLendingSoldBalance>>

}
