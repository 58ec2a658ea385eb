/*
 * Defines each basic-information row as an enum constant that pairs a display title with a rule
 * for turning a UseCaseIndustryBasicInformation into display text. PropertyItem reads its title
 * and value from its type. The view holder uses isClickable to show or hide the arrow icon. The
 * order of declaration is the order of values(). Which rows appear, and in what order, is decided
 * by whoever builds the PropertyItem list.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.basicinformation

import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.module.usecase.industryflash.industrybasicinformation.UseCaseIndustryBasicInformation

/**
 * 基本資訊的項目類型
 * [title] 項目標題
 */
enum class PropertyType(
    val title: String,
    val isClickable: Boolean = false,
) {
    /**
     * Every constant passes isClickable = false, so goImageView stays hidden on every row.
     */
    IndustryDescription("產業說明", isClickable = false) {
        override fun getValue(info: UseCaseIndustryBasicInformation): String {
            // An empty description shows "-" instead of a blank value.
            return info.indexDescription.ifEmpty { "-" }
        }
    },
    ConstituentStock("指數成分股家數", isClickable = false) {
        // Shows how many ids there are, not the ids themselves, so an empty list shows "0".
        override fun getValue(info: UseCaseIndustryBasicInformation): String {
            return info
                .constituentStockIds
                .size
                .toString()
        }
    },
    CapitalStock("產業總股本(億)", isClickable = false) {
        override fun getValue(info: UseCaseIndustryBasicInformation): String {
            return info
                .capitalStock
                .toNumberFormat(decimalCount = 1)
        }
    },
    TotalMarketValue("產業總市值(億)", isClickable = false) {
        override fun getValue(info: UseCaseIndustryBasicInformation): String {
            return info
                .totalMarketValue
                .toNumberFormat(decimalCount = 1)
        }
    },
    PER("本益比", isClickable = false) {
        override fun getValue(info: UseCaseIndustryBasicInformation): String {
            return info.per
                .toNumberFormat(
                    decimalCount = 1
                )
        }
    },
    PredictPer(
        "預估本益比", isClickable = false
    ) {
        override fun getValue(info: UseCaseIndustryBasicInformation): String {
            return info.predictPER
                .toNumberFormat(
                    decimalCount = 1
                )
        }
    },
    GrossProfitMargin("毛利率", isClickable = false) {
        override fun getValue(info: UseCaseIndustryBasicInformation): String {
            // Asks toNumberFormat for one decimal and adds a percent sign to whatever it returns.
            return info.grossProfitMargin
                .toNumberFormat(
                    decimalCount = 1
                ) + "%"
        }
    },
    OperationProfitMargin(
        "營業利率比",
        isClickable = false
    ) {
        override fun getValue(info: UseCaseIndustryBasicInformation): String {
            return toFormatValue(info.operatingProfitMargin)
        }
    },
    NetProfitRateAfterTax(
        "稅後純益率",
        isClickable = false
    ) {
        override fun getValue(info: UseCaseIndustryBasicInformation): String {
            // NaN shows "-" with no percent sign. Any other value shows the raw number plus "%",
            // so 8.25 becomes "8.25%".
            return if (info.netProfitRateAfterTax.isNaN()) "-" else toFormatValue(info.netProfitRateAfterTax) + "%"
        }
    },
    Roe("ROE", isClickable = false) {
        override fun getValue(info: UseCaseIndustryBasicInformation): String {
            return toFormatValue(info.roe)
        }
    };

    abstract fun getValue(info: UseCaseIndustryBasicInformation): String

    /**
     * Prints the double as it is, with no rounding, so 12.5 gives "12.5" and 3.0 gives "3.0". NaN
     * gives "-".
     */
    fun toFormatValue(value: Double): String {
        return if (value.isNaN()) "-" else "$value"
    }
}
