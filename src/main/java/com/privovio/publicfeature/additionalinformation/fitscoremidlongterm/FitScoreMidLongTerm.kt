package com.privovio.publicfeature.additionalinformation.fitscoremidlongterm

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 基本面資訊(汰弱留強)
 * */
data class FitScoreMidLongTerm(
    /**
     * 近10年最低稅後淨利
     * */
    val netProfitAfterTaxLowest10Year: Double,

    /**
     * 近10年平均稅後淨利
     * */
    val netProfitAfterTaxAvg10Year: Double,

    /**
     * 股價淨值比
     * */
    val priceBookRatio: Double,

    /**
     * 總市值
     * */
    val totalMarketValue: Double,

    /**
     * 股價本益比
     * */
    val priceEarningRatio: Double,

    /**
     * 現金殖利率
     * */
    val dividendYield: Double,

    /**
     * 近12個月合併營收成長率
     * */
    val consolidatedRevenueGrowthRate12Month: Double,

    /**
     * 股票代碼
     */
    val commKey: String,

    /**
     * 綜合分數
     * */
    val comprehensiveScore: Double,

    /**
     * 綜合排名
     * */
    val comprehensiveRank: Double
) : AdditionalInformation()
