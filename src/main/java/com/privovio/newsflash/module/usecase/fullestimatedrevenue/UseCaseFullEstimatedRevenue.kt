/*
 * Carries one stock's id, name and four revenue estimates as Doubles, built by
 * GetFullEstimatedRevenueUseCaseImpl. Test values with isNaN, since NaN never equals itself, not
 * even under data-class equality.
 */
package com.privovio.newsflash.module.usecase.fullestimatedrevenue

data class UseCaseFullEstimatedRevenue(

    val stockId: String,

    val stockName: String,

    /**
     * 最新預估營收(Double.NaN表示無資料)
     */
    val estimatedRevenueLatest: Double,

    /**
     * 最新月營收預估(Double.NaN表示無資料)
     */
    val estimatedRevenueThisMonth: Double,

    /** 上月營收預估(Double.NaN表示無資料) **/
    val estimatedRevenueLastMonth: Double,

    /** 上上月營收預估(Double.NaN表示無資料) **/
    val estimatedRevenueLastLastMonth: Double
)
