/*
 * Groups the SubPageTab singletons into ordered tab lists for two kinds of stock page. STOCK holds
 * all eight tabs, and ETF holds the same tabs minus MarketException. The companion picks a type
 * from a StockDetail or a StockCategory through isETF. It also resolves a numeric value to a tab
 * across both lists and chooses the first tab to show.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.newsflash.module.usecase.stockproperty.isETF
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab.BasicInformation
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab.Forum
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab.KChart
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab.MarketException
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab.News
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab.PSR
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab.Realtime
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab.Revenue
import com.privovio.newsflash.screen.stockbargainingchip.detail.StockDetail
import com.privovio.publicfeature.stockproperty.usecase.StockCategory

enum class SubPageTabType(protected val defaultTabs: List<SubPageTab>) {
    STOCK(
        listOf(
            Revenue,
            PSR,
            KChart,
            MarketException,
            Realtime,
            News,
            BasicInformation,
            Forum
        )
    ) {
        override val tabs: List<SubPageTab>
            get() = defaultTabs
    },
    ETF(
        listOf(
            Revenue,
            PSR,
            KChart,
            Realtime,
            News,
            BasicInformation,
            Forum
        )
    ) {
        override val tabs: List<SubPageTab>
            get() = defaultTabs
    };

    abstract val tabs: List<SubPageTab>

    companion object {
        // A null detail is handled like a non-ETF stock and yields STOCK.
        fun fromStockDetail(stockDetail: StockDetail?): SubPageTabType {
            return when {
                stockDetail == null -> {
                    STOCK
                }
                stockDetail.stockCategory.isETF() -> {
                    ETF
                }
                else -> {
                    STOCK
                }
            }
        }

        // Concatenates every type's defaultTabs in declaration order (STOCK, then ETF) and returns
        // the first tab whose value matches. Because STOCK holds all eight tabs, 3 resolves to
        // MarketException from the STOCK list, and any value outside 0 to 7 returns null.
        fun fromValue(value: Int): SubPageTab? {
            val tabs = mutableListOf<SubPageTab>()
            values().forEach { eachType ->
                eachType.defaultTabs.also {
                    tabs.addAll(it)
                }
            }
            return tabs.firstOrNull { it.value == value }
        }

        fun getFirstTab(stockCategory: StockCategory): SubPageTab {
            val defaultValue = SubPageTab.Realtime
            val subPageTabType = when {
                stockCategory.isETF() -> {
                    ETF
                }
                else -> {
                    STOCK
                }
            }
            // Both lists start with Revenue, so this returns Revenue for either category. Realtime
            // is used only if the chosen list is empty.
            return subPageTabType.tabs.firstOrNull() ?: defaultValue
        }
    }
}
