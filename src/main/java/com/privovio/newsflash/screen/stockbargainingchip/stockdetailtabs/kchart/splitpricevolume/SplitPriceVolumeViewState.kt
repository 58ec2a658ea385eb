/*
 * Holds, as one immutable value, what a split price-volume chart view draws: the main K-line,
 * split-price bar and volume chart data, the highlighted points, the legend and mask texts, and
 * flags for access and long-press state. As a data class, it can be copied with only named fields
 * changed.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import android.text.SpannableStringBuilder
import com.privovio.newsflash.module.NewsFlashPrefs
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import org.koin.core.context.GlobalContext

/**
 * The period default is evaluated whenever a constructor call omits it. It reads the saved tag
 * from NewsFlashPrefs through Koin's GlobalContext, so Koin must be started before such an
 * instance is built. The visible X bounds default to NaN, and the highlight coordinates default to
 * null.
 */
data class SplitPriceVolumeViewState(
    val isAuthTypeFree: Boolean = true,
    val isSplitPriceChart: Boolean = false,
    val mainKChartData: CombinedData = CombinedData(),
    val splitPriceChartData: BarData = BarData(),
    val volumeChartData: CombinedData = CombinedData(),
    val splitDates: List<String> = listOf(),
    val splitChartPeriodEnum: SplitChartPeriodEnum = SplitChartPeriodEnum.getSplitChartByTag(
        GlobalContext.get().get<NewsFlashPrefs>().splitChartPeriodTag
    ),
    val isSplitLongPressing: Boolean = false,
    val isSplitHighlighting: Boolean = false,
    val isSplitPriceHighlighting: Boolean = false,
    val lowestVisibleX: Float = Float.NaN,
    val highestVisibleX: Float = Float.NaN,
    val isNeedAdjustView: Boolean = false,
    val splitKHighlightingX: Float? = null,
    val splitKHighlightingY: Float? = null,
    val splitPriceHighlightingX: Float? = null,
    val splitPriceHighlightingY: Float? = null,
    val splitMainLegend: SpannableStringBuilder = SpannableStringBuilder(""), //圖例文字
    val splitMaskPrice: String = "",
    val splitMaskVolume: String = "",
    val splitKPrice: String = "",
    val splitPrice: String = "",
    val splitDate: String = "",
    val splitSubLegend: String = "",
    val isTrialCanUse: Boolean = true,
    val priceAtMaxVolume: Float? = null, // 最大成交量的成交價
    val mediatorData: List<SplitPriceVolumeViewModel.MediatorData> = listOf(),
    val syncRightAxisSignal: Unit? = null
)
