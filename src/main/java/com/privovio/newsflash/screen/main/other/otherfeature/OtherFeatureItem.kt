/*
 * Row model holding a title, an icon drawable resource and an optional click action.
 */
package com.privovio.newsflash.screen.main.other.otherfeature

data class OtherFeatureItem(
    var title: String,
    val drawable: Int,
    var onClick: (() -> Unit)? = null
)
