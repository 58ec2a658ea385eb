/*
 * Forwards instant data into a producer scope's channel with trySend, which never suspends, so
 * send works from non-suspending code.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import kotlinx.coroutines.channels.ProducerScope

class StockInstantDataSender(private val producerScope: ProducerScope<StockInstantData>) {

    fun send(data: StockInstantData) {
        producerScope.trySend(data)
    }
}
