package com.privovio.newsflash.screen

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.privovio.newsflash.screen.observer.KeepScreenOnObserver
import org.koin.android.ext.android.inject

/**
 * Base of the app's screens. A subclass may pass its layout, which is then set as the content
 * view during onCreate; 0 leaves the content to the subclass. Every screen keeps the screen on
 * while the user has enabled that setting.
 */
open class BaseActivity(@LayoutRes contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId) {

    private val keepScreenOnObserver: KeepScreenOnObserver by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(keepScreenOnObserver)
    }
}
