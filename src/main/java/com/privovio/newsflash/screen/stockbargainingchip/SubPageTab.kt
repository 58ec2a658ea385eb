/*
 * Defines the eight fixed sub-pages of the single-stock screen as singletons. Each one carries a
 * display title, an analytics event name and a numeric value from 0 to 7. Each builds its page by
 * wrapping a matching BuildInTab in a TabContentWrapperFragment, and exposes its title and a Long
 * id through ViewPager2Item. Parceling writes only a marker int, and reading returns the same
 * singleton, so a tab comes back from a Bundle as the identical object. The companion maps an
 * analytics event name back to its tab.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import android.os.Parcel
import android.os.Parcelable

import com.privovio.newsflash.module.viewpager.ViewPager2Item
import com.privovio.newsflash.screen.stockbargainingchip.tab.BuildInTab
import com.privovio.newsflash.screen.stockbargainingchip.tab.TabContentWrapperFragment

/**
 * tabTitle stays private and is exposed through title. The values 0 through 7 are distinct across
 * the eight tabs, which keeps every id distinct and lets a lookup by value find at most one tab.
 */
sealed class SubPageTab(
    private val tabTitle: String,
    val logEventName: String,
    val value: Int
) : ViewPager2Item, Parcelable {

    object Revenue : SubPageTab(tabTitle = "營收", "revenue", 0) {
        /**
         * Builds the page content by passing the matching BuildInTab member to
         * TabContentWrapperFragment.newInstance. Every other tab follows the same pattern with its
         * own member.
         */
        override fun createFragment(): TabContentWrapperFragment {
            return TabContentWrapperFragment.newInstance(BuildInTab.Revenue)
        }

        override fun describeContents(): Int = 0

        /**
         * The singleton has no state to save, so only the int 1 is written. createFromParcel must
         * read exactly one int back so the parcel's read position stays aligned with what was
         * written.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Revenue> {
            override fun createFromParcel(parcel: Parcel): Revenue {
                // The marker int is discarded and the existing object is returned instead of a new
                // one, so equality checks and when branches on SubPageTab still match after state
                // is restored.
                parcel.readInt()
                return Revenue
            }

            override fun newArray(size: Int): Array<Revenue?> = arrayOfNulls(size)
        }

    }

    object PSR : SubPageTab(tabTitle = "市營比", "price_to_sales_ratio", 1) {
        override fun createFragment(): TabContentWrapperFragment {
            return TabContentWrapperFragment.newInstance(BuildInTab.PSR)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PSR> {
            override fun createFromParcel(parcel: Parcel): PSR {
                parcel.readInt()
                return PSR
            }

            override fun newArray(size: Int): Array<PSR?> = arrayOfNulls(size)
        }
    }

    object KChart : SubPageTab(tabTitle = "K線", "candlestick", 2) {
        override fun createFragment(): TabContentWrapperFragment {
            return TabContentWrapperFragment.newInstance(BuildInTab.KLine)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<KChart> {
            override fun createFromParcel(parcel: Parcel): KChart {
                parcel.readInt()
                return KChart
            }

            override fun newArray(size: Int): Array<KChart?> = arrayOfNulls(size)
        }
    }

    /**
     * This is the only tab absent from the ETF list in SubPageTabType, so ETF pages do not include
     * it.
     */
    object MarketException : SubPageTab(tabTitle = "市場預期", "market_expect", 3) {
        override fun createFragment(): TabContentWrapperFragment {
            return TabContentWrapperFragment.newInstance(BuildInTab.MarketException)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MarketException> {
            override fun createFromParcel(parcel: Parcel): MarketException {
                parcel.readInt()
                return MarketException
            }

            override fun newArray(size: Int): Array<MarketException?> = arrayOfNulls(size)
        }
    }

    object Realtime : SubPageTab(tabTitle = "即時", "realtime", 4) {
        override fun createFragment(): TabContentWrapperFragment {
            return TabContentWrapperFragment.newInstance(BuildInTab.Realtime)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Realtime> {
            override fun createFromParcel(parcel: Parcel): Realtime {
                parcel.readInt()
                return Realtime
            }

            override fun newArray(size: Int): Array<Realtime?> = arrayOfNulls(size)
        }
    }

    object News : SubPageTab(tabTitle = "新聞", "news", 5) {
        override fun createFragment(): TabContentWrapperFragment {
            return TabContentWrapperFragment.newInstance(BuildInTab.News)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<News> {
            override fun createFromParcel(parcel: Parcel): News {
                parcel.readInt()
                return News
            }

            override fun newArray(size: Int): Array<News?> = arrayOfNulls(size)
        }
    }

    object BasicInformation : SubPageTab(tabTitle = "個股資訊", "information", 6) {
        override fun createFragment(): TabContentWrapperFragment {
            return TabContentWrapperFragment.newInstance(BuildInTab.BasicInformation)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BasicInformation> {
            override fun createFromParcel(parcel: Parcel): BasicInformation {
                parcel.readInt()
                return BasicInformation
            }

            override fun newArray(size: Int): Array<BasicInformation?> = arrayOfNulls(size)
        }
    }

    object Forum : SubPageTab(tabTitle = "討論", "forum", 7) {
        override fun createFragment(): TabContentWrapperFragment {
            // Unlike the other seven tabs, which pass a BuildInTab member directly, Forum
            // constructs BuildInTab.Forum with a string argument.
            return TabContentWrapperFragment.newInstance(BuildInTab.Forum("個股內頁"))
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Forum> {
            override fun createFromParcel(parcel: Parcel): Forum {
                parcel.readInt()
                return Forum
            }

            override fun newArray(size: Int): Array<Forum?> = arrayOfNulls(size)
        }
    }

    /**
     * Computed once per singleton by prefixing tabTitle with "single_stock_". It therefore follows
     * the display title, not logEventName.
     */
    val upgradeEvent = "single_stock_${tabTitle}"
    override val title: String
        get() = tabTitle

    /**
     * Widens value to Long; for example, KChart gives 2L and Forum gives 7L.
     */
    override val id: Long
        get() = value.toLong()

    companion object {
        // Compares eventName against each tab's logEventName in declaration order. For example,
        // "candlestick" yields KChart, while null or any unmatched name reaches else and yields
        // null, which callers must handle.
        fun getByEventName(eventName: String?): SubPageTab? {
            return when (eventName) {
                Revenue.logEventName -> {
                    Revenue
                }
                PSR.logEventName -> {
                    PSR
                }
                KChart.logEventName -> {
                    KChart
                }
                MarketException.logEventName -> {
                    MarketException
                }
                Realtime.logEventName -> {
                    Realtime
                }
                News.logEventName -> {
                    News
                }
                BasicInformation.logEventName -> {
                    BasicInformation
                }
                Forum.logEventName -> {
                    Forum
                }
                else -> {
                    null
                }
            }
        }
    }
}
