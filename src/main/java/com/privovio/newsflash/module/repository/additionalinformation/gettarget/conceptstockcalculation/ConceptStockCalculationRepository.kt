package com.privovio.newsflash.module.repository.additionalinformation.gettarget.conceptstockcalculation

import kotlinx.coroutines.flow.Flow

/**
 * 概念股即時報價
 */
interface ConceptStockCalculationRepository {
    /**
     * The latest calculation of every id, keyed by id; a new map follows each pushed update.
     */
    operator fun invoke(stockIds: List<String>): Flow<Map<String, ConceptStockCalculation>>
}
