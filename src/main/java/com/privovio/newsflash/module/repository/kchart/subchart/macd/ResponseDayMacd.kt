package com.privovio.newsflash.module.repository.kchart.subchart.macd

import com.google.gson.annotations.SerializedName

/**
 * Fields stay raw strings defaulting to empty, like [ResponseWeekMacd]; parse them downstream.
 */
data class ResponseDayMacd(
    @SerializedName("日期")
    val date: String = "",
    @SerializedName("日DIF(非還原)")
    val dif: String = "",
    @SerializedName("日MACD(非還原)")
    val macd: String = "",
    @SerializedName("日DIF-日MACD(非還原)")
    val difMinusMacd: String = "",
    @SerializedName("日DIF(還原)")
    val originalDif: String = "",
    @SerializedName("日MACD(還原)")
    val originalMacd: String = "",
    @SerializedName("日DIF-日MACD(還原)")
    val originalDifMinusMacd: String = ""
)
