/*
 * Describes in-app destinations as a sealed hierarchy. Each subclass carries the data its screen
 * needs, and getIntent turns that data into a launch intent through the target screen's own
 * factory. Callers can hold any RedirectPage and call getIntent(context) without knowing which
 * screen it opens. Stock and Industry open their own activities, Web opens a web view, and the
 * last three open sections of MainActivity.
 */
package com.privovio.newsflash.fcm

import android.content.Context
import android.content.Intent

import com.privovio.newsflash.screen.industrybargainingchip.IndustryBargainingChipActivity
import com.privovio.newsflash.screen.main.MainActivity
import com.privovio.newsflash.screen.stockbargainingchip.StockBargainingChipActivity
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab
import com.privovio.newsflash.screen.webview.WebViewActivity

sealed class RedirectPage {

    /**
     * Because the class is sealed, a when expression over RedirectPage can be exhaustive. Each
     * subclass delegates to its screen's createIntent-style factory.
     */
    abstract fun getIntent(context: Context): Intent

    /**
     * 開啟此個股頁面
     *
     * @param stockId 個股id
     * @param stockName 個股名稱
     * @param subPage 開啟個股所在的subTab
     */
    class Stock(
        val stockId: String,
        val stockName: String,
        val subPage: SubPageTab
    ) : RedirectPage() {
        override fun getIntent(context: Context): Intent {
            // The from argument is always an empty string here; subPage is the stock package's
            // SubPageTab.
            return StockBargainingChipActivity.createIntent(
                context = context,
                stockId = stockId,
                stockName = stockName,
                from = "",
                subPage = subPage
            )
        }
    }

    /**
     * 開啟此產業頁面
     *
     * @param industryId 產業id
     * @param industryName 產業名稱
     * @param subPage 開啟產業所在的subTab
     */
    class Industry(
        val industryId: String,
        val industryName: String,
        val subPage: com.privovio.newsflash.screen.industrybargainingchip.SubPageTab
    ) : RedirectPage() {
        /**
         * subPage is the industry package's SubPageTab, which is a different type from the one
         * Stock uses even though the names match. The from argument is again an empty string.
         */
        override fun getIntent(context: Context): Intent {
            return IndustryBargainingChipActivity.createIntent(
                context = context,
                industryId = industryId,
                industryName = industryName,
                from = "",
                subPage = subPage
            )
        }
    }

    /**
     * 直接開啟URL
     *
     * @param url 要開啟的網址
     * @param needLogin 是否需要登入
     */
    class Web(
        val url: String,
        val needLogin: Boolean,
        val from: String,
    ) : RedirectPage() {
        override fun getIntent(context: Context): Intent {
            // Only url and needLogin reach WebViewActivity.
            return WebViewActivity.createIntent(
                context = context,
                url = url,
                needLogin = needLogin
            )
        }
    }


    /**
     * 開啟營收快報頁面
     *
     * @param subPageTag 開啟哪個subPage
     */
    class RevenueFlash(val subPageTag: String) : RedirectPage() {
        /**
         * MainActivity decides which revenue sub page to show from subPageTag.
         */
        override fun getIntent(context: Context): Intent =
            MainActivity.createRevenueFlashIntent(context, subPageTag)
    }


    /**
     * 開啟產業快報頁面
     *
     * @param subPageTag 開啟哪個subPage
     */
    class IndustryFlash(val subPageTag: String) : RedirectPage() {
        /**
         * This works the same way as RevenueFlash but goes through MainActivity's industry flash
         * factory.
         */
        override fun getIntent(context: Context): Intent =
            MainActivity.createIndustryFlashIntent(context, subPageTag)
    }


    /**
     * 開啟PickStock頁面
     *
     * @param subPageTag 開啟哪個subPage
     */
    class PickStock(val subPageTag: String) : RedirectPage() {
        /**
         * This also lands in MainActivity, using the pick stock factory with subPageTag.
         */
        override fun getIntent(context: Context): Intent =
            MainActivity.createPickStockIntent(context, subPageTag)
    }
}
