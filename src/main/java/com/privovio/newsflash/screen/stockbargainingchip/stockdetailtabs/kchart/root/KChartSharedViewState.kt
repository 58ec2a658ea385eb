/*
 * Holds one immutable snapshot of the K-chart screen state: selected main chart type, display
 * flags, legend text and the item lists its widgets show.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root

import android.text.SpannableStringBuilder

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.group.GroupItem
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.group.split.KSplitGroupItem
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType

/**
 * Defaults stand for the state before data arrives: chart type Unknown, no chart type items, and
 * each group list taken from its item type's DEFAULT.
 */
data class KChartSharedViewState(
        val isAuthTypeFree: Boolean = true,
        val mainChartType: MainChartType = MainChartType.Unknown,
        val isHighlighting: Boolean = false,
        val isDrawRevenueMark: Boolean = true,
        val mainLegend: SpannableStringBuilder = SpannableStringBuilder(""),
        val mainChartTypeItems: List<MainChartTypeItem> = listOf(),
        val groupItems: List<GroupItem> = GroupItem.DEFAULT,
        val kSplitGroupItems: List<KSplitGroupItem> = KSplitGroupItem.DEFAULT,
        val isEmerging: Boolean = false //是否為興櫃
)
