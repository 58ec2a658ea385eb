/*
 * Shared contract so a chart can request any investor group's series by stock and count.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.foundation

import io.reactivex.Single

interface FoundationUseCase {
    fun getData(stockId: String, fetchCount: Int): Single<List<UseCaseFoundation>>
}
