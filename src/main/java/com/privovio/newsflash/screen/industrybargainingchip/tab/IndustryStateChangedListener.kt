/*
 * Receives industry switches, instant tick updates and requests to jump to a stock, as pushed by
 * IndustryStateObserver.
 */
package com.privovio.newsflash.screen.industrybargainingchip.tab

import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTick

interface IndustryStateChangedListener {
    fun onIndustryChanged(industryId: String, industryName: String)
    fun onInstantDataChanged(instantData: ConceptStockInstantTick)
    fun jumpToStock(stockId: String)
}
