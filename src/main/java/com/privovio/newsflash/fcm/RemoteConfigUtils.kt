/*
 * Wraps the Firebase Remote Config fetch-and-activate Task in a cold RxJava Single that emits the
 * same config instance once the Task finishes.
 */
package com.privovio.newsflash.fcm

import com.privovio.newsflash.module.rxAssertNotOnMainThread
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Single

/**
 * 取得 [FirebaseRemoteConfig]
 */
fun getRemoteConfig(): Single<FirebaseRemoteConfig> {
    return FirebaseRemoteConfig.getInstance().fetchAndActivateSingle()
}

/**
 * 將 [FirebaseRemoteConfig.fetchAndActivate] 轉為 RxJava Single
 */
fun FirebaseRemoteConfig.fetchAndActivateSingle(): Single<FirebaseRemoteConfig> {
    return rxAssertNotOnMainThread()
        .andThen(
            Single.fromCallable {
                val fetchAndActivate = fetchAndActivate()
                // Blocks the calling thread until the Task ends; a failed Task throws here, so the
                // Single errors instead of emitting.
                Tasks.await(fetchAndActivate)
                return@fromCallable this
            }
        )
}
