package com.privovio.publicfeature.instanttick.repository

import com.privovio.publicfeature.instanttick.Tick
import kotlinx.coroutines.flow.Flow

/**
 * 個股即時報價資料來源
 */
interface InstantTickRepository {

    /**
     * 每次更新送出目前所有股票的最新報價（以股票代號為 key）
     */
    fun getTicks(stockIds: List<String>): Flow<Map<String, Tick>>
}
