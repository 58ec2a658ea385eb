/*
 * Routes an analytics event to one of three backends, one per enum constant. Flurry and Firebase
 * first ask AnalysisSwitch and return without logging when their switch is off, while Cmoney has
 * no such check. Each constant then passes the event to logLogger after sending it. Firebase needs
 * a Bundle, so the string map is copied into one first.
 */
package com.privovio.chipk.analysis

import android.content.Context
import android.os.Bundle
import com.privovio.application_user_behavior.AnalyticsAgent
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.context.GlobalContext

enum class AnalysisPlatform {
    Flurry {
        override fun log(event: IAnalysisEvent) {
            if (AnalysisSwitch.isEnabled(AnalysisSwitch.Flurry).not()) {
                return
            }

            // A null param map picks the overload that takes only the name, and a non-null map
            // sends its parameters.
            event.param?.run {
                FlurryAgent.logEvent(event.name, this)
            } ?: run {
                FlurryAgent.logEvent(event.name)
            }

            logLogger(event)
        }
    },
    Firebase {
        override fun log(event: IAnalysisEvent) {
            if (AnalysisSwitch.isEnabled(AnalysisSwitch.Firebase).not()) {
                return
            }
            // The Context comes from Koin's global container, so Koin must be started before the
            // first Firebase log.
            FirebaseAnalytics.getInstance(GlobalContext.get().get<Context>())
                .logEvent(
                    event.name,
                    event.param?.toBundle() ?: Bundle.EMPTY
                )

            logLogger(event)
        }
    },
    Cmoney {
        override fun log(event: IAnalysisEvent) {
            // Cmoney takes the nullable map as it is, without a switch check.
            AnalyticsAgent.getInstance().logEvent(event.name, event.param)
            logLogger(event)
        }
    };

    abstract fun log(event: IAnalysisEvent)

    protected fun logLogger(event: IAnalysisEvent) {
    }
}

/**
 * Each entry becomes a string extra under the same key.
 */
private fun Map<String, String>.toBundle() = Bundle().apply {
    forEach {
        putString(it.key, it.value)
    }
}
