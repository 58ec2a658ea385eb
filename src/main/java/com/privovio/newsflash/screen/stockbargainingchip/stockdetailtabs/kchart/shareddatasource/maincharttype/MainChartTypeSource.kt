/*
 * Keeps the selected main chart type as a replayed stream and mirrors each choice into
 * NewsFlashPrefs. The stream starts from the type derived from the saved root chart tag. Every
 * setter persists to prefs before emitting, so late subscribers and a later restart see the same
 * choice.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.RootKChartType
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

class MainChartTypeSource(private val newsFlashPrefs: NewsFlashPrefs) {

    private val processor: BehaviorProcessor<MainChartType> by lazy {
        val rootKChartTag = newsFlashPrefs.rootKChartTypeTag
        val rootKChartType = RootKChartType.getByTag(rootKChartTag)
        val mainChartType = rootKChartType.getMainChartType(newsFlashPrefs)
        BehaviorProcessor.createDefault(mainChartType)
    }

    fun setMainChartTypeByRootType(rootKChartType: RootKChartType) {
        val newRootKChartType = when (rootKChartType) {
            // A Split root is saved under the Day tag, so the restored root is Day, while the type
            // emitted below still comes from Split.
            RootKChartType.NoBranch.Split -> RootKChartType.NoBranch.Day.tag
            else -> rootKChartType.tag
        }
        newsFlashPrefs.rootKChartTypeTag = newRootKChartType
        val mainChartType = rootKChartType.getMainChartType(newsFlashPrefs)
        setMainChartType(mainChartType)
    }

    fun setMainChartType(mainChartType: MainChartType) {
        mainChartType.logEvent()
        // Minute and original types are stored under separate keys, so each family remembers its
        // own last pick.
        if (mainChartType.isMinuteK) newsFlashPrefs.minuteKChartTag = mainChartType.tag
        if (mainChartType.isOriginal) newsFlashPrefs.originKChartTag = mainChartType.tag
        processor.onNext(mainChartType)
    }

    fun getMainChartType(): Flowable<MainChartType> = processor.onBackpressureLatest()

    fun getMainChartTypeFilterSplit(): Flowable<MainChartType> {
        return getMainChartType().filter { it == MainChartType.Split }
    }

    fun getMainChartTypeFilterNotSplit(): Flowable<MainChartType> {
        return getMainChartType().filter { it != MainChartType.Split }
    }
}
