/*
 * Lists the main pages, each with a display name, an icon and an analytics event name, plus a
 * default order that leaves out INVENTORY. logEvent reports only CUSTOM_GROUP and OTHER, each to
 * both Flurry and the analytics agent.
 */
package com.privovio.newsflash.screen.main

import androidx.annotation.DrawableRes
import com.privovio.newsflash.R
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.analyticsagent.AnalyticsAgentEvent

enum class MainPage(
    val pageName: String,
    @DrawableRes val iconRes: Int,
    private val logEventName: String
) {
    REVENUE_FLASH("營收快訊", R.drawable.ic_revenue_flash, ""),
    INDUSTRY_FLASH("產業速報", R.drawable.ic_industry_flash, ""),
    PICK_STOCK("選股", R.drawable.ic_pick_stock, ""),
    CUSTOM_GROUP("自選股", R.drawable.ic_custom_group, "chosen_stock_list"),
    INVENTORY("庫存", R.drawable.ic_inventory, ""),
    OTHER("更多", R.drawable.ic_other, "more");

    companion object {
        /**
         * Every getDefault call returns this same list instance.
         */
        private val default = listOf(
                REVENUE_FLASH,
                INDUSTRY_FLASH,
                PICK_STOCK,
                CUSTOM_GROUP,
                OTHER,
        )

        fun getDefault(): List<MainPage> = default
    }

    /**
     * The four other pages have an empty logEventName and fall through to the empty branch.
     */
    fun logEvent() {
        when(this){
            CUSTOM_GROUP -> {
                FlurryEvent.MainTab(logEventName).logEvent()
                AnalyticsAgentEvent.ChosenStockList.logEvent()
            }
            OTHER -> {
                FlurryEvent.MainTab(logEventName).logEvent()
                AnalyticsAgentEvent.MoreEntrance.logEvent()
            }
            else -> {}
        }

    }
}
