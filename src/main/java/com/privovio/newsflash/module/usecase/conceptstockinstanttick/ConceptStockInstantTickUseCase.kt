package com.privovio.newsflash.module.usecase.conceptstockinstanttick

import kotlinx.coroutines.flow.Flow

/**
 * 概念股相關logic
 */
interface ConceptStockInstantTickUseCase {
    /**
     * 取得個股即時報價
     *
     * @param stockIds 股票ids
     * @return 回傳字串表即時報價結果
     */
    operator fun invoke(stockIds: List<String>): Flow<Map<String, ConceptStockInstantTick>>
}
