/*
 * Row shape for the announce-date response; SerializedName maps the Chinese JSON column names onto
 * these fields.
 */
package com.privovio.newsflash.module.repository.industryflash.announcedate

import com.google.gson.annotations.SerializedName

data class RepoResponseIndustryAnnounceDate(

    /**
     * 年月
     */
    @SerializedName("年月")
    val date: String,

    /**
     * 公告日
     */
    @SerializedName("公告日")
    val announceDate: String = ""
)
