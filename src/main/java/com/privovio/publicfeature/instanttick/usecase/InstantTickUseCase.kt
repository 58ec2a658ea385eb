package com.privovio.publicfeature.instanttick.usecase

import com.privovio.publicfeature.instanttick.Tick
import kotlinx.coroutines.flow.Flow

/**
 * 個股即時報價
 */
interface InstantTickUseCase {

    /**
     * @param stockIds 股票代號
     * @return 每次更新送出目前所有股票的最新報價（以股票代號為 key）
     */
    operator fun invoke(stockIds: List<String>): Flow<Map<String, Tick>>
}
