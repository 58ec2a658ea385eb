package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline

import android.text.SpannableStringBuilder
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.github.mikephil.charting.data.CombinedData

/**
 * @param isAuthTypeFree 是否為免費會員
 * @param mainCombinedData 主圖資料
 * @param subCombinedData0 副圖資料
 * @param subCombinedData1 副圖資料
 * @param mainChartTag 主圖類型
 * @param subChart0Tag 副圖類型
 * @param mainChartLegend 主圖圖例
 * @param subChartLegend0 副圖圖例
 * @param subChartLegend1 副圖圖例
 * @param isSubChartUsable 副圖是否可用
 * @param isHighlighting 是否正在高亮顯示資訊
 * @param isDrawRevenueMark 是否有在顯示月營收標記
 * @param highlightXY 高亮位置
 * @param highlightPrice 高亮顯示的價格
 * @param highlightDate 高亮顯示的日期
 */
data class KLineViewState(
    val isAuthTypeFree: Boolean = true,
    val syncChartSignal: Unit = Unit,
    val mainCombinedData: CombinedData = CombinedData(),
    val subCombinedData0: CombinedData = CombinedData(),
    val subCombinedData1: CombinedData = CombinedData(),
    val mainChartTag: MainChartType = MainChartType.Unknown,
    val subChart0Tag: SubChartType = SubChartType.Unknown,
    val subChart1Tag: SubChartType = SubChartType.Unknown,
    val mainChartLegend: SpannableStringBuilder = SpannableStringBuilder(""),
    val subChartLegend0: SpannableStringBuilder = SpannableStringBuilder(""),
    val subChartLegend1: SpannableStringBuilder = SpannableStringBuilder(""),
    val isSubChartUsable: Boolean = true,
    val isLongPressing: Boolean = false,
    val isHighlighting: Boolean = false,
    val isDrawRevenueMark: Boolean = false,
    val highlightXY: Pair<Float?, Float?> = null to null,
    val highlightPrice: String = "-",
    val highlightDate: String = "-",
)
