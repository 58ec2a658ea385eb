/*
 * Keeps the selected sub-chart type for whichever main chart type and group are current, and
 * publishes it as a stream. The main-type and group streams are combined, and each pair is joined
 * into one string key. The key picks the user's saved choice from the subChartMap0 preference, or
 * a built-in default if none is saved. When a new choice arrives through refreshSubChartType, it
 * is stored under the current key and emitted at once. getSubChartType exposes the latest value
 * and drops consecutive repeats.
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
 * The constructor sets up a subscription that keeps the key and the emitted type in step with its
 * two sources for the life of the object.
 */
class SubChartType0Source(
    private val newsFlashPrefs: NewsFlashPrefs,
    mainChartTypeSource: MainChartTypeSource,
    groupSource: GroupSource
) {

    /**
     * Key for the current pair, formed as the main type's tag followed by the group's tag. It is
     * written only in the init pipeline and read by the seed, the lookups and refreshSubChartType,
     * so a choice is always saved under the most recently combined pair.
     */
    private var subChartTag: String = ""

    /**
     * Fallback used when the preference map has no entry for a key: six groups for each of the six
     * Normal day/week/month, original/unoriginal combinations and for four MinuteK types, 60 keys
     * in all. For example, Normal.Week.UnOriginal with GROUP3 falls back to Kd.Normal.Week. For
     * every MinuteK type, GROUP1 gets Macd.MinuteK and every other group gets Volume.MinuteK.
     */
    private val defaultSubChartMap: Map<String, String> by lazy {
        mapOf(
            // 普通K線 日線 未還原
            MainChartType.Normal.Day.UnOriginal.tag + Group.GROUP0.tag to SubChartType.Volume.Day.Normal.tag,
            MainChartType.Normal.Day.UnOriginal.tag + Group.GROUP1.tag to SubChartType.MajorVolume.tag,
            MainChartType.Normal.Day.UnOriginal.tag + Group.GROUP2.tag to SubChartType.ForeignInvestorsVolume.tag,
            MainChartType.Normal.Day.UnOriginal.tag + Group.GROUP3.tag to SubChartType.MajorHoldingRate.tag,
            MainChartType.Normal.Day.UnOriginal.tag + Group.GROUP4.tag to SubChartType.Financing.tag,
            MainChartType.Normal.Day.UnOriginal.tag + Group.GROUP5.tag to SubChartType.Kd.Normal.Day.tag,

            // 普通K線 週線 未還原
            MainChartType.Normal.Week.UnOriginal.tag + Group.GROUP0.tag to SubChartType.Volume.Other.Week.tag,
            MainChartType.Normal.Week.UnOriginal.tag + Group.GROUP1.tag to SubChartType.Volume.Other.Week.tag,
            MainChartType.Normal.Week.UnOriginal.tag + Group.GROUP2.tag to SubChartType.Volume.Other.Week.tag,
            MainChartType.Normal.Week.UnOriginal.tag + Group.GROUP3.tag to SubChartType.Kd.Normal.Week.tag,
            MainChartType.Normal.Week.UnOriginal.tag + Group.GROUP4.tag to SubChartType.Kd.Normal.Week.tag,
            MainChartType.Normal.Week.UnOriginal.tag + Group.GROUP5.tag to SubChartType.Macd.Normal.Week.tag,

            // 普通K線 月線 未還原
            MainChartType.Normal.Month.UnOriginal.tag + Group.GROUP0.tag to SubChartType.Volume.Other.Month.tag,
            MainChartType.Normal.Month.UnOriginal.tag + Group.GROUP1.tag to SubChartType.Volume.Other.Month.tag,
            MainChartType.Normal.Month.UnOriginal.tag + Group.GROUP2.tag to SubChartType.Volume.Other.Month.tag,
            MainChartType.Normal.Month.UnOriginal.tag + Group.GROUP3.tag to SubChartType.Kd.Normal.Month.tag,
            MainChartType.Normal.Month.UnOriginal.tag + Group.GROUP4.tag to SubChartType.Kd.Normal.Month.tag,
            MainChartType.Normal.Month.UnOriginal.tag + Group.GROUP5.tag to SubChartType.Macd.Normal.Month.tag,

            // 普通K線 日線 已還原
            MainChartType.Normal.Day.Original.tag + Group.GROUP0.tag to SubChartType.Volume.Day.Original.tag,
            MainChartType.Normal.Day.Original.tag + Group.GROUP1.tag to SubChartType.MajorVolume.tag,
            MainChartType.Normal.Day.Original.tag + Group.GROUP2.tag to SubChartType.ForeignInvestorsVolume.tag,
            MainChartType.Normal.Day.Original.tag + Group.GROUP3.tag to SubChartType.MajorHoldingRate.tag,
            MainChartType.Normal.Day.Original.tag + Group.GROUP4.tag to SubChartType.Financing.tag,
            MainChartType.Normal.Day.Original.tag + Group.GROUP5.tag to SubChartType.Kd.Normal.OriginalDay.tag,

            // 普通K線 週線 已還原
            MainChartType.Normal.Week.Original.tag + Group.GROUP0.tag to SubChartType.Volume.Other.Week.tag,
            MainChartType.Normal.Week.Original.tag + Group.GROUP1.tag to SubChartType.Volume.Other.Week.tag,
            MainChartType.Normal.Week.Original.tag + Group.GROUP2.tag to SubChartType.Volume.Other.Week.tag,
            MainChartType.Normal.Week.Original.tag + Group.GROUP3.tag to SubChartType.Kd.Normal.OriginalWeek.tag,
            MainChartType.Normal.Week.Original.tag + Group.GROUP4.tag to SubChartType.Kd.Normal.OriginalWeek.tag,
            MainChartType.Normal.Week.Original.tag + Group.GROUP5.tag to SubChartType.Macd.Normal.OriginalWeek.tag,

            // 普通K線 月線 已還原
            MainChartType.Normal.Month.Original.tag + Group.GROUP0.tag to SubChartType.Volume.Other.Month.tag,
            MainChartType.Normal.Month.Original.tag + Group.GROUP1.tag to SubChartType.Volume.Other.Month.tag,
            MainChartType.Normal.Month.Original.tag + Group.GROUP2.tag to SubChartType.Volume.Other.Month.tag,
            MainChartType.Normal.Month.Original.tag + Group.GROUP3.tag to SubChartType.Kd.Normal.OriginalMonth.tag,
            MainChartType.Normal.Month.Original.tag + Group.GROUP4.tag to SubChartType.Kd.Normal.OriginalMonth.tag,
            MainChartType.Normal.Month.Original.tag + Group.GROUP5.tag to SubChartType.Macd.Normal.OriginalMonth.tag,

            MainChartType.MinuteK.First.tag + Group.GROUP0.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.First.tag + Group.GROUP1.tag to SubChartType.Macd.MinuteK.tag,
            MainChartType.MinuteK.First.tag + Group.GROUP2.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.First.tag + Group.GROUP3.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.First.tag + Group.GROUP4.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.First.tag + Group.GROUP5.tag to SubChartType.Volume.MinuteK.tag,

            MainChartType.MinuteK.Second.tag + Group.GROUP0.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.Second.tag + Group.GROUP1.tag to SubChartType.Macd.MinuteK.tag,
            MainChartType.MinuteK.Second.tag + Group.GROUP2.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.Second.tag + Group.GROUP3.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.Second.tag + Group.GROUP4.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.Second.tag + Group.GROUP5.tag to SubChartType.Volume.MinuteK.tag,

            MainChartType.MinuteK.Third.tag + Group.GROUP0.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.Third.tag + Group.GROUP1.tag to SubChartType.Macd.MinuteK.tag,
            MainChartType.MinuteK.Third.tag + Group.GROUP2.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.Third.tag + Group.GROUP3.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.Third.tag + Group.GROUP4.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.Third.tag + Group.GROUP5.tag to SubChartType.Volume.MinuteK.tag,

            MainChartType.MinuteK.Fourth.tag + Group.GROUP0.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.Fourth.tag + Group.GROUP1.tag to SubChartType.Macd.MinuteK.tag,
            MainChartType.MinuteK.Fourth.tag + Group.GROUP2.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.Fourth.tag + Group.GROUP3.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.Fourth.tag + Group.GROUP4.tag to SubChartType.Volume.MinuteK.tag,
            MainChartType.MinuteK.Fourth.tag + Group.GROUP5.tag to SubChartType.Volume.MinuteK.tag,
        )
    }

    /**
     * Holds the latest type and replays it to each new subscriber. Because it is lazy, the seed is
     * read with whatever subChartTag holds at first access. If the init pipeline touches it first,
     * the key is already set; if getSubChartType or refreshSubChartType touches it first, the key
     * is still the initial one.
     */
    private val processor: BehaviorProcessor<SubChartType> by lazy {
        // Unlike the init pipeline, the seed reads only the preference map and does not fall back
        // to defaultSubChartMap.
        BehaviorProcessor.createDefault(SubChartType.getByTag(newsFlashPrefs.subChartMap0[subChartTag]))
    }

    init {
        // combineLatest emits only after both sources have produced a value, then again whenever
        // either one changes, pairing the new value with the other's latest.
        mainChartTypeSource.getMainChartTypeFilterNotSplit().combineLatest(groupSource.getGroup())
            .subscribeOn(Schedulers.computation())
            .doOnNext {
                val type = it.first
                val group = it.second
                // The key must be updated before the lookup below and before any later
                // refreshSubChartType call, so that both use the same pair.
                subChartTag = type.tag + group.tag
                // A saved preference wins over the default. For example, with Normal.Day.Original
                // and GROUP5 and nothing saved, the lookup yields Kd.Normal.OriginalDay.
                processor.onNext(SubChartType.getByTag(newsFlashPrefs.subChartMap0[subChartTag]?:defaultSubChartMap[subChartTag]))
            }
            .subscribe()
    }

    /**
     * Records the user's choice for the current key only, so choices for other main-type and group
     * pairs stay as they were.
     */
    fun refreshSubChartType(subChartType: SubChartType) {
        // The map is copied, edited and assigned back in whole, so the preference setter receives
        // a new map rather than a mutated one.
        val subChartMap = newsFlashPrefs.subChartMap0.toMutableMap()
        subChartMap[subChartTag] = subChartType.tag
        newsFlashPrefs.subChartMap0 = subChartMap
        // The choice is persisted before it is emitted, so a later key change that lands on this
        // same pair will read it back from the preference.
        processor.onNext(subChartType)
    }

    /**
     * onBackpressureLatest keeps only the newest type for a slow consumer. distinctUntilChanged
     * drops repeats: switching Normal.Week.UnOriginal from GROUP0 to GROUP1 with no saved choices
     * yields Volume.Other.Week both times, so nothing new is emitted.
     */
    fun getSubChartType(): Flowable<SubChartType> = processor.onBackpressureLatest().distinctUntilChanged()
}
