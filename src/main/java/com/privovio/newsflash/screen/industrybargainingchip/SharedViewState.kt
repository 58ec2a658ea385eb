/*
 * Immutable state shared by the industry screens: the list of industry details and the selected
 * index, from which the current detail, id and name are derived.
 */
package com.privovio.newsflash.screen.industrybargainingchip

import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTick
import com.privovio.newsflash.screen.industrybargainingchip.detail.IndustryDetail

data class SharedViewState(
    val industryDetails: List<IndustryDetail>,
    val industryIndex: Int,
    val tabs: List<SubPageTab> = emptyList(),
    val currentTab: SubPageTab,
    val industryInstantData: ConceptStockInstantTick? = null,
    val jumpToStock: String
) {
    /**
     * getOrNull returns null for an out-of-range index instead of throwing. For example, with 3
     * details and index 3, industryId and industryName both fall back to "".
     */
    val industryDetail = industryDetails.getOrNull(industryIndex)

    val industryId = industryDetail?.id ?: ""

    val industryName = industryDetail?.name ?: ""
}
