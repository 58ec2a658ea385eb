package com.privovio.mobilebackend.mobileservice.model.kchart.cost

import com.google.gson.annotations.SerializedName

/**
 * 成本線 and 布林通道 of one period as Dtno text columns; an absent or empty column stays null.
 */
data class ResponseCostDatum(
    @SerializedName("日期")
    val date: String? = null,
    @SerializedName("主力成本")
    val mainForce: String? = null,
    @SerializedName("外資成本")
    val foreignInvestors: String? = null,
    @SerializedName("投信成本")
    val investmentTrust: String? = null,
    @SerializedName("融資成本")
    val financing: String? = null,
    @SerializedName("布林上軌")
    val bollingerBandTop: String? = null,
    @SerializedName("布林中軌")
    val bollingerBandAverage: String? = null,
    @SerializedName("布林下軌")
    val bollingerBandBottom: String? = null
)
