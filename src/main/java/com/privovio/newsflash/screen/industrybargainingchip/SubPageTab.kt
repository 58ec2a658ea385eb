/*
 * Defines a closed set of six parcelable tab singletons for a ViewPager2 pager, each holding a
 * display title, a log event name and an integer value. Each object builds its own
 * TabContentWrapperFragment by passing a matching BuildInTab to newInstance. The companion lookup
 * turns a logged event name back into its tab, so a new tab needs both an object here and a branch
 * in getByEventName to be found by name.
 */
package com.privovio.newsflash.screen.industrybargainingchip

import android.os.Parcelable

import com.privovio.newsflash.module.viewpager.ViewPager2Item
import com.privovio.newsflash.screen.industrybargainingchip.tab.BuildInTab
import com.privovio.newsflash.screen.industrybargainingchip.tab.TabContentWrapperFragment
import kotlinx.parcelize.Parcelize

sealed class SubPageTab(
    private val _title: String,
    val logEventName: String,
    val value: Int
) : ViewPager2Item,
    Parcelable {

    override val title: String get() {
        return _title
    }

    /**
     * The id comes straight from value, so two objects with the same value would report the same
     * id; for example, KChart yields 3L.
     */
    override val id: Long get() {
        return value.toLong()
    }

    companion object {
        /**
         * Matches against each object's own logEventName. For example, "candlestick" returns
         * KChart, while null or any unmatched name returns null.
         */
        fun getByEventName(eventName: String?): SubPageTab? {
            return when (eventName) {
                Revenue.logEventName -> Revenue
                PSR.logEventName -> PSR
                KChart.logEventName -> KChart
                ConstituentStock.logEventName -> ConstituentStock
                BasicInformation.logEventName -> BasicInformation
                Forum.logEventName -> Forum

                else -> {
                    null
                }
            }
        }
    }

    @Parcelize
    object Revenue : SubPageTab(
        "營收",
        "revenue",
        0
    ) {
        override fun createFragment(): TabContentWrapperFragment {
            return TabContentWrapperFragment.newInstance(BuildInTab.Revenue)
        }
    }

    @Parcelize
    object PSR : SubPageTab(
        "市值比",
        "price_to_sales_ratio",
        1
    ) {
        override fun createFragment(): TabContentWrapperFragment {
            return TabContentWrapperFragment.newInstance(BuildInTab.PSR)
        }
    }

    @Parcelize
    object ConstituentStock : SubPageTab(
        "成分股",
        "constituent_stocks",
        2
    ) {
        override fun createFragment(): TabContentWrapperFragment {
            return TabContentWrapperFragment.newInstance(BuildInTab.ConstituentStock)
        }
    }

    @Parcelize
    object KChart : SubPageTab(
        "K線",
        "candlestick",
        3
    ) {
        override fun createFragment(): TabContentWrapperFragment {
            // The tab is named KChart, but it maps to BuildInTab.KLine.
            return TabContentWrapperFragment.newInstance(BuildInTab.KLine)
        }
    }

    @Parcelize
    object BasicInformation : SubPageTab(
        "產業資訊",
        "information",
        4
    ) {
        override fun createFragment(): TabContentWrapperFragment {
            return TabContentWrapperFragment.newInstance(BuildInTab.BasicInformation)
        }
    }

    @Parcelize
    object Forum : SubPageTab(
        "討論",
        "forum",
        5
    ) {
        override fun createFragment(): TabContentWrapperFragment {
            // Unlike the other tabs, Forum passes a fixed string argument to BuildInTab.Forum
            // rather than a bare singleton.
            return TabContentWrapperFragment.newInstance(BuildInTab.Forum("單一產業內頁"))
        }
    }
}
