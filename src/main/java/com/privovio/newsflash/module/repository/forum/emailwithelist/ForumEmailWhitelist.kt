/*
 * Gson model for the whitelist JSON; its list is read from the "whitelist" key.
 */
package com.privovio.newsflash.module.repository.forum.emailwithelist

import com.google.gson.annotations.SerializedName

data class ForumEmailWhitelist(
    @SerializedName("whitelist")
    val whitelist: List<String> = emptyList()
)
