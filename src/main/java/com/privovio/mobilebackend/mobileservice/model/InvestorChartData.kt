package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

/**
 * One minute point of the investors' chart; time is in Unix seconds.
 */
data class InvestorChartData(
    @SerializedName("Time")
    val time: Long = 0L
)
