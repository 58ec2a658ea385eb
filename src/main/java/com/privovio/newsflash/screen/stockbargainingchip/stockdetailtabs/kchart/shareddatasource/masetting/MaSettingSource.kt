/*
 * Combines the main chart type stream with a saved map of moving-average overrides and turns them
 * into a list of MaSetting for the chart. The map is keyed by chart type tag, then by MA tag, and
 * gives a pair of period and shown flag; refreshMaSetting persists the map and then emits it.
 * Split and non-split charts each get their own stream, filtered by chart type.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.schedulers.Schedulers

class MaSettingSource(
    private val newsFlashPrefs: NewsFlashPrefs,
    private val mainChartTypeSource: MainChartTypeSource
) {

    private val processor: BehaviorProcessor<Map<String, Map<String, Pair<Int, Boolean>>>> =
        BehaviorProcessor.createDefault(newsFlashPrefs.maSettingMap)

    fun refreshMaSetting(newMaSettingMap: Map<String, Map<String, Pair<Int, Boolean>>>) {
        newsFlashPrefs.maSettingMap = newMaSettingMap
        processor.onNext(newMaSettingMap)
    }

    fun getMaSettingFilterSplit(): Flowable<List<MaSetting>> {
        return mainChartTypeSource.getMainChartTypeFilterSplit().toMaSetting()
    }

    fun getMaSettingFilterNotSplit(): Flowable<List<MaSetting>> {
        return mainChartTypeSource.getMainChartTypeFilterNotSplit().toMaSetting()
    }

    private fun Flowable<MainChartType>.toMaSetting(): Flowable<List<MaSetting>> {
        val maSettingMapSource = processor.hide()
        return combineLatest(maSettingMapSource)
            .subscribeOn(Schedulers.computation())
            .onBackpressureLatest()
            .distinctUntilChanged { (type, map) -> "" + type + map }
            .map { (mainChartType, maSettingMap) ->
                val defaultMaSetting = MaSetting.getDefaultMaSetting().toMutableList()
                // Each default is replaced by the saved pair for this chart type and MA tag. For
                // example, a saved "ma1" to (30, false) turns the 20-period line into a hidden
                // 30-period line, and missing entries keep their defaults.
                defaultMaSetting.forEachIndexed { i, maSetting ->
                    val settings = maSettingMap[mainChartType.tag]
                    val item = settings?.get(maSetting.tag)
                    if (item != null) {
                        defaultMaSetting[i] =
                            maSetting.copy(value = item.first, isSelected = item.second)
                    }
                }
                defaultMaSetting.toList()
            }
    }
}
