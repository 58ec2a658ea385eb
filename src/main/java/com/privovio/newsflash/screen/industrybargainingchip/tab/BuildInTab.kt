/*
 * Defines the fixed tabs of the industry screen, each as a parcelable singleton except Forum,
 * which carries one value. Each tab builds the listener that receives industry state for that tab,
 * by calling a newInstance factory on the matching screen class. Because the hierarchy is sealed
 * under ContentTab, a when over tabs can cover every case, and Parcelize lets tabs be put into a
 * Parcel.
 */
package com.privovio.newsflash.screen.industrybargainingchip.tab

import android.os.Parcel
import android.os.Parcelable

import com.privovio.newsflash.screen.forum.list.ForumFragment
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.basicinformation.IndustryBasicInformationFragment
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.constituentstock.IndustryConstituentStockFragment
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.psr.IndustryPSRRiverChartFragment
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.RevenueFragment
import kotlinx.parcelize.Parcelize

/**
 * Object tabs have exactly one instance each, so any two references to the same tab object compare
 * equal.
 */
sealed class BuildInTab : ContentTab {
    /**
     * 營收
     */
    @Parcelize
    object Revenue : BuildInTab() {
        /**
         * Each call returns a fresh listener from the factory, so callers must not expect the same
         * instance twice.
         */
        override fun createIndustryStateChangedListener(useWebSocket: Boolean): IndustryStateChangedListener {
            return RevenueFragment.newInstance()
        }
    }

    /**
     * 估值(PSR)
     */
    @Parcelize
    object PSR : BuildInTab() {
        override fun createIndustryStateChangedListener(useWebSocket: Boolean): IndustryStateChangedListener {
            return IndustryPSRRiverChartFragment.newInstance()
        }
    }

    /**
     * 成分股
     */
    @Parcelize
    object ConstituentStock : BuildInTab() {
        override fun createIndustryStateChangedListener(useWebSocket: Boolean): IndustryStateChangedListener {
            return IndustryConstituentStockFragment.newInstance()
        }
    }

    /**
     * K線
     */
    @Parcelize
    object KLine : BuildInTab() {
        override fun createIndustryStateChangedListener(useWebSocket: Boolean): IndustryStateChangedListener {
            return RevenueFragment.newInstance()
        }
    }

    /**
     * 基本資料
     */
    @Parcelize
    object BasicInformation : BuildInTab() {
        override fun createIndustryStateChangedListener(useWebSocket: Boolean): IndustryStateChangedListener {
            return IndustryBasicInformationFragment.newInstance()
        }
    }

    /**
     * 論壇
     */
    @Parcelize
    data class Forum(val from: String) : BuildInTab() {
        /**
         * Forum is a data class, so two Forum tabs are equal only when their from values match,
         * and that value goes to the forum screen's factory.
         */
        override fun createIndustryStateChangedListener(useWebSocket: Boolean): IndustryStateChangedListener {
            return ForumFragment.newInstance(from)
        }
    }
}
