/*
 * Holds one industry row; its tick defaults to ConceptStockInstantTick.EMPTY copied with this
 * row's id, and copy(tick) swaps in a new tick while keeping id and name.
 */
package com.privovio.newsflash.screen.industrybargainingchip.detail

import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTick

/**
 * 產業籌碼排行
 *
 * @param id 產業id
 * @param name 產業名
 */
data class IndustryDetail(
    val id: String,
    val name: String,
    val instantData: ConceptStockInstantTick = ConceptStockInstantTick.EMPTY.copy(id = id)
) {
    fun copy(tick: ConceptStockInstantTick): IndustryDetail = copy(instantData = tick)
}
