package com.privovio.newsflash.screen.trial

import android.app.Dialog
import android.content.Context
import com.privovio.mobilebackend.trialservice.TrialService
import com.privovio.newsflash.R
import com.privovio.newsflash.di.getDomainScope
import com.privovio.newsflash.internal.User
import io.reactivex.Single
import org.koin.core.context.GlobalContext

/**
 * The trials the server counts for a member. The server alone decides whether a trial is granted;
 * callers that let paid members skip the check do so themselves.
 *
 * @param trialTypeName the trial type the server knows this trial by
 */
enum class TrialType(private val trialTypeName: String) {
    APP("app");

    /**
     * Uses one trial of this type; true only when the server granted it.
     */
    fun useTrial(): Single<Boolean> {
        return Single.defer {
            val user = GlobalContext.get().get<User>()
            getDomainScope().get<TrialService>().useTrial(
                guid = user.guid,
                authToken = user.authToken,
                appId = user.appId,
                trialType = trialTypeName
            )
        }
    }

    /**
     * How many trials of this type the member has left.
     */
    fun getRemainingTimes(): Single<Int> {
        return Single.defer {
            val user = GlobalContext.get().get<User>()
            getDomainScope().get<TrialService>().getRemainingTimes(
                guid = user.guid,
                authToken = user.authToken,
                appId = user.appId,
                trialType = trialTypeName
            )
        }
    }

    /**
     * Told when the server refused a trial: guests are offered registration, members an upgrade.
     */
    fun getTrialUnavailableDialog(context: Context): Dialog {
        return getLuxuryTrialDialog(
            context,
            R.drawable.visitors_alert_superman,
            "親愛的用戶\n今日試用次數已用完！",
            "升級專業版，\n即可無限次數使用。"
        )
    }
}
