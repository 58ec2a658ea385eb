/*
 * Declares one suspending scoring call returning InventoryFitScoreMidLongTerm results in a Result.
 */
package com.privovio.publicfeature.inventorymatchanalysis.midlongterm

/**
 * 庫存健診：中長期汰弱留強分數
 */
internal interface InventoryFitScoreMidLongTermUseCase {
    suspend fun invoke(commodityIds: List<String>): Result<List<InventoryFitScoreMidLongTerm>>
}
