/*
 * Maps each tab of the K-chart type bar to the MainChartType that gets loaded. A NoBranch tab
 * carries exactly one fixed MainChartType. A WithBranch tab carries several and picks one using a
 * tag stored in NewsFlashPrefs. Callers restore a tab from a saved tag through getByTag, then
 * resolve the concrete chart through getMainChartType.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root

import androidx.annotation.LayoutRes
import com.privovio.newsflash.R
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType

/**
 * getByTag matches on tag. tabCustomViewRes is the tab layout, and it is fixed by which branch
 * type the tab belongs to.
 */
sealed class RootKChartType(
    open val tag: String,
    @LayoutRes val tabCustomViewRes: Int
) {
    /**
     * FuseBar 沒分支:有 Launch 分割,日K，週K，月K，新興日K
     */
    sealed class NoBranch(
        override val tag: String,
        val mainChartType: MainChartType
    ) : RootKChartType(
        tag = tag,
        tabCustomViewRes = R.layout.tab_k_main_chart_type_no_branch
    ) {
        object Split : NoBranch("rootSplit", MainChartType.Split)
        object Day : NoBranch("rootDay", MainChartType.Normal.Day.UnOriginal)
        object Week : NoBranch("rootWeek", MainChartType.Normal.Week.UnOriginal)
        object Month : NoBranch("rootMonth", MainChartType.Normal.Month.UnOriginal)
        /**
         * EmergingDay is not listed in rootMainChartTypes, so getByTag("rootEmergingDay") falls
         * back to NoBranch.Day.
         */
        object EmergingDay : NoBranch("rootEmergingDay", MainChartType.Emerging.Day.UnOriginal)
    }

    /**
     * FuseBar 有分支:分鐘K，原始K
     */
    sealed class WithBranch(
        override val tag: String,
        val mainChartTypes: List<MainChartType>
    ) : RootKChartType(
        tag = tag,
        tabCustomViewRes = R.layout.tab_k_main_chart_type_with_branch
    ) {
        object Original : WithBranch(
            tag = "rootOriginal",
            mainChartTypes = listOf(
                MainChartType.Normal.Day.Original,
                MainChartType.Normal.Week.Original,
                MainChartType.Normal.Month.Original
            )
        )

        object MinuteK : WithBranch(
            tag = "rootMinuteK",
            mainChartTypes = listOf(
                MainChartType.MinuteK.First,
                MainChartType.MinuteK.Second,
                MainChartType.MinuteK.Third,
                MainChartType.MinuteK.Fourth
            )
        )

        /**
         * 從 [mainChartTypes] 之中透過 [mainChartTypeTag] 找尋符合的 MainChartType
         * 如果找不到預設是 [MainChartType.MinuteK.First]
         */
        fun getMainChartType(mainChartTypeTag: String): MainChartType =
            mainChartTypes.firstOrNull { it.tag == mainChartTypeTag } ?: MinuteK.mainChartTypes.first()
    }

    companion object {
        /**
         * FuseBar 的 Type 對應 MainChartType 清單
         */
        val rootMainChartTypes: List<RootKChartType>
            get() = listOf(
                NoBranch.Split,
                NoBranch.Day,
                NoBranch.Week,
                NoBranch.Month,
                WithBranch.MinuteK,
                WithBranch.Original
            )

        /**
         * An unknown or empty tag, e.g. "rootWeekly", returns NoBranch.Day instead of failing.
         */
        fun getByTag(tag: String): RootKChartType {
            return rootMainChartTypes.firstOrNull { it.tag == tag } ?: NoBranch.Day
        }
    }

    /**
     * 從 FuseBar Type 尋找真正的 MainChartType
     */
    fun getMainChartType(newsFlashPrefs: NewsFlashPrefs): MainChartType {
        // The when is exhaustive because the class is sealed, so adding a WithBranch subtype needs
        // a new branch here naming the prefs tag it reads. Both WithBranch cases go through
        // WithBranch.getMainChartType, so a stale saved tag resolves to MinuteK's first entry,
        // even for Original.
        return when (this) {
            is NoBranch -> mainChartType
            is WithBranch.MinuteK -> getMainChartType(newsFlashPrefs.minuteKChartTag)
            is WithBranch.Original -> getMainChartType(newsFlashPrefs.originKChartTag)
        }
    }
}
