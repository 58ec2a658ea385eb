/*
 * Data for a recommended tool row: its icon, its name and two URLs.
 */
package com.privovio.newsflash.screen.main.other.recommendtools

import androidx.annotation.DrawableRes

data class RecommendToolsItem(
    @DrawableRes val drawable: Int,
    val name: String,
    val storeUrl: String,
    val adUrl: String
)
