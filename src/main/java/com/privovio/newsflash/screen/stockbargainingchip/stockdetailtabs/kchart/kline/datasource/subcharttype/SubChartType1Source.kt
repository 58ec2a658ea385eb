/*
 * Tracks which sub chart type the first sub chart shows for each pairing of main chart type and
 * group. In `init`, the main chart type stream and the group stream are combined, each pair is
 * joined into a string key, and the key picks a saved user choice from
 * `newsFlashPrefs.subChartMap1` or else a built-in default. The chosen type is pushed into a
 * `BehaviorProcessor`, which `getSubChartType` exposes to observers. `refreshSubChartType` stores
 * a user's pick under the current key and emits it at once. The key lives in `subChartTag`, which
 * the combined stream writes and `refreshSubChartType` and the processor's initializer read.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.subcharttype

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.group.Group
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.group.GroupSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.schedulers.Schedulers

/**
 * Only `newsFlashPrefs` is kept as a property; the two source streams are used once, in `init`,
 * and are not stored.
 */
class SubChartType1Source(
    private val newsFlashPrefs: NewsFlashPrefs,
    mainChartTypeSource: MainChartTypeSource,
    groupSource: GroupSource
) {

    /**
     * Holds the current main chart type tag followed by the group tag. It keeps its initial value
     * until the combined stream in `init` first emits, so a `refreshSubChartType` call before then
     * stores the choice under that initial key.
     */
    private var subChartTag = ""

    // Default sub chart tag, keyed by main chart type tag + group tag
    private val defaultSubChartMap by lazy {
        // Keys are the main chart type tag with the group tag appended. For example,
        // `Normal.Week.UnOriginal` with `GROUP1` gives `Macd.Normal.Week`. Original day, week and
        // month entries use the Original variants for Macd and Kd, but they reuse the Normal Rsi
        // tags. A key absent from this map yields null when looked up.
        mapOf(
            MainChartType.Normal.Day.UnOriginal.tag + Group.GROUP0.tag to SubChartType.RichManVolume.tag,
            MainChartType.Normal.Day.UnOriginal.tag + Group.GROUP1.tag to SubChartType.VolumeDiff.tag,
            MainChartType.Normal.Day.UnOriginal.tag + Group.GROUP2.tag to SubChartType.InvestmentTrustVolume.tag,
            MainChartType.Normal.Day.UnOriginal.tag + Group.GROUP3.tag to SubChartType.RetailHoldingRate.tag,
            MainChartType.Normal.Day.UnOriginal.tag + Group.GROUP4.tag to SubChartType.ShortSale.tag,
            MainChartType.Normal.Day.UnOriginal.tag + Group.GROUP5.tag to SubChartType.Macd.Normal.Day.tag,
            MainChartType.Normal.Week.UnOriginal.tag + Group.GROUP0.tag to SubChartType.Kd.Normal.Week.tag,
            MainChartType.Normal.Week.UnOriginal.tag + Group.GROUP1.tag to SubChartType.Macd.Normal.Week.tag,
            MainChartType.Normal.Week.UnOriginal.tag + Group.GROUP2.tag to SubChartType.Rsi.Normal.Week.tag,
            MainChartType.Normal.Week.UnOriginal.tag + Group.GROUP3.tag to SubChartType.Macd.Normal.Week.tag,
            MainChartType.Normal.Week.UnOriginal.tag + Group.GROUP4.tag to SubChartType.Rsi.Normal.Week.tag,
            MainChartType.Normal.Week.UnOriginal.tag + Group.GROUP5.tag to SubChartType.Rsi.Normal.Week.tag,
            MainChartType.Normal.Month.UnOriginal.tag + Group.GROUP0.tag to SubChartType.Kd.Normal.Month.tag,
            MainChartType.Normal.Month.UnOriginal.tag + Group.GROUP1.tag to SubChartType.Macd.Normal.Month.tag,
            MainChartType.Normal.Month.UnOriginal.tag + Group.GROUP2.tag to SubChartType.Rsi.Normal.Month.tag,
            MainChartType.Normal.Month.UnOriginal.tag + Group.GROUP3.tag to SubChartType.Macd.Normal.Month.tag,
            MainChartType.Normal.Month.UnOriginal.tag + Group.GROUP4.tag to SubChartType.Rsi.Normal.Month.tag,
            MainChartType.Normal.Month.UnOriginal.tag + Group.GROUP5.tag to SubChartType.Rsi.Normal.Month.tag,
            MainChartType.Normal.Day.Original.tag + Group.GROUP0.tag to SubChartType.RichManVolume.tag,
            MainChartType.Normal.Day.Original.tag + Group.GROUP1.tag to SubChartType.VolumeDiff.tag,
            MainChartType.Normal.Day.Original.tag + Group.GROUP2.tag to SubChartType.InvestmentTrustVolume.tag,
            MainChartType.Normal.Day.Original.tag + Group.GROUP3.tag to SubChartType.RetailHoldingRate.tag,
            MainChartType.Normal.Day.Original.tag + Group.GROUP4.tag to SubChartType.ShortSale.tag,
            MainChartType.Normal.Day.Original.tag + Group.GROUP5.tag to SubChartType.Macd.Normal.OriginalDay.tag,
            MainChartType.Normal.Week.Original.tag + Group.GROUP0.tag to SubChartType.Kd.Normal.OriginalWeek.tag,
            MainChartType.Normal.Week.Original.tag + Group.GROUP1.tag to SubChartType.Macd.Normal.OriginalWeek.tag,
            MainChartType.Normal.Week.Original.tag + Group.GROUP2.tag to SubChartType.Rsi.Normal.Week.tag,
            MainChartType.Normal.Week.Original.tag + Group.GROUP3.tag to SubChartType.Macd.Normal.OriginalWeek.tag,
            MainChartType.Normal.Week.Original.tag + Group.GROUP4.tag to SubChartType.Rsi.Normal.Week.tag,
            MainChartType.Normal.Week.Original.tag + Group.GROUP5.tag to SubChartType.Rsi.Normal.Week.tag,
            MainChartType.Normal.Month.Original.tag + Group.GROUP0.tag to SubChartType.Kd.Normal.OriginalMonth.tag,
            MainChartType.Normal.Month.Original.tag + Group.GROUP1.tag to SubChartType.Macd.Normal.OriginalMonth.tag,
            MainChartType.Normal.Month.Original.tag + Group.GROUP2.tag to SubChartType.Rsi.Normal.Month.tag,
            MainChartType.Normal.Month.Original.tag + Group.GROUP3.tag to SubChartType.Macd.Normal.OriginalMonth.tag,
            MainChartType.Normal.Month.Original.tag + Group.GROUP4.tag to SubChartType.Rsi.Normal.Month.tag,
            MainChartType.Normal.Month.Original.tag + Group.GROUP5.tag to SubChartType.Rsi.Normal.Month.tag,
            MainChartType.MinuteK.First.tag + Group.GROUP0.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.First.tag + Group.GROUP1.tag to SubChartType.Rsi.MinuteK.tag,
            MainChartType.MinuteK.First.tag + Group.GROUP2.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.First.tag + Group.GROUP3.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.First.tag + Group.GROUP4.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.First.tag + Group.GROUP5.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.Second.tag + Group.GROUP0.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.Second.tag + Group.GROUP1.tag to SubChartType.Rsi.MinuteK.tag,
            MainChartType.MinuteK.Second.tag + Group.GROUP2.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.Second.tag + Group.GROUP3.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.Second.tag + Group.GROUP4.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.Second.tag + Group.GROUP5.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.Third.tag + Group.GROUP0.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.Third.tag + Group.GROUP1.tag to SubChartType.Rsi.MinuteK.tag,
            MainChartType.MinuteK.Third.tag + Group.GROUP2.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.Third.tag + Group.GROUP3.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.Third.tag + Group.GROUP4.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.Third.tag + Group.GROUP5.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.Fourth.tag + Group.GROUP0.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.Fourth.tag + Group.GROUP1.tag to SubChartType.Rsi.MinuteK.tag,
            MainChartType.MinuteK.Fourth.tag + Group.GROUP2.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.Fourth.tag + Group.GROUP3.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.Fourth.tag + Group.GROUP4.tag to SubChartType.Kd.MinuteK.tag,
            MainChartType.MinuteK.Fourth.tag + Group.GROUP5.tag to SubChartType.Kd.MinuteK.tag
        )
    }

    /**
     * Built on first access, which may come from `getSubChartType` or from the first emission in
     * `init`, whichever happens first.
     */
    private val processor: BehaviorProcessor<SubChartType> by lazy {
        // The seed reads only the saved preference for the current `subChartTag`. It does not fall
        // back to `defaultSubChartMap`, so the first value can differ from what `init` later emits
        // for the same key.
        BehaviorProcessor.createDefault(SubChartType.getByTag(newsFlashPrefs.subChartMap1[subChartTag]))
    }

    init {
        // `combineLatest` emits nothing until both streams have produced a value; after that it
        // emits a pair on every change of either stream. The pair's first element is the main
        // chart type and its second is the group. The returned subscription is not kept, so the
        // chain is never disposed here.
        mainChartTypeSource.getMainChartTypeFilterNotSplit()
            .combineLatest(groupSource.getGroup())
            .subscribeOn(Schedulers.computation())
            .doOnNext {
                // The key is written before the lookup and before the emission, so a later
                // `refreshSubChartType` saves under the pairing that is now on screen.
                subChartTag = it.first.tag + it.second.tag

                // A saved user choice takes precedence over the built-in default. If neither
                // exists, null is passed to `SubChartType.getByTag`.
                val value = newsFlashPrefs.subChartMap1[subChartTag]
                    ?: defaultSubChartMap[subChartTag]

                // This emits on every combined change, even when the resulting type is unchanged;
                // `getSubChartType` filters out those repeats.
                processor.onNext(SubChartType.getByTag(value))
            }
            .subscribe()
    }

    /**
     * Persists the user's choice for the current main chart type and group pairing, then pushes it
     * to observers.
     */
    fun refreshSubChartType(subChart: SubChartType) {
        // The stored map is copied, updated and assigned back, so the preference property's setter
        // receives the new map. Editing the returned map in place would not go through that
        // setter.
        newsFlashPrefs.subChartMap1 = newsFlashPrefs.subChartMap1.toMutableMap().apply {
            set(subChartTag, subChart.tag)
        }
        // Emits directly rather than waiting for the combined stream, which does not fire when
        // only the preference changes.
        processor.onNext(subChart)
    }

    /**
     * `onBackpressureLatest` keeps only the newest type when a subscriber falls behind.
     * `distinctUntilChanged` drops equal consecutive values. For example, switching a weekly chart
     * from `GROUP2` to `GROUP4` maps both to `Rsi.Normal.Week`, so subscribers see no new
     * emission.
     */
    fun getSubChartType(): Flowable<SubChartType> {
        return processor
            .onBackpressureLatest()
            .distinctUntilChanged()
    }
}
