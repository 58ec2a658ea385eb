/*
 * Builds the system settings page: each row either opens another screen or passes a user action to
 * SystemSettingViewModel, and the page redraws from the view model's state LiveData. The
 * keep-screen-on switch writes through the view model, and the stored value comes back through
 * state to set the switch. Logout is requested from the view model, and once the state reports
 * isLogout the activity calls backToLoginPage. The legal pages open in WebViewActivity with fixed
 * addresses, while the disclaimer opens DisclaimerActivity with a slide animation.
 */
package com.privovio.newsflash.screen.main.other.systemsetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivitySystemSettingBinding
import com.privovio.newsflash.extension.backToLoginPage
import com.privovio.newsflash.screen.BaseActivity
import com.privovio.newsflash.screen.communityrule.CommunityRuleActivity
import com.privovio.newsflash.screen.notificationconsole.NotificationConsoleActivity
import com.privovio.newsflash.screen.webview.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 「系統設定」頁面
 */
class SystemSettingActivity : BaseActivity() {

    /**
     * Koin supplies the view model scoped to this activity, so it and its state survive
     * configuration changes.
     */
    private val viewModel by viewModel<SystemSettingViewModel>()

    private lateinit var binding: ActivitySystemSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySystemSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backImageView.setOnClickListener { finish() }
        // This listener also fires when the observer below sets isChecked, so a state update sends
        // the same value back to setKeepScreenOnEnabled.
        binding.screenAlwaysOnSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setKeepScreenOnEnabled(isChecked)
        }

        binding.notificationSettingsTextView.setOnClickListener {
            startActivity(NotificationConsoleActivity.createIntent(this))
        }

        binding.communityRulesTextView.setOnClickListener {
            startActivity(CommunityRuleActivity.createIntent(this))
        }

        binding.termsOfServiceTextView.setOnClickListener {
            startActivity(
                WebViewActivity.createIntent(
                    this,
                    "https://www.publisher.example/member/tos.aspx",
                    false
                )
            )
        }

        binding.privacyPolicyTextView.setOnClickListener {
            startActivity(
                WebViewActivity.createIntent(
                    this,
                    "https://www.publisher.example/member/privacy.aspx",
                    false
                )
            )
        }

        binding.copyrightPolicyTextView.setOnClickListener {
            startActivity(
                WebViewActivity.createIntent(
                    this,
                    "https://www.publisher.example/member/cr.aspx",
                    false
                )
            )
        }

        binding.disclaimerTextView.setOnClickListener {
            val intent = DisclaimerActivity.createIntent(this)
            startActivity(intent)
            // Called right after startActivity so the slide_in_right/slide_out_left pair replaces
            // the default transition for this launch only.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        binding.logoutTextView.setOnClickListener {
            viewModel.logout()
        }

        // Observed with the activity as lifecycle owner, so updates arrive only while it is
        // started, and the latest state is delivered again after recreation.
        viewModel.state.observe(this) { state ->
            binding.screenAlwaysOnSwitch.isChecked = state.isKeepScreenOnEnabled
            if (state.isLogout) {
                backToLoginPage()
            }
        }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, SystemSettingActivity::class.java)
    }
}
