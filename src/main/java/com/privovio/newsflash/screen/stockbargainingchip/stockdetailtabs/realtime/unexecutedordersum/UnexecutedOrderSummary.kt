/*
 * Pairs bid and ask volumes, which the view holder destructures in that order.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedordersum

data class UnexecutedOrderSummary(
    val bidVolume: Long,
    val askVolume: Long
)
