/*
 * Holds one day's institutional buy and sell figures for a stock, as the repository builds them
 * from a service record.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.fundation

import java.util.Calendar

/**
 * Every figure is nullable because a service value that cannot be parsed as a number is kept as
 * null, while the date is always present.
 */
data class RepositoryFoundation(
    val date: Calendar,
    /** 外資買賣超股數(股)	*/
    val foreignShare: Long?,
    /** 外資買賣超佔成交量(%)	*/
    val foreignSharePercentage: Double?,
    /** 外資買賣超股數	*/
    val foreignInvestorsVolume: Long?,
    /** 投信買賣超股數(股)	*/
    val investmentTrustShare: Long?,
    /** 投信買賣超佔成交量(%)	*/
    val investmentTrustSharePercentage: Double?,
    /** 投信買賣超股數	*/
    val investmentTrustVolume: Long?,
    /** 自營商買賣超股數(股)	*/
    val brokerShare: Long?,
    /** 自營商買賣超佔成交量(%)	*/
    val brokerSharePercentage: Double?,
    /** 自營商買賣超股數	*/
    val brokerVolume: Long?,
    /** 三大法人買賣超股數(股)	*/
    val institutionalInvestorsShare: Long?,
    /** 三大法人買賣超佔成交量(%)	*/
    val institutionalInvestorsSharePercentage: Double?,
    /** 三大法人買賣超股數	*/
    val institutionalInvestorsVolume: Long?
)
