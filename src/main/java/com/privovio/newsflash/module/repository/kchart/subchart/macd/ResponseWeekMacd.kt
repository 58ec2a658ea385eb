/*
 * Holds one row of weekly MACD data as Gson reads it from JSON, with DIF, MACD and their
 * difference given in two variants, each kept as raw text.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.macd

import com.google.gson.annotations.SerializedName

/**
 * Every property has an empty-string default, so Kotlin also generates a no-argument constructor.
 */
data class ResponseWeekMacd(
    @SerializedName("日期")
    val date: String = "",
    @SerializedName("週DIF(非還原)")
    val dif: String = "",
    @SerializedName("週MACD(非還原)")
    val macd: String = "",
    @SerializedName("週DIF-週MACD(非還原)")
    val difMinusMacd: String = "",
    @SerializedName("週DIF(還原)")
    val originalDif: String = "",
    @SerializedName("週MACD(還原)")
    val originalMacd: String = "",
    @SerializedName("週DIF-週MACD(還原)")
    val originalDifMinusMacd: String = ""
)
