package com.privovio.publicfeature.inventorymatchanalysis.midlongterm

/**
 * Holds one mid-long-term fit score item. The rank stays a Double exactly as the upstream item
 * supplies it, and nothing here rounds it.
 */
internal data class InventoryFitScoreMidLongTerm(
    /**
     * 近 10 年內最低稅後淨利 (元)
     */
    val netProfitAfterTaxLowest10Year: Double,
    /**
     * 近 10 年稅後淨利平均 (元)
     */
    val netProfitAfterTaxAvg10Year: Double,
    /**
     * 股價淨值比
     */
    val priceBookRatio: Double,
    /**
     * 以近期股價 × 總股數計算
     */
    val totalMarketValue: Double,
    /**
     * 本益比
     */
    val priceEarningRatio: Double,
    /**
     * 殖利率
     */
    val dividendYield: Double,
    /**
     * 近12個月合併營收成長率
     */
    val consolidatedRevenueGrowthRate12Month: Double,
    /**
     * 商品 id
     */
    val commKey: String,
    /**
     * 綜合評分
     */
    val comprehensiveScore: Double,
    /**
     * 綜合排名
     */
    val comprehensiveRank: Double
)
