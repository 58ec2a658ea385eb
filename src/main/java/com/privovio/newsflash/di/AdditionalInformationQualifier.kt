/*
 * Holds Koin qualifiers that tell apart several bindings of the same type, one per kind of
 * additional market information. Each value wraps its string through named, so a module that
 * declares a binding and the code that injects it must use the same qualifier to meet. Nested
 * objects only group related qualifiers; each string already carries its own prefix, such as usa_
 * or international_index_, and no two values here share a string.
 */
package com.privovio.newsflash.di

import org.koin.core.qualifier.named

/**
 * A Kotlin object is created on first access, and each nested object separately, so reading
 * Usa.sparkLine builds the Usa qualifiers without touching Index or FitScore. Qualifiers made from
 * equal strings compare equal in Koin, so a new entry needs a string not used here, or it will
 * clash with the existing binding of that type. named accepts any string; only the match between
 * declaration and lookup matters, and renaming a string changes no behaviour as long as both sides
 * use the same qualifier.
 */
object AdditionalInformationQualifier {
    /**
     * 市場跳動
     */
    val marketTick = named("market_tick")

    /**
     * 焦點產業
     */
    val focusIndustry = named("focus_industry")

    /**
     * VK 陣容
     */
    val valueKConstitution = named("value_k_constitution")

    /**
     * VK 排雷
     */
    val valueKMineSweep = named("value_k_mine_sweep")

    /**
     * 配息作為
     */
    object TimeEvent {
        /**
         * 內部人配息作為
         */
        val internal = named("internal_time_event")

        /**
         * 個股配息作為
         */
        val stock = named("stock_time_event")
    }

    /**
     * 美股
     */
    object Usa {
        /**
         * 計算
         */
        val stockCalculation = named("usa_stock_calculation")

        /**
         * 商品
         */
        val stockCommodity = named("usa_stock_commodity")
        /**
         * Spark Line
         */
        val sparkLine = named("usa_spark_line")

        /**
         * 蠟燭
         */
        val stockCandlestick = named("usa_stock_candlestick")

        /**
         * 校正日K
         */
        val stockCorrectionDayK = named("usa_stock_correction_day_k")
    }

    /**
     * 國內大盤走勢
     */
    object Index {
        /**
         * 計算
         */
        val calculation = named("index_calculation")

        /**
         * 商品
         */
        val commodity = named("index_commodity")

        /**
         * 蠟燭
         */
        val candlestick = named("index_candlestick")
    }

    /**
     * 指數彙整
     */
    object IndexCompilation {
        /**
         * 指數彙整計算
         */
        val calculation = named("index_compilation_calculation")

        /**
         * 指數彙整商品
         */
        val commodity = named("index_compilation_commodity")

        /**
         * 指數彙整蠟燭
         */
        val candlestick = named("index_compilation_candlestick")
    }

    /**
     * 國際大盤走勢
     */
    object International{
        /**
         * 期貨
         */
        object Futures{
            /**
             * 計算
             */
            val calculation = named("international_futures_calculation")
            /**
             * 商品
             */
            val commodity = named("international_futures_commodity")
            /**
             * 結算價
             */
            val settlementPrice = named("international_futures_settlement_price")
            /**
             * 蠟燭
             */
            val candlestick = named("international_futures_candlestick")
            /**
             * 校正日K
             */
            val correctionDayK = named("international_futures_correction_day_k")
        }

        /**
         * 指數
         */
        object Index{
            /**
             * 計算
             */
            val calculation = named("international_index_calculation")

            /**
             * 商品
             */
            val commodity = named("international_index_commodity")

            /**
             * 結算價
             */
            val settlementPrice = named("international_index_settlement_price")

            /**
             * 蠟燭
             */
            val candlestick = named("international_index_candlestick")

            /**
             * 校正日K
             */
            val correctionDayK = named("international_index_correction_day_k")

            /**
             * 訊號
             */
            val signal = named("international_index_signal")
        }
    }

    /**
     * 匹配度
     */
    object FitScore{
        /**
         * 長期
         */
        val longTerm = named("fit_score_long_term")

        /**
         * 中長期
         */
        val midLongTerm = named("fit_score_mid_long_term")

        /**
         * 短線
         */
        val shortTerm = named("fit_score_short_term")
    }
}
