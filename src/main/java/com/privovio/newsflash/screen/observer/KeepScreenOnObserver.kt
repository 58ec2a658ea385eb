/*
 * While an Activity owner is resumed, this subscribes to the use case's enabled stream on the main
 * thread and adds or clears the window's keep-screen-on flag on each emission. onResume replaces
 * any earlier subscription and onPause disposes it, so updates reach the window only between those
 * two callbacks, and owners that are not Activities are ignored.
 */
package com.privovio.newsflash.screen.observer

import android.app.Activity
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.privovio.newsflash.module.usecase.keepscreenon.KeepScreenOnUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * 使用 use case 控制是否保持螢幕開啟
 * */
class KeepScreenOnObserver(private val keepScreenOnUseCase: KeepScreenOnUseCase) : DefaultLifecycleObserver {

    /*清理*/
    private var disposable: Disposable? = null

    override fun onResume(owner: LifecycleOwner) {
        if (owner is Activity) {
            // Disposing first stops a repeated onResume from leaving two subscriptions writing to
            // the same window.
            disposable?.dispose()
            disposable = keepScreenOnUseCase.getEnabled()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = { enabled ->
                        owner.window?.let { window ->
                            if (enabled) {
                                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            } else {
                                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            }
                        }
                    }
                )
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (owner is Activity) {
            disposable?.dispose()
            disposable = null
        }
    }
}
