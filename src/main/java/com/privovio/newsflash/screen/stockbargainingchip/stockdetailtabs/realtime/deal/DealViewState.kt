/*
 * Holds the deal rows for one stock id; the list defaults to empty.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal

data class DealViewState(
    val stockId: String,
    val deals: List<Deal> = listOf()
)
