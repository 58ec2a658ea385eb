/*
 * Defines the rows of the basic-information list: each constant carries a display title, whether
 * it shows a navigation arrow, and its own getValue that reads one BasicInformation field and
 * turns it into text. Empty strings and NaN numbers are both shown as a dash, so a missing value
 * looks the same whatever its type. values() returns the constants in declaration order.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.basicinformation

import com.privovio.newsflash.module.usecase.basicinformation.BasicInformation
import com.privovio.newsflash.module.usecase.basicinformation.MaArrangement

/**
 * isClickable defaults to false; only Industry and IndustryDivision pass true, and
 * PropertyViewHolder uses it only to show the arrow.
 */
enum class PropertyType(val title: String, val isClickable: Boolean = false) {
    Industry("產業分類", true) {
        override fun getValue(info: BasicInformation): String {
            // ifEmpty replaces only an empty string with "-"; a blank string such as " " is shown
            // unchanged.
            return info.industryName.ifEmpty { "-" }
        }
    },
    IndustryDivision("細產業分類", true) {
        override fun getValue(info: BasicInformation): String {
            return info.industryDivisionName.ifEmpty { "-" }
        }
    },
    BusinessScope("經營項目") {
        override fun getValue(info: BasicInformation): String {
            return info.businessScope.ifEmpty { "-" }
        }
    },
    CapitalStockInHundredMillion("股本(億)") {
        override fun getValue(info: BasicInformation): String {
            // Printed through toFormatValue with no rounding, so 123.456 shows as "123.456" and
            // NaN as "-".
            return info.capitalStockInHundredMillion.toFormatValue()
        }
    },
    MarketValueInHundredMillion("市值(億)") {
        override fun getValue(info: BasicInformation): String {
            return info.marketValueInHundredMillion.toFormatValue()
        }
    },
    ListedYear("掛牌年數") {
        override fun getValue(info: BasicInformation): String {
            // Uses plain toString instead of toFormatValue, so no dash substitution happens for
            // this row.
            return info.listedYear.toString()
        }
    },
    PeRatio("本益比") {
        override fun getValue(info: BasicInformation): String {
            return info.peRatio.toFormatValue()
        }
    },
    EstimatePeRatio("預估本益比") {
        override fun getValue(info: BasicInformation): String {
            return info.estimatePeRatio.toFormatValue()
        }
    },
    PbRatio("股價淨值比") {
        override fun getValue(info: BasicInformation): String {
            return info.pbRatio.toFormatValue()
        }
    },
    RoeIn4Quarters("ROE(近四季)") {
        override fun getValue(info: BasicInformation): String {
            return info.yearlyRoe.toFormatValue()
        }
    },
    YieldRate("殖利率(%)") {
        override fun getValue(info: BasicInformation): String {
            return info.yieldRate.toFormatValue()
        }
    },
    MaStatus("均線狀態") {
        override fun getValue(info: BasicInformation): String {
            // The when is an expression with no else branch, so it must cover every MaArrangement
            // value; a new constant there stops compilation until it is mapped here.
            return when (info.maArrangement) {
                MaArrangement.Bull -> "多頭排列"
                MaArrangement.Bear -> "空頭排列"
                MaArrangement.Neutral -> "糾結盤整"
                MaArrangement.Unknown -> "-"
            }
        }
    },
    HighestPriceInYear("近一年最高價") {
        override fun getValue(info: BasicInformation): String {
            return info.highestPriceInYear.toFormatValue()
        }
    },
    HighestPriceInThreeYear("近三年最高價") {
        override fun getValue(info: BasicInformation): String {
            return info.highestPriceInThreeYear.toFormatValue()
        }
    },
    LowestPriceInYear("近一年最低價") {
        override fun getValue(info: BasicInformation): String {
            return info.lowestPriceInYear.toFormatValue()
        }
    },
    LowestPriceInThreeYear("近三年最低價") {
        override fun getValue(info: BasicInformation): String {
            return info.lowestPriceInThreeYear.toFormatValue()
        }
    },
    /**
     * Same title and same source field as Industry, but keeps isClickable false, so its row shows
     * no arrow.
     */
    EmergingIndustry("產業分類") {
        override fun getValue(info: BasicInformation): String {
            return info.industryName.ifEmpty { "-" }
        }
    };

    abstract fun getValue(info: BasicInformation): String

    /**
     * NaN becomes "-"; any other value goes through Double.toString, so 15.0 gives "15.0", 1.0E8
     * keeps exponent form "1.0E8", and infinity gives "Infinity".
     */
    fun Double.toFormatValue(): String {
        return if (this.isNaN()) {
            "-"
        } else {
            this.toString()
        }
    }
}
