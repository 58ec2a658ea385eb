/*
 * Immutable snapshot of the root screen, replaced whole through copy by the view model.
 */
package com.privovio.newsflash.screen.main.revenueflash

import com.privovio.newsflash.module.remoteconfig.MarqueeAnnouncement

data class RevenueFlashRootViewState(
    val tabs: List<RevenueFlashTab>,
    val defaultTab: RevenueFlashTab? = null,
    val marquee: MarqueeAnnouncement? = null
)
