/*
 * Immutable model returned by the industry use case, holding text identifiers, the constituent
 * stock id list and numeric metrics as Double.
 */
package com.privovio.newsflash.module.usecase.industryflash.industrybasicinformation

/**
 * Metric fields are non-nullable Double, so an absent value is held as NaN, as EMPTY shows.
 */
data class UseCaseIndustryBasicInformation(
    /**
     * 產業指標 id
     */
    val id: String,
    /**
     * 產業名稱
     */
    val name: String,
    /**
     * 成分股總營收
     */
    val totalRevenue: Double,
    /**
     * 成分股
     */
    val constituentStockIds: List<String>,
    /**
     * 指數說明
     */
    val indexDescription: String,
    /**
     * 股本總額
     */
    val capitalStock: Double,
    /**
     * 成分股總市值
     */
    val totalMarketValue: Double,
    /**
     * 本益比
     */
    val per: Double,
    /**
     * 預估本益比
     */
    val predictPER: Double,
    /**
     * 毛利率
     */
    val grossProfitMargin: Double,
    /**
     * 營業利益率
     */
    val operatingProfitMargin: Double,
    /**
     * 稅後淨利率
     */
    val netProfitRateAfterTax: Double,
    /**
     * 股東權益報酬率
     */
    val roe: Double,
) {
    companion object {

        /**
         * Placeholder instance with blank text, no constituent stocks and NaN for every numeric
         * metric; since NaN never equals itself under ==, callers should test these fields with
         * isNaN().
         */
        val EMPTY = UseCaseIndustryBasicInformation(
            id = "",
            name = "",
            totalRevenue = Double.NaN,
            constituentStockIds = emptyList(),
            indexDescription = "",
            capitalStock = Double.NaN,
            totalMarketValue = Double.NaN,
            per = Double.NaN,
            predictPER = Double.NaN,
            grossProfitMargin = Double.NaN,
            operatingProfitMargin = Double.NaN,
            netProfitRateAfterTax = Double.NaN,
            roe = Double.NaN
        )
    }
}
