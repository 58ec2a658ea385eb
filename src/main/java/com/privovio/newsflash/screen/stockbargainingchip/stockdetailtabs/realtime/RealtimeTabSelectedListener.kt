/*
 * Forwards a selected tab's RealTimeBookmark tag to setBookmark. Reselecting a tab does not
 * forward it again.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import com.google.android.material.tabs.TabLayout

internal class RealtimeTabSelectedListener(private val setBookmark: (realTimeBookmark: RealTimeBookmark) -> Unit) :
    TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            // A null tab, or a tag that is not a RealTimeBookmark, is ignored.
            when (val value = tab.tag) {
                is RealTimeBookmark -> {
                    setBookmark(value)
                }
                else -> {}
            }
        }
    }
}
