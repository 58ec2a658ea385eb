/*
 * Article kinds, each holding an integer value; Gson reads and writes them by the string form of
 * that value, and fromInt maps a plain integer back.
 */
package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

/**
 * 文章類型
 */
enum class ArticleType(val value: Int) {
    /**
     * 一般文章
     */
    @SerializedName("1")
    RegularArticle(1),

    /**
     * 文答文章
     */
    @SerializedName("2")
    QuestionArticle(2),

    /**
     * 一般回文
     */
    @SerializedName("3")
    RegularReply(3),

    /**
     * 文答回答
     */
    @SerializedName("4")
    QuestionAnswer(4),

    /**
     * 轉推
     */
    @SerializedName("5")
    Retweet(5);

    companion object {

        /**
         * Scans the constants in declaration order for a matching value; unknown input such as 0
         * or 6 falls back to RegularArticle instead of throwing.
         */
        fun fromInt(value: Int): ArticleType {
            return values().firstOrNull {
                it.value == value
            } ?: RegularArticle
        }
    }
}
