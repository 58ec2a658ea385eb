/*
 * Declares a public suspending call returning InventoryFitScoreShortTerm results, wrapped in
 * Result.
 */
package com.privovio.publicfeature.inventorymatchanalysis.shortterm

/**
 * 庫存健診：短期分數
 */
interface InventoryFitScoreShortTermUseCase {
    suspend fun invoke(commodityIds: List<String>): Result<List<InventoryFitScoreShortTerm>>
}
