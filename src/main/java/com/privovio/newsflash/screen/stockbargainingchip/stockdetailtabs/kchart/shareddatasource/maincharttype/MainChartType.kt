/*
 * Describes each main K-line chart the stock detail screen can show as a singleton: its tag, event
 * name, number of data points and display name. Minute charts take their interval from a tag-keyed
 * map in NewsFlashPrefs, falling back to a built-in default. Each type also maps to its allowed
 * sub-chart list and to flags for day, week, month, minute and restored views. getByTag turns a
 * tag string back into a type.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype

import android.os.Parcelable
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.DATA_COUNT_720
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.DATA_COUNT_300
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.DATA_COUNT_120

/**
 * 主圖的圖表類型
 *
 * @param tag 對應的標籤
 * @param eventName 打 tag 時的事件名稱
 */
sealed class MainChartType(
    open val tag: String,
    open val eventName: String = "",
    open val dataCount: Int
) : Parcelable {

    /**
     * Fallback returned by getByTag for unmatched tags; it has no sub-charts and a chart name of
     * "".
     */
    @Parcelize
    object Unknown : MainChartType(tag = "", dataCount = 0)

    /**
     * Intraday split price-volume chart loading DATA_COUNT_120 points; it falls to the else branch
     * of subChartTypes, so it gets no sub-charts.
     */
    @Parcelize
    object Split : MainChartType(tag = "splitDay", eventName = "日分價量", dataCount = DATA_COUNT_120) {
        /**
         * Returns the same text as eventName, giving the Split branch of getChartName a name
         * without a settings lookup.
         */
        val chartName: String
            get() = "日分價量"
    }

    /**
     * 分K，週期可由設定覆寫，未設定時使用 [defaultInterval]
     */
    sealed class MinuteK(
        override val tag: String,
        open val defaultInterval: Int
    ) : MainChartType(
        tag = tag,
        eventName = "分K",
        dataCount = DATA_COUNT_300
    ) {
        companion object {

            /**
             * 允許的最低分數
             */
            const val minInterval = 1
        }

        /**
         * Each minute object pairs a fixed tag, minuteK0 to minuteK3, with its default interval of
         * 1, 5, 15 or 60 minutes.
         */
        @Parcelize
        object First : MinuteK("minuteK0", 1)

        @Parcelize
        object Second : MinuteK("minuteK1", 5)

        @Parcelize
        object Third : MinuteK("minuteK2", 15)

        @Parcelize
        object Fourth : MinuteK("minuteK3", 60)

        /**
         * Looks up the interval stored under this object's tag. If the tag is not in the map, it
         * returns defaultInterval. For example, Second with {"minuteK1" to 10} gives 10, and with
         * an empty map it gives 5.
         */
        fun getInterval(intervalMap: Map<String, Int>): Int {
            return intervalMap[tag] ?: defaultInterval
        }

        fun getChartName(intervalMap: Map<String, Int>): String {
            // Builds the label from the resolved interval plus 分, for example "15分" for Third when
            // no value is stored.
            return "${getInterval(intervalMap)}分"
        }
    }

    /**
     * Day, week and month charts, whose display name is fixed at construction and does not depend
     * on settings.
     */
    sealed class Normal(
        override val tag: String,
        override val eventName: String,
        override val dataCount: Int,
        open val chartName: String
    ) : MainChartType(tag, eventName, dataCount) {

        /**
         * Daily charts load DATA_COUNT_720 points, which is more history than the 120 used by week
         * and month.
         */
        sealed class Day(
            override val tag: String,
            override val eventName: String,
            override val chartName: String
        ) : Normal(tag, eventName, dataCount = DATA_COUNT_720, chartName = chartName) {

            /**
             * 一般的日線
             */
            @Parcelize
            object UnOriginal : Day("day", eventName = "日線", chartName = "日")

            /**
             * 還原日線
             */
            @Parcelize
            object Original : Day("originalDay", eventName = "還原日線", chartName = "還原日")
        }

        /**
         * Week and month pass DATA_COUNT_120 positionally rather than by name, but it still lands
         * in Normal's dataCount slot.
         */
        sealed class Week(
            override val tag: String,
            override val eventName: String,
            override val chartName: String
        ) : Normal(tag, eventName, DATA_COUNT_120, chartName) {
            @Parcelize
            object UnOriginal : Week("week", eventName = "週線", chartName = "週")

            @Parcelize
            object Original : Week("originalWeek", eventName = "還原週線", chartName = "還原週")
        }

        sealed class Month(
            override val tag: String,
            override val eventName: String,
            override val chartName: String
        ) : Normal(tag, eventName, DATA_COUNT_120, chartName) {
            @Parcelize
            object UnOriginal : Month("month", eventName = "月線", chartName = "月")

            /**
             * 還原月線
             */
            @Parcelize
            object Original : Month(tag = "originalMonth", eventName = "還原月線", chartName = "還原月")
        }
    }

    /**
     * 興櫃類別
     */
    sealed class Emerging(
        override val tag: String,
        override val eventName: String,
        override val dataCount: Int,
        open val chartName: String
    ) : MainChartType(tag, eventName, dataCount) {

        /**
         * This Day extends Normal, not Emerging. Its one object therefore matches the Normal
         * branch of getChartName, and isDay is false for it.
         */
        sealed class Day(
            override val tag: String,
            override val eventName: String,
            override val chartName: String
        ) : Normal(tag, eventName, dataCount = DATA_COUNT_720, chartName = chartName) {

            /**
             * 一般的日線
             */
            @Parcelize
            object UnOriginal : Day("day", eventName = "興櫃日線", chartName = "日線")

        }
    }

    /**
     * Picks the sub-charts offered under this main chart by matching the exact singleton. Restored
     * variants swap in their own Volume, KD, MACD and Bias entries but reuse the unrestored RSI
     * entries. Only the unrestored month adds Revenue.
     */
    @IgnoredOnParcel
    val subChartTypes: List<SubChartType>
        get() = when (this) {
            //平常日線
            Normal.Day.UnOriginal -> listOf(
                SubChartType.Volume.Day.Normal,
                SubChartType.RichManVolume,
                SubChartType.ForeignInvestorsVolume,
                SubChartType.InvestmentTrustVolume,
                SubChartType.BrokerVolume,
                SubChartType.BrokerHedgingVolume,
                SubChartType.BrokerSelfOwnVolume,
                SubChartType.InstitutionalInvestorsVolume,
                SubChartType.Financing,
                SubChartType.ShortSale,
                SubChartType.DayTradeVolume,
                SubChartType.SecurityLendingSoldBalance,
                SubChartType.EmployeeHoldingRate,
                SubChartType.MajorHoldingRate,
                SubChartType.RetailHoldingRate,
                SubChartType.Kd.Normal.Day,
                SubChartType.Macd.Normal.Day,
                SubChartType.Rsi.Normal.Day,
                SubChartType.Bias.Day.Normal
            )

            //平常周線
            Normal.Week.UnOriginal -> listOf(
                SubChartType.Volume.Other.Week,
                SubChartType.Kd.Normal.Week,
                SubChartType.Macd.Normal.Week,
                SubChartType.Rsi.Normal.Week,
                SubChartType.Bias.Other.Week
            )

            //平常月線
            Normal.Month.UnOriginal -> listOf(
                SubChartType.Volume.Other.Month,
                SubChartType.Kd.Normal.Month,
                SubChartType.Macd.Normal.Month,
                SubChartType.Rsi.Normal.Month,
                SubChartType.Bias.Other.Month,
                SubChartType.Revenue
            )

            is MinuteK -> listOf(
                SubChartType.Volume.MinuteK,
                SubChartType.Kd.MinuteK,
                SubChartType.Macd.MinuteK,
                SubChartType.Rsi.MinuteK
            )

            //還原日線
            Normal.Day.Original -> listOf(
                SubChartType.Volume.Day.Original,
                SubChartType.RichManVolume,
                SubChartType.ForeignInvestorsVolume,
                SubChartType.InvestmentTrustVolume,
                SubChartType.BrokerVolume,
                SubChartType.BrokerHedgingVolume,
                SubChartType.BrokerSelfOwnVolume,
                SubChartType.InstitutionalInvestorsVolume,
                SubChartType.Financing,
                SubChartType.ShortSale,
                SubChartType.DayTradeVolume,
                SubChartType.SecurityLendingSoldBalance,
                SubChartType.EmployeeHoldingRate,
                SubChartType.MajorHoldingRate,
                SubChartType.RetailHoldingRate,
                SubChartType.Kd.Normal.OriginalDay,
                SubChartType.Macd.Normal.OriginalDay,
                SubChartType.Rsi.Normal.Day,
                SubChartType.Bias.Day.Original
            )

            //還原周線
            Normal.Week.Original -> listOf(
                SubChartType.Volume.Other.Week,
                SubChartType.Kd.Normal.OriginalWeek,
                SubChartType.Macd.Normal.OriginalWeek,
                SubChartType.Rsi.Normal.Week,
                SubChartType.Bias.Other.OriginalWeek
            )

            //還原月線
            Normal.Month.Original -> listOf(
                SubChartType.Volume.Other.Month,
                SubChartType.Kd.Normal.OriginalMonth,
                SubChartType.Macd.Normal.OriginalMonth,
                SubChartType.Rsi.Normal.Month,
                SubChartType.Bias.Other.OriginalMonth
            )

            // Emerging daily offers only volume, KD and RSI, with none of the chip or holding
            // sub-charts of the regular daily list.
            Emerging.Day.UnOriginal -> {
                listOf(
                    SubChartType.Volume.Day.Normal,
                    SubChartType.Kd.Normal.Day,
                    SubChartType.Rsi.Normal.Day
                )
            }

            else -> emptyList()
        }

    /**
     * Relies on the Normal.Day hierarchy, so it is true for both the restored and unrestored daily
     * charts but false for the Emerging daily object.
     */
    @IgnoredOnParcel
    val isDay: Boolean
        get() = this is Normal.Day

    @IgnoredOnParcel
    val isWeek: Boolean
        get() = this is Normal.Week

    @IgnoredOnParcel
    val isMonth: Boolean
        get() = this is Normal.Month

    @IgnoredOnParcel
    val isMinuteK: Boolean
        get() = this is MinuteK

    /**
     * True for the three restored day, week and month objects and false for every other type,
     * including all minute charts.
     */
    val isOriginal: Boolean
        get() = this is Normal.Day.Original
            || this is Normal.Week.Original
            || this is Normal.Month.Original

    /**
     * Resolves the label shown for this chart. Only minute charts read settings; every other type
     * returns a fixed string.
     */
    fun getChartName(
        sharedPreferences: NewsFlashPrefs
    ): String {
        // The when is exhaustive over the sealed hierarchy, so it needs no else branch, and adding
        // a new direct subtype makes it fail to compile until a branch is added.
        return when (this) {
            is Unknown -> {
                ""
            }
            is Split -> {
                // Smart-cast to Split exposes its chartName getter, which is not declared on the
                // base class.
                chartName
            }
            is Normal -> {
                // Emerging.Day.UnOriginal is also a Normal, so it returns here with "日線".
                chartName
            }
            is MinuteK -> {
                // Calls MinuteK's map overload with the stored interval map, so a user-set
                // interval replaces the default in the label.
                getChartName(
                    sharedPreferences.minuteKIntervalMap
                )
            }
            is Emerging -> {
                this.chartName
            }
        }
    }

    /**
     * getByTag performs a linear scan each call, which is fine for eleven candidates.
     */
    companion object {

        /**
         * @return 找不到返回 [Unknown]
         */
        fun getByTag(
            tag: String
        ): MainChartType {
            // The candidate list holds Split, the six Normal day, week and month objects and the
            // four minute objects. Emerging and Unknown are not included, so "day" always resolves
            // to Normal.Day.UnOriginal.
            return listOf(
                Split,
                Normal.Day.UnOriginal,
                Normal.Week.UnOriginal,
                Normal.Month.UnOriginal,
                Normal.Day.Original,
                Normal.Week.Original,
                Normal.Month.Original,
                MinuteK.First,
                MinuteK.Second,
                MinuteK.Third,
                MinuteK.Fourth
            ).firstOrNull {
                // Requires an exact, case-sensitive match; "Day" or an empty tag yields Unknown.
                it.tag == tag
            } ?: Unknown
        }
    }

    fun logEvent() {}
}
