/*
 * Hosts the notification settings console. It inflates the layout, wires a list adapter, and shows
 * the view model's items whenever its state changes. Toggle actions coming back from the list rows
 * are logged first and then sent to the view model as enable or disable updates. The stub that
 * prompts the user to enable notification settings is set up once in onCreate and then refreshed
 * on every resume.
 */
package com.privovio.newsflash.screen.notificationconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityNotificationConsoleBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.module.usecase.notificationsetting.NotificationType
import com.privovio.newsflash.module.usecase.notificationsetting.logEvent
import com.privovio.newsflash.screen.BaseActivity
import com.privovio.newsflash.utils.initLayoutEnableSettingNotificationViewStub
import com.privovio.newsflash.utils.refreshLayoutEnabledSettingNotificationVisibility
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationConsoleActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, NotificationConsoleActivity::class.java)
        }
    }

    private lateinit var binding: ActivityNotificationConsoleBinding
    private val viewModel: NotificationConsoleViewModel by viewModel()
    private lateinit var adapter: ViewItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationConsoleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backImageView.setOnClickListener {
            finish()
        }

        // Every action raised by a row is routed to onViewAction.
        adapter = ViewItemAdapter { onViewAction(it) }
        binding.consoleRecyclerView.adapter = adapter
        binding.consoleRecyclerView.addLinearDividerItemDecoration(R.drawable.notification_console_divider)

        initLayoutEnableSettingNotificationViewStub(
            viewStub = binding.enableSettingNotificationViewStub
        )

        // Each state emission replaces the displayed list with that state's items.
        viewModel.state.observe(this, Observer { state ->
            adapter.submitList(state.items)
        })
    }

    override fun onResume() {
        super.onResume()
        // Visibility is checked again on each resume, not only at creation, so the stub tracks the
        // current setting.
        refreshLayoutEnabledSettingNotificationVisibility(binding.enableSettingNotificationViewStub)
    }

    private fun onViewAction(action: ViewAction) {
        when (action) {
            is ViewAction.Toggle -> {
                // Open maps to true; any other Toggle subtype means disable.
                val isEnable = action is ViewAction.Toggle.Open
                // The event is logged before the view model is asked to apply the change.
                logToggle(action.notificationType, isEnable)
                viewModel.updateNotification(notificationType = action.notificationType, enabled = isEnable)
            }
        }
    }

    private fun logToggle(
        pushType: NotificationType,
        enabled: Boolean
    ) {
        pushType.logEvent(enabled)
    }
}
