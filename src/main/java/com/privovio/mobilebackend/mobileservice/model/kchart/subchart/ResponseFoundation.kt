package com.privovio.mobilebackend.mobileservice.model.kchart.subchart

import com.google.gson.annotations.SerializedName

/**
 * 三大法人資訊
 *
 * @property date 日期
 * @property foreignShare 外資持股(張)
 * @property foreignSharePercentage 外資持股比率(%)
 * @property foreignInvestorsVolume 外資買賣超
 * @property investmentTrustShare 投信持股(張)
 * @property investmentTrustSharePercentage 投信持股比率(%)
 * @property investmentTrustVolume 投信買賣超
 * @property brokerShare 自營商持股(張)
 * @property brokerSharePercentage 自營商持股比率(%)
 * @property brokerVolume 自營商買賣超
 * @property institutionalInvestorsShare 三大法人持股合計
 * @property institutionalInvestorsSharePercentage 三大法人持股比率(%)
 * @property institutionalInvestorsVolume 三大法人買賣超
 */
data class ResponseFoundation(
    @SerializedName("日期")
    val date: String = "",
    @SerializedName("外資持股(張)")
    val foreignShare: String = "",
    @SerializedName("外資持股比率(%)")
    val foreignSharePercentage: String = "",
    @SerializedName("外資買賣超")
    val foreignInvestorsVolume: String = "",
    @SerializedName("投信持股(張)")
    val investmentTrustShare: String = "",
    @SerializedName("投信持股比率(%)")
    val investmentTrustSharePercentage: String = "",
    @SerializedName("投信買賣超")
    val investmentTrustVolume: String = "",
    @SerializedName("自營商持股(張)")
    val brokerShare: String = "",
    @SerializedName("自營商持股比率(%)")
    val brokerSharePercentage: String = "",
    @SerializedName("自營商買賣超")
    val brokerVolume: String = "",
    @SerializedName("三大法人持股合計")
    val institutionalInvestorsShare: String = "",
    @SerializedName("三大法人持股比率(%)")
    val institutionalInvestorsSharePercentage: String = "",
    @SerializedName("三大法人買賣超")
    val institutionalInvestorsVolume: String = ""
)
