/*
 * Lists the revenue flash pager tabs. Each constant supplies a display name, a tag, two signal
 * strings, its fragment, and its own filter and default sort over RevenueFlashStock2 lists. The
 * ViewPager2Item title and id come from the tab name and the enum hash. The companion derives the
 * subscribable tabs and a default tab from the Taipei day of month.
 */
package com.privovio.newsflash.screen.main.revenueflash

import com.privovio.newsflash.extension.taipeiTime
import com.privovio.newsflash.module.viewpager.ViewPager2Item
import com.privovio.newsflash.screen.main.revenueflash.newhigh.NewHighListFragment
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2
import com.privovio.newsflash.screen.main.revenueflash.newrelease.NewReleaseTimeLineFragment
import com.privovio.newsflash.screen.main.revenueflash.revenueranking.RevenueRankingListFragment
import java.util.Calendar

/**
 * 營收快訊分頁清單
 *
 */
enum class RevenueFlashTab(
    val tabName: String,
    val tag: String,
    val monthSignal: String,
    val lastMonthSignal: String
) : ViewPager2Item {

    NewRelease(
        "新公布",
        "new_announcement",
        monthSignal = "43971901",
        lastMonthSignal = "943971901"
    ) {
        // Newest releaseDate comes first; sortedByDescending returns a new list and keeps equal
        // dates in input order.
        override fun defaultSort(data: List<RevenueFlashStock2>): List<RevenueFlashStock2> {
            return data.sortedByDescending {
                it.releaseDate
            }
        }

        override fun createFragment(): NewReleaseTimeLineFragment {
            // Passes the constant itself so the fragment knows which tab it serves.
            return NewReleaseTimeLineFragment.newInstance(tab = this)
        }

        // Pass-through: every tab currently returns its input unchanged.
        override fun dataFilter(data: List<RevenueFlashStock2>): List<RevenueFlashStock2> {
            return data
        }
    },

    NewHighInHistory(
        "創新高",
        "new_high",
        monthSignal = "28513332",
        lastMonthSignal = "928513332"
    ) {
        override fun createFragment() = NewHighListFragment.newInstance(tab = this)

        override fun dataFilter(data: List<RevenueFlashStock2>): List<RevenueFlashStock2> {
            return data
        }

        // Keeps the input order as given.
        override fun defaultSort(data: List<RevenueFlashStock2>): List<RevenueFlashStock2> {
            return data
        }
    },

    RevenueRanking(
        "營收榜",
        "revenue_list",
        "0000000",
        "00000000"
    ) {

        override fun createFragment(): RevenueRankingListFragment {
            // Unlike the other tabs, no tab argument is passed.
            return RevenueRankingListFragment.newInstance()
        }

        override fun dataFilter(data: List<RevenueFlashStock2>): List<RevenueFlashStock2> {
            return data
        }

        override fun defaultSort(data: List<RevenueFlashStock2>): List<RevenueFlashStock2> {
            return data
        }
    };

    // 取得每個Tab對應的資料.
    abstract fun dataFilter(data: List<RevenueFlashStock2>): List<RevenueFlashStock2>
    abstract fun defaultSort(data: List<RevenueFlashStock2>): List<RevenueFlashStock2>

    override val title: String get() {
        return tabName
    }

    override val id: Long get() {
        // Enum hashCode is the identity hash, so the id is stable within one process but may
        // differ between launches.
        return hashCode().toLong()
    }

    companion object {
        // 代表可以被使用者訂閱的主題清單
        val subscribeItems = values().toList().filterNot {
            // Matching by tag leaves NewRelease and NewHighInHistory as the subscribable tabs.
            it.tag == RevenueRanking.tag
        }

        /**
         * 取得預設分頁 (台北時間每月10日(含)以前為新公布)
         */
        val default: RevenueFlashTab = run {
            // The value is computed once when the companion initialises and is not re-evaluated if
            // the date changes. For example, day 10 gives NewRelease and day 11 gives
            // NewHighInHistory.
            val todayTaipeiTime = taipeiTime.get(Calendar.DATE)
            if (todayTaipeiTime <= 10) {
                NewRelease
            } else {
                NewHighInHistory
            }
        }
    }
}
