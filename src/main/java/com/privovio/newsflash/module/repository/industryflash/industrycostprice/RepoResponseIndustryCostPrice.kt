/*
 * Gson row model for one cost-price entry, holding the code, name and price as text.
 */
package com.privovio.newsflash.module.repository.industryflash.industrycostprice

import com.google.gson.annotations.SerializedName

data class RepoResponseIndustryCostPrice(
    @SerializedName("代號")
    val id: String,
    @SerializedName("名稱")
    val name: String = "",
    @SerializedName("收盤價")
    val costPrice: String = ""
)
