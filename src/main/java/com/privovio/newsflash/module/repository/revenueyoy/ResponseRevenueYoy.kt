/*
 * Raw row as Gson decodes it, keyed by the service's Chinese column names, with every field
 * declared to default to an empty string.
 */
package com.privovio.newsflash.module.repository.revenueyoy

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseRevenueYoy(
    /** 年月 */
    @SerializedName("年月")
    val date: String = "",
    /** 單月合併營收年成長(%) */
    @SerializedName("單月合併營收年成長(%)")
    val monthlyRevenueYoy: String = "",
    /** 公告日 */
    @SerializedName("公告日")
    val announcementDate: String = "",
)
