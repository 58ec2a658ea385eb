/*
 * Declares one suspending scoring call returning InventoryFitScoreLongTerm results in a Result.
 */
package com.privovio.publicfeature.inventorymatchanalysis.longterm

/**
 * 庫存健診：長期存股分數
 */
internal interface InventoryFitScoreLongTermUseCase {
    suspend fun invoke(commodityIds: List<String>): Result<List<InventoryFitScoreLongTerm>>
}
