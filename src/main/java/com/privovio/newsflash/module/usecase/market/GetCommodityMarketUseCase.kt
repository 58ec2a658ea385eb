/*
 * Declares a suspending lookup of a commodity's market state, wrapped in Result.
 */
package com.privovio.newsflash.module.usecase.market

import com.privovio.publicfeature.stocktradestatus.State

interface GetCommodityMarketUseCase {
    suspend operator fun invoke(commodityId: String): Result<State.Market?>
}
