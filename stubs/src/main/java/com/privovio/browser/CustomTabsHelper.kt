// Stand-in for the maker's browser library (com.privovio.browser): finds the browser that can show Custom Tabs.
package com.privovio.browser

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService

object CustomTabsHelper {

    /**
     * The package of a browser that offers a Custom Tabs service: the user's default browser when it does, else
     * the first one that does; null when none does.
     */
    fun getPackageNameToUse(context: Context): String? {
        val packageManager = context.packageManager
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        val defaultBrowser = packageManager.resolveActivity(viewIntent, 0)?.activityInfo?.packageName
        val browsers = packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_ALL)
            .map { it.activityInfo.packageName }
        val withCustomTabs = browsers.filter { packageName ->
            val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName)
            packageManager.resolveService(serviceIntent, 0) != null
        }
        return if (defaultBrowser != null && defaultBrowser in withCustomTabs) {
            defaultBrowser
        } else {
            withCustomTabs.firstOrNull()
        }
    }
}
