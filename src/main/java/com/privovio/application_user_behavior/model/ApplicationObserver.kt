package com.privovio.application_user_behavior.model

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.privovio.data_user_behavior.workermanager.UploadAnalyticsFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Watches the whole app: when it goes to the background the stored events are scheduled for
 * upload, and when it comes back the pending upload is cancelled (the next background does it).
 */
class ApplicationObserver : DefaultLifecycleObserver, KoinComponent {

    private val context: Context by inject()

    override fun onStart(owner: LifecycleOwner) {
        UploadAnalyticsFactory.cancel(context)
    }

    override fun onStop(owner: LifecycleOwner) {
        UploadAnalyticsFactory.enqueue(context)
    }
}
