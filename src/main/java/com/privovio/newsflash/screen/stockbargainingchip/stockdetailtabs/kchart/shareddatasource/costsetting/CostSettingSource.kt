/*
 * Keeps the saved cost-line selections, a map from chart-type tag to cost-line tag to flag, and
 * turns them into the option list for the current chart type. The processor starts from
 * preferences, and refreshCostSetting saves before emitting so storage and stream agree.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.schedulers.Schedulers

class CostSettingSource(
  private val newsFlashPrefs: NewsFlashPrefs,
  private val mainChartTypeSource: MainChartTypeSource
) {
  private val processor: BehaviorProcessor<Map<String, Map<String, Boolean>>> =
    BehaviorProcessor.createDefault(newsFlashPrefs.costSettingMap)

  fun refreshCostSetting(newCostSettingMap: Map<String, Map<String, Boolean>>) {
    newsFlashPrefs.costSettingMap = newCostSettingMap
    processor.onNext(newCostSettingMap)
  }

  fun getCostSettingFilterNotSplit(): Flowable<List<CostSetting>> {
    // Pairs are deduplicated by their string form, and only the newest pair is kept if mapping
    // falls behind.
    return mainChartTypeSource.getMainChartTypeFilterNotSplit()
      .combineLatest(processor.hide())
      .subscribeOn(Schedulers.computation())
      .onBackpressureLatest()
      .distinctUntilChanged { (mainChartType, costSettingMap) ->
        "$mainChartType$costSettingMap"
      }
      .map { (mainChartType, costSettingMap) ->
        //只有日、週線有預設成本線，再以儲存的選取狀態覆寫
        val defaultCostSetting = mainChartType.getDefaultCostSetting().toMutableList()
        // Lines with no saved flag stay unselected. For example, if the saved map holds
        // {financing=true} under the chart type's tag, only financing comes back selected. On a
        // chart type with no defaults, the map is ignored.
        defaultCostSetting.forEachIndexed { index, costSetting ->
          val isSelect = costSettingMap[mainChartType.tag]?.get(costSetting.tag)
          if (isSelect != null) {
            defaultCostSetting[index] = costSetting.copy(isSelected = isSelect)
          }
        }
        defaultCostSetting.toList()
      }
  }
}
