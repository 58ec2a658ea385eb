/*
 * Holds one commodity's short-term trading metrics with its comprehensive score and rank, keyed by
 * commKey.
 */
package com.privovio.publicfeature.inventorymatchanalysis.shortterm

data class InventoryFitScoreShortTerm(
    val dayTradeVolume: Double,
    val dayTradeVolumeRate: Double,
    val volume: Double,
    val changeRange5Day: Double,
    val dayAmplitude: Double,
    val commKey: String,
    val comprehensiveScore: Double,
    val comprehensiveRank: Double
)
