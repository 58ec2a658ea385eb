/*
 * Maps a deep link's page tag to the screen it opens. A caller finds the constant whose pageTag
 * equals the tag, then calls that constant's getTargetIntent with the whole link. Each constant
 * reads its own query parameters and builds the intent through a RedirectPage value, so callers
 * must handle a null intent when a required parameter is missing.
 */
package com.privovio.newsflash.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.privovio.newsflash.fcm.RedirectPage
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab
import com.privovio.newsflash.screen.industrybargainingchip.SubPageTab as IndustrySubPageTab

/**
 * pageTag is matched by exact, case-sensitive equality, so every tag must stay distinct for lookup
 * to pick a single constant.
 */
enum class DeepLinkPage(
    val pageTag: String
) {
    REVENUE_FLASH("select") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent? {
            // getQueryParameter gives the decoded first value of the parameter, or null when the
            // link lacks it; the same holds for every lookup below.
            val revenueFlashEventTag = deepLink.getQueryParameter("subpage")
            return if (revenueFlashEventTag != null) {
                RedirectPage.RevenueFlash(revenueFlashEventTag).getIntent(context)
            } else {
                null
            }
        }
    },
    INDUSTRY_FLASH("industry_select") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent? {
            val industryFlashEventTag = deepLink.getQueryParameter("subpage")
            return if (industryFlashEventTag != null) {
                RedirectPage.IndustryFlash(industryFlashEventTag).getIntent(context)
            } else {
                null
            }
        }
    },
    PICK_STOCK("revenue_select") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent? {
            val tabEventName = deepLink.getQueryParameter("subpage")
            return if (tabEventName != null) {
                RedirectPage.PickStock(tabEventName).getIntent(context)
            } else {
                null
            }
        }
    },
    SINGLE_STOCK("stock") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent? {
            val stockId = deepLink.getQueryParameter("stockid")
            // Only stockid and a resolvable subpage are required; a missing stockname becomes an
            // empty string.
            val stockName = deepLink.getQueryParameter("stockname") ?: ""
            // A null from getByEventName, including for a missing subpage, makes this constant
            // return null.
            val subPageTab = SubPageTab.getByEventName(deepLink.getQueryParameter("subpage"))
            return if (stockId != null && subPageTab != null) {
                RedirectPage.Stock(stockId, stockName, subPageTab).getIntent(context)
            } else {
                null
            }
        }
    },
    SINGLE_INDUSTRY("single_industry") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent? {
            val industryId = deepLink.getQueryParameter("industryid")
            // As with stocks, only industryid and a resolvable subpage decide whether an intent is
            // built.
            val industryName = deepLink.getQueryParameter("industryname") ?: ""
            val subPageTab =
                IndustrySubPageTab.getByEventName(deepLink.getQueryParameter("subpage"))
            return if (industryId != null && subPageTab != null) {
                RedirectPage.Industry(industryId, industryName, subPageTab).getIntent(context)
            } else {
                null
            }
        }
    },
    WEB("web") {

        override fun getTargetIntent(context: Context, deepLink: Uri): Intent? {
            return deepLink.getQueryParameter("url")?.let { url ->
                val needLogin = deepLink.getQueryParameter("needlogin")?.let {
                    java.lang.Boolean.parseBoolean(it)
                } ?: false
                // The title is always empty for web pages opened from a link.
                val title = ""
                RedirectPage.Web(url, needLogin, title).getIntent(context)
            }
        }
    },
    CRM("crm") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent? {
            // This tag is found by lookup, but it always yields no intent.
            return null
        }
    };

    abstract fun getTargetIntent(context: Context, deepLink: Uri): Intent?

    companion object {
        fun getDeepLinkPageByTag(tag: String): DeepLinkPage? {
            // Scans all seven constants in declaration order and returns the first match; an
            // unknown or empty tag gives null.
            return values().find {
                it.pageTag == tag
            }
        }
    }
}
