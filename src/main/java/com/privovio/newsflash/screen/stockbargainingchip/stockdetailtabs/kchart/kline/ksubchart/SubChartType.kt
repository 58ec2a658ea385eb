/*
 * Defines the closed set of sub-chart kinds that can be drawn under the K-line chart, each a
 * singleton holding a lookup tag, a display name, how many data points to request and a
 * value-formatting method. Families such as Volume, Kd, Macd, Rsi and Bias are nested sealed
 * classes that fix the display name and format method once, while their leaves vary the tag, the
 * data count and the use-case type used to load data. A stored tag string is turned back into an
 * object through getByTag, which falls back to Unknown. A new leaf therefore has to be declared as
 * an object and also added to that lookup list.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import com.privovio.newsflash.module.usecase.kchart.maink.UseCaseKDataType
import com.privovio.newsflash.module.usecase.kchart.subchart.macd.UseCaseMacdType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.DATA_COUNT_720
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.DATA_COUNT_300
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.DATA_COUNT_120

/**
 * Subclasses re-declare tag and dataCount as overrides while passing the same values up, so the
 * overriding getter and the base field hold equal values; keep them equal when editing. The base
 * never reads these properties while it is being constructed. This matters because an overridden
 * val read from a base initializer would see the subclass field before it is set.
 */
sealed class SubChartType(
    open val tag: String,
    open val chartName: String,
    open val dataCount: Int,
    val formatMethod: SubChartFormatMethod,
) {
    companion object {
        /**
         * Builds the candidate list on every call and returns the first leaf whose tag equals the
         * argument, or Unknown when none does. A null tag, an unmatched tag and the empty string
         * all give Unknown, because Unknown itself is not in the list. Example: "weekKd" matches
         * Kd.Normal.Week, while "shortSale" matches nothing, since ShortSale's tag is
         * "shortSaleDifference".
         */
        fun getByTag(tag: String?): SubChartType {
            // Order decides ties: firstOrNull stops at the first match, so if two leaves ever
            // shared a tag, the earlier one would always win. A leaf left out of this list still
            // works in code, but it can never be restored from its tag.
            return listOf(
                Volume.Day.Normal,
                Volume.Day.Original,
                Volume.Other.Week,
                Volume.Other.Month,
                Volume.MinuteK,
                MajorVolume,
                RetailVolume,
                VolumeDiff,
                RichManVolume,
                ForeignInvestorsVolume,
                InvestmentTrustVolume,
                BrokerVolume,
                BrokerHedgingVolume,
                BrokerSelfOwnVolume,
                InstitutionalInvestorsVolume,
                Financing,
                ShortSale,
                DayTradeVolume,
                SecurityLendingSoldBalance,
                EmployeeHoldingRate,
                MajorHoldingRate,
                RetailHoldingRate,
                MysteryBroker,
                Kd.Normal.Day,
                Kd.Normal.Week,
                Kd.Normal.Month,
                Kd.Normal.OriginalDay,
                Kd.Normal.OriginalWeek,
                Kd.Normal.OriginalMonth,
                Kd.MinuteK,
                Macd.Normal.Day,
                Macd.Normal.Week,
                Macd.Normal.Month,
                Macd.Normal.OriginalDay,
                Macd.Normal.OriginalWeek,
                Macd.Normal.OriginalMonth,
                Macd.MinuteK,
                Rsi.Normal.Day,
                Rsi.Normal.Week,
                Rsi.Normal.Month,
                Rsi.MinuteK,
                Bias.Day.Normal,
                Bias.Day.Original,
                Bias.Other.Week,
                Bias.Other.OriginalWeek,
                Bias.Other.Month,
                Bias.Other.OriginalMonth,
                Revenue
            ).firstOrNull { it.tag == tag } ?: Unknown
        }
    }

    /**
     * 未知型別
     */
    object Unknown : SubChartType("", "", 0, SubChartFormatMethod.None)

    /**
     * 成交量
     */
    sealed class Volume(
        override val tag: String,
        override val dataCount: Int
    ) : SubChartType(tag, "成交量", dataCount, SubChartFormatMethod.QuantityType) {
        /**
         * Day volume leaves always use the DATA_COUNT_720 constant and accept only a
         * UseCaseKDataType.Day, so the type checker keeps week or month data kinds out of this
         * branch.
         */
        sealed class Day(
            override val tag: String,
            val kDataType: UseCaseKDataType.Day
        ) : Volume(tag, DATA_COUNT_720) {
            /**
             * Normal and Original differ only in their tag and in the day data kind handed to the
             * use case.
             */
            object Normal : Day("dayVolume", UseCaseKDataType.Day.Normal)
            object Original : Day("originalDayVolume", UseCaseKDataType.Day.Original)
        }

        /**
         * Week and month volume share the DATA_COUNT_120 constant and accept only
         * UseCaseKDataType.Other values.
         */
        sealed class Other(
            override val tag: String,
            val kDataType: UseCaseKDataType.Other
        ) : Volume(tag, DATA_COUNT_120) {
            object Week : Other("weekVolume", UseCaseKDataType.Other.Week)
            object Month : Other("monthVolume", UseCaseKDataType.Other.Month)
        }

        /**
         * Minute volume carries no K data kind, unlike the Day and Other branches, so code that
         * loads data by kDataType has to handle this leaf on a separate path.
         */
        object MinuteK : Volume("minuteKVolume", DATA_COUNT_300)
    }

    /**
     * 主力買賣超
     */
    object MajorVolume : SubChartType(
        "majorVolume",
        "主力買賣超",
        DATA_COUNT_720,
        SubChartFormatMethod.BuyAndSellType
    )

    /**
     * 散戶買賣超
     */
    object RetailVolume : SubChartType(
        "retailVolume",
        "散戶買賣超",
        DATA_COUNT_720,
        SubChartFormatMethod.BuyAndSellType
    )

    /**
     * 買賣家數差
     */
    object VolumeDiff :
        SubChartType(
            "volumeDiff",
            "買賣家數差",
            DATA_COUNT_720,
            SubChartFormatMethod.BuyAndSellType
        )

    /**
     * 中實戶買賣超
     */
    object RichManVolume :
        SubChartType(
            "richManVolume",
            "中實戶買賣超",
            DATA_COUNT_720,
            SubChartFormatMethod.BuyAndSellType
        )

    /**
     * 外資
     */
    object ForeignInvestorsVolume : SubChartType(
        "foreignInvestorsVolume",
        "外資",
        DATA_COUNT_720,
        SubChartFormatMethod.BuyAndSellType
    )

    /**
     * 投信
     */
    object InvestmentTrustVolume : SubChartType(
        "investmentTrustVolume",
        "投信",
        DATA_COUNT_720,
        SubChartFormatMethod.BuyAndSellType
    )

    /**
     * 自營商
     */
    object BrokerVolume : SubChartType(
        "brokerVolume",
        "自營商",
        DATA_COUNT_720,
        SubChartFormatMethod.BuyAndSellType
    )

    /**
     * 自營商(避險)
     */
    object BrokerHedgingVolume : SubChartType(
        "brokerHedgingVolume",
        "自營商(避險)",
        DATA_COUNT_720,
        SubChartFormatMethod.BuyAndSellType
    )

    /**
     * 自營商(自有)
     */
    object BrokerSelfOwnVolume : SubChartType(
        "brokerSelfOwnVolume",
        "自營商(自有)",
        DATA_COUNT_720,
        SubChartFormatMethod.BuyAndSellType
    )

    /**
     * 三大法人
     */
    object InstitutionalInvestorsVolume : SubChartType(
        "institutionalInvestorsVolume",
        "三大法人",
        DATA_COUNT_720,
        SubChartFormatMethod.BuyAndSellType
    )

    /**
     * 融資
     */
    object Financing : SubChartType(
        "financing",
        "融資",
        DATA_COUNT_720,
        SubChartFormatMethod.BuyAndSellType
    )

    /**
     * 融券
     */
    object ShortSale : SubChartType(
        "shortSaleDifference",
        "融券",
        DATA_COUNT_720,
        SubChartFormatMethod.BuyAndSellType
    )

    /**
     * 當沖
     */
    object DayTradeVolume : SubChartType(
        "dayTradeVolume",
        "當沖",
        DATA_COUNT_720,
        SubChartFormatMethod.QuantityType
    )

    /**
     * 借券賣出餘額
     */
    object SecurityLendingSoldBalance : SubChartType(
        "securityLendingSoldBalance",
        "借券賣出餘額",
        DATA_COUNT_720,
        SubChartFormatMethod.QuantityType
    )

    /**
     * 內部人持股比率
     */
    object EmployeeHoldingRate : SubChartType(
        "employeeHoldingRate",
        "內部人持股比率",
        DATA_COUNT_720,
        SubChartFormatMethod.RatioType
    )

    /**
     * 大戶持股比率
     */
    object MajorHoldingRate : SubChartType(
        "majorHoldingRate",
        "大戶持股比率",
        DATA_COUNT_720,
        SubChartFormatMethod.RatioType
    )

    /**
     * 散戶持股比率
     */
    object RetailHoldingRate :
        SubChartType(
            "retailHoldingRate",
            "散戶持股比率",
            DATA_COUNT_720,
            SubChartFormatMethod.RatioType
        )

    /**
     * 秘密券商
     */
    object MysteryBroker :
        SubChartType(
            "mysteryBroker",
            "秘密券商",
            DATA_COUNT_720,
            SubChartFormatMethod.BuyAndSellType
        )

    /**
     * 月營收
     */
    object Revenue :
        SubChartType("revenue", "月營收", DATA_COUNT_120, SubChartFormatMethod.QuantityType)

    /**
     * KD
     */
    sealed class Kd(
        override val tag: String,
        override val dataCount: Int
    ) : SubChartType(tag, "KD", dataCount, SubChartFormatMethod.None) {
        // Each Kd.Normal leaf passes its own data count and takes the broad UseCaseKDataType, so
        // day, week and month variants share one class. Day kinds pair with DATA_COUNT_720, and
        // week or month kinds pair with DATA_COUNT_120.
        sealed class Normal(
            override val tag: String,
            override val dataCount: Int,
            val useCaseType: UseCaseKDataType
        ) : Kd(tag, dataCount) {
            object Day : Normal("dayKd", DATA_COUNT_720, UseCaseKDataType.Day.Normal)
            object Week : Normal("weekKd", DATA_COUNT_120, UseCaseKDataType.Other.Week)
            object Month : Normal("monthKd", DATA_COUNT_120, UseCaseKDataType.Other.Month)

            /**
             * The Original variants pair with the Original data kinds and keep the same counts as
             * their plain counterparts.
             */
            object OriginalDay : Normal(
                "originalDayKd",
                DATA_COUNT_720,
                UseCaseKDataType.Day.Original
            )

            object OriginalWeek : Normal(
                "originalWeekKd",
                DATA_COUNT_120,
                UseCaseKDataType.Other.OriginalWeek
            )

            object OriginalMonth : Normal(
                "originalMonthKd",
                DATA_COUNT_120,
                UseCaseKDataType.Other.OriginalMonth
            )
        }

        // Minute KD has no use-case type and requests DATA_COUNT_300 points. Like every KD leaf,
        // it formats with SubChartFormatMethod.None.
        object MinuteK : Kd("minuteKKd", DATA_COUNT_300)
    }

    /**
     * MACD
     */
    sealed class Macd(
        override val tag: String,
        override val dataCount: Int
    ) : SubChartType(tag, "MACD", dataCount, SubChartFormatMethod.Bias) {
        /**
         * MACD leaves carry a UseCaseMacdType rather than a K data kind, one constant per leaf.
         * The family formats values with SubChartFormatMethod.Bias, the same method the Bias
         * family uses.
         */
        sealed class Normal(
            override val tag: String,
            override val dataCount: Int,
            val macdType: UseCaseMacdType
        ) : Macd(tag, dataCount) {
            object Day : Normal("dayMacd", DATA_COUNT_720, UseCaseMacdType.DAY)
            object Week : Normal("weekMacd", DATA_COUNT_120, UseCaseMacdType.WEEK)
            object Month : Normal("monthMacd", DATA_COUNT_120, UseCaseMacdType.MONTH)

            /**
             * Each original MACD leaf maps to its ORIGINAL_ constant and keeps the count of the
             * plain leaf with the same period.
             */
            object OriginalDay : Normal(
                "originalDayMacd",
                DATA_COUNT_720,
                UseCaseMacdType.ORIGINAL_DAY
            )

            object OriginalWeek : Normal(
                "originalWeekMacd",
                DATA_COUNT_120,
                UseCaseMacdType.ORIGINAL_WEEK
            )

            object OriginalMonth : Normal(
                "originalMonthMacd",
                DATA_COUNT_120,
                UseCaseMacdType.ORIGINAL_MONTH
            )
        }

        /**
         * Minute MACD carries no UseCaseMacdType, so a caller that reads macdType must first match
         * on Normal.
         */
        object MinuteK : Macd("minuteKMacd", DATA_COUNT_300)
    }

    /**
     * RSI
     */
    sealed class Rsi(
        override val tag: String,
        override val dataCount: Int
    ) : SubChartType(tag, "RSI", dataCount, SubChartFormatMethod.None) {
        /**
         * RSI has only Day, Week and Month leaves here, with no Original variants, and passes the
         * broad UseCaseKDataType.
         */
        sealed class Normal(
            override val tag: String,
            override val dataCount: Int,
            val kDataType: UseCaseKDataType
        ) : Rsi(tag, dataCount) {
            object Day : Normal("dayRsi", DATA_COUNT_720, UseCaseKDataType.Day.Normal)
            object Week : Normal("weekRsi", DATA_COUNT_120, UseCaseKDataType.Other.Week)
            object Month :
                Normal("monthRsi", DATA_COUNT_120, UseCaseKDataType.Other.Month)
        }

        /**
         * Minute RSI requests DATA_COUNT_300 points and has no kDataType to read.
         */
        object MinuteK : Rsi("minuteKRsi", DATA_COUNT_300)
    }

    /**
     * 乖離率
     */
    sealed class Bias(
        override val tag: String,
        override val dataCount: Int
    ) : SubChartType(tag, "乖離率", dataCount, SubChartFormatMethod.Bias) {
        /**
         * Bias mirrors the Volume layout: Day leaves fix DATA_COUNT_720 and Other leaves fix
         * DATA_COUNT_120, each typed to the matching narrow data kind. Unlike Volume, it has
         * original week and month leaves and no minute leaf.
         */
        sealed class Day(
            override val tag: String,
            val kDataType: UseCaseKDataType.Day
        ) : Bias(tag, DATA_COUNT_720) {
            object Normal : Day("dayBias", UseCaseKDataType.Day.Normal)
            object Original : Day("originalDayBias", UseCaseKDataType.Day.Original)
        }

        /**
         * Every Other leaf gets its count from this constructor, so a new week or month bias
         * variant needs only a tag and a UseCaseKDataType.Other value.
         */
        sealed class Other(
            override val tag: String,
            val kDataType: UseCaseKDataType.Other
        ) : Bias(tag, DATA_COUNT_120) {
            object Week : Other("weekBias", UseCaseKDataType.Other.Week)
            object Month : Other("monthBias", UseCaseKDataType.Other.Month)
            object OriginalWeek : Other("originalWeekBias", UseCaseKDataType.Other.OriginalWeek)
            object OriginalMonth : Other("originalMonthBias", UseCaseKDataType.Other.OriginalMonth)
        }
    }
}
