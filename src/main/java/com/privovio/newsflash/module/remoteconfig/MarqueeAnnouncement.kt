/*
 * Gson model of the marquee announcement config: an enable flag plus a list of text and url
 * entries.
 */
package com.privovio.newsflash.module.remoteconfig

import com.google.gson.annotations.SerializedName

data class MarqueeAnnouncement(

        @SerializedName("enable")
        val isEnable: Boolean = false,

        @SerializedName("announcement")
        val announcement: List<Announcement> = emptyList()


) {
    /**
     * Each entry pairs display text with a url, both defaulting to empty.
     */
    data class Announcement(

            @SerializedName("text")
            val text: String = "",

            @SerializedName("url")
            val url: String = ""
    )
}
