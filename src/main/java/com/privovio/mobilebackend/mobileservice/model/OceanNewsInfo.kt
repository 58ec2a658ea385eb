/*
 * Gson turns a JSON object whose "News" key holds an array into a list of UnitNews records. Each
 * record carries one article's id, title, time, link, source, tags, counters and a liked flag.
 */
package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

/**
 * OceanNewsInfo will return an array of news
 */
data class OceanNewsInfo(
    @SerializedName("News")
    val news: List<UnitNews>
) {

    /**
     * Every parameter has a default, so Kotlin also gives this class a no-argument constructor. A
     * news entry missing a key therefore keeps 0, an empty string or false.
     */
    data class UnitNews(
        @SerializedName("Id")
        val articleId: Long = 0,
        @SerializedName("Title")
        val title: String = "",
        @SerializedName("NewsTime")
        val newsTime: Long = 0,
        @SerializedName("Url")
        val url: String = "",
        @SerializedName("ViewCount")
        val viewCount: Int = 0,
        @SerializedName("SourceName")
        val sourceName: String = "",
        @SerializedName("Tags")
        val tags: String = "",
        @SerializedName("RetweetCount")
        val retweetCount: Int = 0,
        @SerializedName("LikeCount")
        val likeCount: Int = 0,
        @SerializedName("HasLiked")
        val isLiked: Boolean = false
    )

}
