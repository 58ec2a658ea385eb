/*
 * Lists the pick-stock tabs. Each constant supplies its page fragment, title and id, and its
 * flurryTag is both the key the root fragment matches and the analytics tag.
 */
package com.privovio.newsflash.screen.main.pickstock

import androidx.fragment.app.Fragment
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.analyticsagent.AnalyticsAgentEvent
import com.privovio.newsflash.module.viewpager.ViewPager2Item

/**
 * 挑股頁籤
 */
enum class PickStockTab(
    val flurryTag: String,
    private val tabTitle: String
) : ViewPager2Item {
    NEW_HIGH(flurryTag = "new_high", tabTitle = "創新高"),
    HIGH_GROWTH(flurryTag = "high_growth", tabTitle = "高成長");

    override fun createFragment(): Fragment {
        return PickStockFragment.newInstance(tab = this)
    }

    override val title: String get() {
        return tabTitle
    }

    override val id: Long get() {
        // An enum's hashCode is identity-based, so the id is fixed within one process but can
        // differ between runs.
        return hashCode().toLong()
    }

    fun logEvent() {
        FlurryEvent.PickStock(flurryTag).logEvent()
        AnalyticsAgentEvent.StockList(flurryTag).logEvent()
    }

    fun logPerformanceEvent() {
        FlurryEvent.StockListPerformance(flurryTag).logEvent()
    }
}
