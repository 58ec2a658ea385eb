/*
 * Opens a URL in a Custom Tab from an activity that shows no screen of its own. createIntent packs
 * the URL and a login flag into extras, and onCreate reads them lazily. It then either opens the
 * URL directly or first asks GetAccessLinkUseCase for a redirect URL, fetched on the IO scheduler
 * and opened on the main thread. The activity finishes after the tab is launched, when the lookup
 * fails, and when the URL is missing or empty. The lookup subscription is kept in a
 * CompositeDisposable that onDestroy disposes.
 */
package com.privovio.newsflash.screen.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.privovio.browser.CustomTabActivityHelper
import com.privovio.browser.DefaultLinkFallback
import com.privovio.newsflash.R
import com.privovio.newsflash.module.usecase.accesslink.GetAccessLinkUseCase
import com.privovio.newsflash.screen.BaseActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import org.koin.android.ext.android.inject

class WebViewActivity : BaseActivity() {

    companion object {

        private const val ARG_URL = "argUrl"
        private const val ARG_NEED_LOGIN = "argNeedLogin"
        private const val TAG = "WebViewActivity"

        /**
         * 瀏覽器開啟 URL
         *
         * @param needLogin 是否需要先取得帶 AccessToken 的網址
         */
        fun createIntent(context: Context,
                         url: String,
                         needLogin: Boolean): Intent {
            // Both extras are read back lazily after creation, and needLogin falls back to false
            // when its extra is absent.
            return Intent(context, WebViewActivity::class.java)
                .putExtra(ARG_URL, url)
                .putExtra(ARG_NEED_LOGIN, needLogin)
        }

    }

    private val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * Resolved through Koin the first time it is accessed.
     */
    private val getAccessLinkUseCase: GetAccessLinkUseCase by inject()

    /**
     * Null when the launching intent has no ARG_URL extra, so onCreate checks for null or empty
     * before using it.
     */
    private val url by lazy {
        intent.getStringExtra(ARG_URL)
    }

    private val needLogin by lazy {
        intent.getBooleanExtra(ARG_NEED_LOGIN, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!url.isNullOrEmpty()) {
            // With needLogin the page opens only after the access-link lookup answers, and
            // otherwise it opens at once.
            if (needLogin) {
                // Need append AccessToken
               getAccessTokenAndLoadUrl(url)
            } else {
                // Directly load url in browser without AccessToken appended
               startCustomTabActivity(url!!)
            }
        } else {
            // A missing or empty URL closes the activity without opening anything.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending access-link lookup from delivering its result after the
        // activity is gone.
        disposables.dispose()
    }

    private fun getAccessTokenAndLoadUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            // The callbacks touch the UI, so the result is observed on the main thread while the
            // work runs on the IO scheduler.
            val accessLink = getAccessLinkUseCase.invoke(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            // On success the redirect URL is opened instead of the original one. On error a toast
            // is shown, the error is logged, and the activity closes without opening a tab.
            accessLink.subscribeBy(
                onSuccess = { redirectUrl ->
                    startCustomTabActivity(url = redirectUrl)
                },
                onError = { error ->
                    Toast.makeText(this, "無法開啟網頁", Toast.LENGTH_SHORT).show()
                    Log.e(TAG, "Redirect Error", error)
                    finish()
                }
            ).addTo(disposables)

        }
    }


    /**
     * 開啟瀏覽器 CT (CustomTab)
     *
     * @param url 需要裝載的URL網址
     */
    private fun startCustomTabActivity(url: String) {
        try {
            // The tab shows the page title and uses the app's dark toolbar color.
            val customTabsIntent = CustomTabsIntent.Builder()
                .setShowTitle(true)
                .setToolbarColor(ContextCompat.getColor(this, R.color.color_333333))
                .build()
            CustomTabActivityHelper.openCustomTab(this, customTabsIntent, Uri.parse(url), DefaultLinkFallback())
        } catch (e: ActivityNotFoundException) {
            // 找不到任何瀏覽器的 case
            Toast.makeText(this, "無法開啟網頁", Toast.LENGTH_SHORT).show()
        }
        // Runs whether the tab opened or no browser was found, so this activity does not stay
        // behind the tab.
        finish()
    }


}
