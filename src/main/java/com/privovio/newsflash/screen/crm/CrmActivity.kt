/*
 * Shows a screen that fetches a live-chat URL through CrmViewModel and opens it in a Custom Tab
 * or, failing that, a plain browser. The activity collects the view model's replayed event only
 * while it is resumed. On failure it shows a toast and finishes. On success it launches the chat
 * for a result, and finishes once that result comes back. The companion flag isActive tells other
 * code whether an instance exists between onCreate and onDestroy.
 */
package com.privovio.newsflash.screen.crm

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.browser.CustomTabsHelper
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CrmActivity : AppCompatActivity() {

    /**
     * Koin's viewModel() delegate is lazy, so the view model, and the request in its init block,
     * is created when the collector first reads event.
     */
    private val viewModel: CrmViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any collection starts and cleared in onDestroy, so it covers the whole
        // instance lifetime.
        isActive = true
        // init watch
        lifecycleScope.launch {
            // collect when within lifecycle RESUMED
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // collect flow's message to update view
                    viewModel.event.collect {
                        // Returns null when the replayed event was already handled, which hits the
                        // null branch, so the chat is not launched twice after returning from the
                        // browser.
                        val event = it.eventIfNotHandled
                        when (event) {
                            is CrmViewEvent.RequestFailed -> {
                                Toast.makeText(
                                    this@CrmActivity,
                                    "取得客服聯繫失敗",
                                    Toast.LENGTH_SHORT
                                ).show()
                                finish()
                            }
                            is CrmViewEvent.RequestSuccess -> {
                                try {
                                    val intent = CustomTabsIntent.Builder()
                                        .setShowTitle(false)
                                        .build()

                                    // Null means no installed package was picked to serve Custom
                                    // Tabs, so the code falls back to a plain ACTION_VIEW intent.
                                    val packageName =
                                        CustomTabsHelper.getPackageNameToUse(this@CrmActivity)

                                    val uri = Uri.parse(event.url)
                                    if (packageName == null) {
                                        val openBrowserIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                                            // Passes this app's package name as the application id
                                            // the browser reads from this extra.
                                            putExtra(
                                                "com.android.browser.application_id",
                                                this@CrmActivity.packageName
                                            )
                                        }

                                        // This inner catch covers only the fallback launch, for
                                        // when no activity can handle the URI.
                                        try {
                                            startActivityForResult(
                                                openBrowserIntent,
                                                REQUEST_CODE_CRM
                                            )
                                        } catch (e: ActivityNotFoundException) {
                                            Toast.makeText(
                                                this@CrmActivity,
                                                "聊天室開啟失敗",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            finish()
                                        }
                                    } else {
                                        // Pins the Custom Tabs intent to the chosen package; a
                                        // launch failure here is caught by the outer catch.
                                        intent.intent.setPackage(packageName)
                                        intent.intent.data = uri
                                        startActivityForResult(intent.intent, REQUEST_CODE_CRM)
                                    }
                                } catch (e: ActivityNotFoundException) {
                                    Toast.makeText(
                                        this@CrmActivity,
                                        "聊天室開啟失敗",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    finish()
                                }
                            }
                            null -> Unit
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        isActive = false
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the chat launch uses this code, so finishing here closes the screen once the user
        // leaves the chat.
        val isCrmRequest = requestCode == REQUEST_CODE_CRM
        if (isCrmRequest) {
            finish()
        }
    }

    companion object {
        var isActive = false

        /**
         * Shared by both launch paths so that onActivityResult can recognise either one.
         */
        private const val REQUEST_CODE_CRM = 5656

        /**
         * 建立intent給別人使用
         */
        fun createIntent(context: Context) = Intent(context, CrmActivity::class.java)
    }
}
