/*
 * Models each step of a ranking query (minute, column, value and null filters, orderings,
 * take/skip counts) as a subclass holding a type tag and a map of named string parameters. Every
 * subclass passes its pairs through the secondary vararg constructor, which copies them into the
 * map in argument order. convertTopProcessingSteps then writes that map as a JSON object string by
 * hand. Depending on the subclass, each value goes either into a one-element string array or out
 * as a bare number, and the text is returned with the tag as a ProcessingStep. The nested
 * OperatingIncomeData enum pairs readable field names with column key strings.
 */
package com.privovio.newsflash.module.usecase.revenueranking

import com.privovio.domain_additionalinformation.data.ProcessingStep

/**
 *  Top 內的類型
 */
sealed class ProcessType(val type: String,
    private val params: MutableMap<String, String>) {

    /**
     * The minute count is stored as text but written unquoted, so MinutesFilter(5) produces
     * {"Minutes":5}.
     */
    class MinutesFilter(min: Int) : ProcessType("MinutesFilter",
        Pair("Minutes", min.toString()))

    /**
     * Each Order carries one TargetPropertyNamePath pair, giving for example
     * {"TargetPropertyNamePath":["MonthYOY"]}. The four variants differ only in the type tag.
     */
    sealed class Order(type: String, vararg parameters: Pair<String, String>)
        : ProcessType(type, parameters = *parameters) {

        class DescOrder(parameter: String)
            : Order("DescOrder",
            Pair("TargetPropertyNamePath", parameter))

        class AscOrder(parameter: String)
            : Order("AscOrder",
            Pair("TargetPropertyNamePath", parameter))

        class ThenDescOrder(parameter: String)
            : Order("ThenDescOrder",
            Pair("TargetPropertyNamePath", parameter))

        class ThenAscOrder(parameter: String)
            : Order("ThenAscOrder", Pair("TargetPropertyNamePath", parameter))
    }

    /**
     * Each Compare carries two column names, and both are written as one-element string arrays,
     * target first: {"TargetPropertyNamePath":["a"],"ComparePropertyNamePath":["b"]}.
     */
    sealed class Compare(type: String, vararg parameters: Pair<String, String>)
        : ProcessType(type, parameters = *parameters) {

        class LessThanColumnsFilter(target: String, compare: String)
            : Compare("LessThanColumnsFilter",
                Pair("TargetPropertyNamePath", target),
                Pair("ComparePropertyNamePath", compare)
            )

        class MoreThanColumnsFilter(target: String, compare: String)
            : Compare("MoreThanColumnsFilter",
            Pair("TargetPropertyNamePath", target),
            Pair("ComparePropertyNamePath", compare)
        )

        class EqualColumnsFilter(target: String, compare: String)
            : Compare("EqualColumnsFilter",
            Pair("TargetPropertyNamePath", target),
            Pair("ComparePropertyNamePath", compare)
        )

        class NotEqualColumnsFilter(target: String, compare: String)
            : Compare("NotEqualColumnsFilter",
            Pair("TargetPropertyNamePath", target),
            Pair("ComparePropertyNamePath", compare)
        )

        class GreaterThanAndEqualColumnsFilter(target: String, compare: String)
            : Compare("GreaterThanAndEqualColumnsFilter",
            Pair("TargetPropertyNamePath", target),
            Pair("ComparePropertyNamePath", compare)
        )

        class LessThanAndEqualColumnsFilter(target: String, compare: String)
            : Compare("LessThanAndEqualColumnsFilter",
            Pair("TargetPropertyNamePath", target),
            Pair("ComparePropertyNamePath", compare)
        )
    }

    /**
     * The count is written unquoted, so TakeCount(20) produces {"Count":20}.
     */
    sealed class Count(type: String, vararg parameters: Pair<String, String>)
        : ProcessType(type, parameters = *parameters) {

        class TakeCount(count: Int)
            : Count("TakeCount", Pair("Count", count.toString()))

        class SkipCount(count: Int)
            : Count("SkipCount", Pair("Count", count.toString()))
    }

    /**
     * The constructor argument named type becomes the TargetPropertyNamePath value. The step's own
     * tag is always "DbNullFilter".
     */
    class DbNullFilter(type: String)
        : ProcessType("DbNullFilter", Pair("TargetPropertyNamePath", type))

    /**
     * The compared value is an Int, so it is written as a bare number: LessThanValueFilter("x", 3)
     * produces {"TargetPropertyNamePath":["x"],"Value":3}.
     */
    sealed class CompareValue(type: String, vararg parameters: Pair<String, String>)
        : ProcessType(type, parameters = *parameters) {

        class LessThanValueFilter(target: String, value: Int)
            : CompareValue("LessThanValueFilter",
            Pair("TargetPropertyNamePath", target),
            Pair("Value", value.toString())
        )

        class MoreThanValueFilter(target: String, value: Int)
            : CompareValue("MoreThanValueFilter",
            Pair("TargetPropertyNamePath", target),
            Pair("Value", value.toString())
        )

        class EqualValueFilter(target: String, value: Int)
            : CompareValue("EqualValueFilter",
            Pair("TargetPropertyNamePath", target),
            Pair("Value", value.toString())
        )

        class NotEqualValueFilter(target: String, value: Int)
            : CompareValue("NotEqualValueFilter",
            Pair("TargetPropertyNamePath", target),
            Pair("Value", value.toString())
        )

        class GreaterThanAndEqualValueFilter(target: String, value: Int)
            : CompareValue("GreaterThanAndEqualValueFilter",
            Pair("TargetPropertyNamePath", target),
            Pair("Value", value.toString())
        )

        class LessThanAndEqualValueFilter(target: String, value: Int)
            : CompareValue("LessThanAndEqualValueFilter",
            Pair("TargetPropertyNamePath", target),
            Pair("Value", value.toString())
        )
    }

    /**
     * mutableMapOf keeps insertion order, and the Compare output depends on that to put the target
     * before the compare column. If a key is repeated, only its last value is kept.
     */
    constructor(type: String, vararg parameters: Pair<String, String>) : this(
        type,
        mutableMapOf(*parameters)
    )

    /**
     * Builds the parameter JSON by string concatenation between the opening and closing braces.
     * The when picks the format from the subclass.
     */
    fun convertTopProcessingSteps(): ProcessingStep {
        val stringBuilder = StringBuilder()
            .append("{")
        when (this) {
            is Order -> {
                // Every Order subclass supplies exactly one pair, so this loop writes a single
                // member and needs no separator.
                params.forEach { (key, value) ->
                    stringBuilder.append("\"${key}\":[\"${value}\"]")
                }
            }
            is Count -> {
                // The loop runs once per entry but always writes the first key and value. With the
                // single Count pair each subclass supplies, the output is one member.
                params.forEach { _ ->
                    stringBuilder.append("\"${params.keys.first()}\":${params.values.first()}")
                }
            }
            is Compare -> {
                // A comma goes before every entry after the first, so two pairs give
                // "a":["x"],"b":["y"].
                params.entries.forEachIndexed { index, (key, value) ->
                    if (index > 0) stringBuilder.append(",")
                    stringBuilder.append("\"${key}\":[\"${value}\"]")
                }
            }
            is CompareValue -> {
                // Both keys are looked up by name. A missing key would print as the text null,
                // because toString is called on the nullable lookup.
                stringBuilder.append("\"TargetPropertyNamePath\":[\"${params["TargetPropertyNamePath"].toString()}\"]")
                stringBuilder.append(",\"Value\":${params["Value"].toString()}")
            }
            is DbNullFilter -> {
                params.forEach { (key, value) ->
                    stringBuilder.append("\"${key}\":[\"${value}\"]")
                }
            }
            is MinutesFilter -> {
                // This works like the Count branch: with the single Minutes pair, the loop writes
                // one member.
                params.forEach {
                    stringBuilder.append("\"${params.keys.first()}\":${params.values.first()}")
                }
            }
            else -> {
                stringBuilder.append("")
            }
        }
        // The object is closed after the branch, so every branch's members end up between one pair
        // of braces.
        stringBuilder.append("}")

        // The subclass's tag becomes the step type, and the built text becomes paramsJson.
        return ProcessingStep(
            type = type,
            paramsJson = stringBuilder.toString()
        )
    }

    /**
     *  營業利益的資料對照表
     */
    enum class OperatingIncomeData(val keyName: String) {
        /**
         * keyName holds the column key string for each entry, and the enum name gives a readable
         * alias for it.
         */
        StockId("CommKey"),
        StockName("CommName"),
        //營收創新高
        RevenueHitsRecordHigh("InnovativeHigh"),
        // N 月新高
        HighestRevenueInMonth("N_MonthHigh"),
        // 當月營收年增率 %
        MonthlyRevenueYoy("MonthYOY"),
        // 累計年增率 %
        AccumulatedYoy("TotalYOY"),
        // 最近12個月營收年增率 %
        YearlyRevenueYoy("Month_12YOY"),
        // 最近三個月營收年增率 %
        SeasonallyRevenueYoy("Month_3YOY"),
        /**
         *  當月營收月增率 %
         */
        MonthlyRevenueMoM("MOMChange"),
        /**
         *  當月營收(千元)
         */
        MonthlyRevenue("MonthIncome"),
        // 累計營收（千元）
        AccumulatedRevenue("TotalIncome"),
        // 最近12個月營收（千元）
        YearlyRevenue("Month_12Income"),
        // 最近三個月營收（千元）
        SeasonallyRevenue("Month_3Income"),
        // 當月營收成長力指數
        MonthlyRevenueGrowing("IncomeGrowthIndex"),
        // 當月營收年成長力指數
        MonthlyRevenueGrowingYoy("YOYGrowthIndex"),
        // 累計營收年成長力指數
        AccumulatedMonthlyRevenueGrowingYoy("TotalYOYGrowthIndex"),
        /**
         *  產業別
         */
        Industry("Industry"),
        // 前一年單月營收
        LastYearMonthMergeIncome("LastYearMonthMergeIncome"),
        // 前一年累計營收
        LastYearTotalMergeIncome("LastYearTotalMergeIncome")
    }
}
