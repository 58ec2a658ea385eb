/*
 * On the first layout change it reports the view's height once. It then reports a running maximum
 * of the heights seen on later global layouts.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.math.max

/**
 * 監聽 view 高度改變，把目前看過的最大高度交給 updateAppBarLayoutHeight
 */
internal class RealtimeLayoutChangeListener(
    private val updateAppBarLayoutHeight: (height: Int) -> Unit,
    private val fragment: RealtimeFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself makes this setup happen only once per registration; otherwise each
        // layout change would stack another global-layout subscription.
        view.removeOnLayoutChangeListener(this)
        updateAppBarLayoutHeight(view.height)
        // Emits the view height on every global layout. LATEST keeps only the newest height if the
        // consumer falls behind.
        val disposable = Flowable.create<Int>({ emitter ->
            val viewTreeObserver = view.viewTreeObserver
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val height = view.height
                emitter.onNext(height)
            }
            viewTreeObserver.addOnGlobalLayoutListener(listener)
            // Disposing the subscription detaches the global-layout listener.
            emitter.setCancellable {
                viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }, BackpressureStrategy.LATEST)
            .observeOn(Schedulers.computation())
            .scan { aggregateValue, nextValue ->
                max(aggregateValue, nextValue)
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { rootHeight ->
                updateAppBarLayoutHeight(rootHeight)
            }
        // The listener lives until viewStateDisposable is cleared or disposed.
        disposable.addTo(fragment.viewStateDisposable)
    }
}
