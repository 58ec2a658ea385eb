/*
 * Holds the display values for one signal row, with commKey alone deciding sort order. Unset
 * numbers default to NaN and unset text to "-", so callers must check isNaN before arithmetic or
 * formatting.
 */
package com.privovio.newsflash.module.repository.signal

data class ShowDataSignal(
    val commKey: String,
    val commName: String = "-",
    val signalTime: Long = 0L,
    val industry: String = "-",
    val price: Double = Double.NaN,
    val limitUp: Double = Double.NaN,
    val limitDown: Double = Double.NaN,
    val priceQuoteChange: Double = Double.NaN,
    val releaseDate: String = "-",
    val revenueInHistoryState: Int = 0,
    val highestRevenueInMonth: Int = 0,
    val monthlyRevenue: Double = Double.NaN,
    val totalRevenue: Double = Double.NaN,
    val monthlyRevenueYoy: Double = Double.NaN,
    val totalRevenueYoy: Double = Double.NaN,
    val costPrice: Double = Double.NaN,
    val quoteChangeBeforeAnnouncement: Double = Double.NaN,
    val quoteChangeAfterAnnouncement: Double = Double.NaN,
    val realGrowthRate: Double = Double.NaN,
    val estimatedGrowthRate: Double = Double.NaN,
    val estimatedRevenue: Double = Double.NaN,
    val isHighlightQuoteBefore:Boolean= true,
    val isLatest: Boolean = false,
    val isExpanded: Boolean = false
) : Comparable<ShowDataSignal> {

    /**
     * Compares commKey as a plain character-by-character String comparison, so "A10" sorts before
     * "A9". Two signals with the same key compare as 0 even when other fields differ, though the
     * generated equals checks every field.
     */
    override fun compareTo(other: ShowDataSignal): Int {
        return this.commKey.compareTo(other.commKey)
    }
}
