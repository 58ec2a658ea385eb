/*
 * Defines Firebase analytics events as a sealed hierarchy in which each subclass fixes an event
 * name and its string parameters. The parameters are stored as a Bundle built by the helpers at
 * the bottom of the file. logEvent later reads that Bundle back into a string map and forwards it
 * to AnalysisPlatform.Firebase, but only when LogEventType reports Firebase logging on.
 */
package com.privovio.newsflash.firebase

import android.os.Bundle
import com.privovio.chipk.analysis.AnalysisEvent
import com.privovio.chipk.analysis.AnalysisPlatform
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.newsflash.module.newsflash.LogEventType

/***
 * 所有 Firebase log event 都在這裡定義
 */
sealed class FirebaseEvent private constructor(
    val event: String,
    val bundle: Bundle?
) {
    companion object {
        private val TAG: String by lazy {
            "FirebaseEvent"
        }
    }

    /**
     * Vararg form used by subclasses such as SingleStockTab; a repeated key keeps the last value,
     * since putString overwrites the earlier entry.
     */
    private constructor(event: String, vararg parameters: Pair<String, String>) : this(
        event = event,
        bundle = createBundle(*parameters)
    )
    private constructor(event: String, parameters: Map<String, String>) : this(
        event = event,
        bundle = parameters.toBundle()
    )

    /**
     * 送出 event log
     */
    fun logEvent() {
        // The flag is checked on every call, so toggling it also affects events that were already
        // constructed.
        if (!LogEventType.isFirebaseLogOn()) {
            return
        }
        // A null Bundle yields an empty parameter map, and a key whose getString is null is sent
        // with an empty string value.
        val eventParameter: List<Pair<String, String>> = bundle?.let { reactBundle ->
            reactBundle.keySet().map { key ->
                key to (reactBundle.getString(key) ?: "")
            }
        } ?: emptyList()

        AnalysisPlatform.Firebase.log(
            AnalysisEvent(
                name = event,
                param = eventParameter.toMap()
            )
        )
    }

    /**
     * 登入頁面
     */
    class Login(event: LoginEvent) : FirebaseEvent(
        event = event.name,
        parameters = event.parameters.map { it.key to it.value }.toMap()
    )

    /**
     * 個股頁面，子頁籤
     *
     * @param tab 哪個子頁籤
     */
    class SingleStockTab(tab: String) : FirebaseEvent(
        event = "single_stock",
        "tab_name" to tab
    )
}

/**
 * 產生 [Bundle]
 *
 * @param pairs 基於 [Bundle.putString]，所以用 pair 放置。
 */
internal fun createBundle(vararg pairs: Pair<String, String>): Bundle {
    return Bundle().apply {
        pairs.onEach { (key, value) ->
            putString(key, value)
        }
    }
}

/**
 * 將 [Map] 轉為 [Bundle]
 */
internal fun Map<String, String>.toBundle(): Bundle {
    return Bundle().apply {
        onEach { (key, value) ->
            putString(key, value)
        }
    }
}
