package com.privovio.newsflash.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewStub
import androidx.core.app.NotificationManagerCompat
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.LayoutEnableSettingNotificationBinding

/**
 * Has the user allowed this app's notifications in the system settings?
 */
fun isEnabledSettingNotification(context: Context): Boolean {
    return NotificationManagerCompat.from(context).areNotificationsEnabled()
}

/**
 * Prepares the stub that asks the user to allow notifications; its button opens the system
 * notification settings of this app.
 */
fun initLayoutEnableSettingNotificationViewStub(viewStub: ViewStub) {
    viewStub.layoutResource = R.layout.layout_enable_setting_notification
    viewStub.setOnInflateListener { _, inflated ->
        val binding = LayoutEnableSettingNotificationBinding.bind(inflated)
        binding.goSettingNotificationTextView.setOnClickListener { view ->
            view.context.startActivity(createNotificationSettingIntent(view.context))
        }
    }
}

/**
 * Shows the stub while notifications are off and hides it while they are on.
 */
fun refreshLayoutEnabledSettingNotificationVisibility(viewStub: ViewStub) {
    viewStub.visibility = if (isEnabledSettingNotification(viewStub.context)) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

private fun createNotificationSettingIntent(context: Context): Intent {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    } else {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
    }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
