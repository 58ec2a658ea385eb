/*
 * Declares the closed set of built-in stock detail tabs. Each one is a Parcelable ContentTab that,
 * when asked, builds the fragment that acts as that tab's StockStateChangedListener. Most tabs are
 * stateless singletons whose parcel form is a single placeholder int, so writing and then reading
 * one restores the very same object. Forum is the one tab with state: its from string is written,
 * then read back into an equal but new Forum. The useWebSocket flag reaches only KLine, Realtime
 * and DealDetail, and every other tab ignores it.
 */
package com.privovio.newsflash.screen.stockbargainingchip.tab

import android.os.Parcel
import android.os.Parcelable

import com.privovio.newsflash.screen.forum.list.ForumFragment
import com.privovio.newsflash.screen.news.NewsListFragment
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.basicinformation.BasicInformationFragment
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.RootKChartFragment
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.marketexpectation.MarketExpectationFragment
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.RiverChartFragment
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.RealtimeFragment
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal.DealFragment
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenueFragment

/**
 * Tab 裡這個 Fragment 的聲明，需要自己在這邊註冊一下
 */
sealed class BuildInTab : ContentTab {

    /**
     * 籌碼
     */
    object KLine : BuildInTab() {

        /**
         * Returns the fragment from RootKChartFragment.newInstance with useWebSocket passed
         * through; that fragment is the listener the observer will later feed.
         */
        override fun createStockStateChangedListener(useWebSocket: Boolean): StockStateChangedListener {
            return RootKChartFragment.newInstance(useWebSocket = useWebSocket)
        }

        /**
         * 0 because the parcel carries no file descriptors.
         */
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A placeholder marker that createFromParcel reads and discards, so both sides must
            // change together or later values in the same parcel would be read at the wrong
            // offset.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<KLine> = object : Parcelable.Creator<KLine> {
            override fun createFromParcel(parcel: Parcel): KLine {
                parcel.readInt()
                // Returns the singleton rather than a new object, so a parceled KLine is still
                // identical to KLine after it is restored.
                return KLine
            }

            override fun newArray(size: Int): Array<KLine?> {
                // Required by Parcelable.Creator for typed arrays; every slot starts as null.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 基本資料
     */
    object BasicInformation : BuildInTab() {

        override fun createStockStateChangedListener(useWebSocket: Boolean): StockStateChangedListener {
            // useWebSocket is ignored here, and the fragment is built with no arguments.
            return BasicInformationFragment.newInstance()
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BasicInformation> = object : Parcelable.Creator<BasicInformation> {
            override fun createFromParcel(parcel: Parcel): BasicInformation {
                parcel.readInt()
                return BasicInformation
            }

            override fun newArray(size: Int): Array<BasicInformation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 即時
     */
    object Realtime : BuildInTab() {

        override fun createStockStateChangedListener(useWebSocket: Boolean): StockStateChangedListener {
            // One of the three tabs that passes useWebSocket on to its fragment.
            return RealtimeFragment.newInstance(useWebSocket)
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Realtime> = object : Parcelable.Creator<Realtime> {
            override fun createFromParcel(parcel: Parcel): Realtime {
                parcel.readInt()
                return Realtime
            }

            override fun newArray(size: Int): Array<Realtime?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 成交明細
     */
    object DealDetail : BuildInTab() {

        override fun createStockStateChangedListener(useWebSocket: Boolean): StockStateChangedListener {
            return DealFragment.newInstance(useWebSocket = useWebSocket)
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DealDetail> = object : Parcelable.Creator<DealDetail> {
            override fun createFromParcel(parcel: Parcel): DealDetail {
                parcel.readInt()
                return DealDetail
            }

            override fun newArray(size: Int): Array<DealDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 新聞
     */
    object News : BuildInTab() {

        override fun createStockStateChangedListener(useWebSocket: Boolean): StockStateChangedListener {
            return NewsListFragment.newInstance()
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<News> = object : Parcelable.Creator<News> {
            override fun createFromParcel(parcel: Parcel): News {
                parcel.readInt()
                return News
            }

            override fun newArray(size: Int): Array<News?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 股市爆料同學會
     */
    data class Forum(val from: String) : BuildInTab() {

        companion object CREATOR : Parcelable.Creator<Forum> {
            override fun createFromParcel(parcel: Parcel): Forum {
                // Reads the one string that writeToParcel wrote; the !! throws a
                // NullPointerException if the parcel holds null at that position.
                return Forum(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Forum?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Hands the stored from value to the forum fragment; useWebSocket is not used.
         */
        override fun createStockStateChangedListener(useWebSocket: Boolean): StockStateChangedListener {
            return ForumFragment.newInstance(from = from)
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                // from is a non-null String, so a value is always written, and parcels made here
                // never trip the !! on the read side.
                writeString(from)
            }
        }
    }

    /**
     * PSR 河流圖
     */
    object PSR : BuildInTab() {

        override fun createStockStateChangedListener(useWebSocket: Boolean): StockStateChangedListener {
            return RiverChartFragment.newInstance()
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PSR> = object : Parcelable.Creator<PSR> {
            override fun createFromParcel(parcel: Parcel): PSR {
                parcel.readInt()
                return PSR
            }

            override fun newArray(size: Int): Array<PSR?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 市場預期
     */
    object MarketException : BuildInTab() {

        override fun createStockStateChangedListener(useWebSocket: Boolean): StockStateChangedListener {
            return MarketExpectationFragment.newInstance()
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MarketException> = object : Parcelable.Creator<MarketException> {
            override fun createFromParcel(parcel: Parcel): MarketException {
                parcel.readInt()
                return MarketException
            }

            override fun newArray(size: Int): Array<MarketException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 營收
     */
    object Revenue : BuildInTab() {

        override fun createStockStateChangedListener(useWebSocket: Boolean): StockStateChangedListener {
            // Like PSR and MarketException, this tab ignores useWebSocket.
            return RevenueFragment.newInstance()
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Revenue> = object : Parcelable.Creator<Revenue> {
            override fun createFromParcel(parcel: Parcel): Revenue {
                parcel.readInt()
                return Revenue
            }

            override fun newArray(size: Int): Array<Revenue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
