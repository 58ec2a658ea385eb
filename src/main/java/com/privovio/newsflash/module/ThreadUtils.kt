/*
 * Gives a Completable that fails with RunningOnMainThreadException on subscription if the check
 * runs on the main looper's thread.
 */
package com.privovio.newsflash.module

import android.os.Looper
import io.reactivex.Completable

fun rxAssertNotOnMainThread(): Completable {
    return Completable.fromCallable {
        assertNotOnMainThread()
    }
}

private fun assertNotOnMainThread(message: String = "Should not call on Main Thread") {
    if (isOnMainThread()) {
        throw RunningOnMainThreadException(message)
    }
}

private fun isOnMainThread() = Looper.getMainLooper() == Looper.myLooper()
