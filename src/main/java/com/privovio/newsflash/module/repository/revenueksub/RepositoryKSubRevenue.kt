/*
 * Holds one revenue row parsed by Gson. Every field defaults to an empty string when its JSON key
 * is absent.
 */
package com.privovio.newsflash.module.repository.revenueksub

import com.google.gson.annotations.SerializedName

class RepositoryKSubRevenue(
    @SerializedName("年月")
    val date: String = "",
    @SerializedName("單月營收億元")
    val monthlyRevenue: String = "",
    @SerializedName("單月合併營收年成長(%)")
    val yearlyRevenueGrowth: String = ""
)
