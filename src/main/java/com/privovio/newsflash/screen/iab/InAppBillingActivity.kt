/*
 * Shows the upgrade screen, made of three product buttons, policy links and a restore button. The
 * product buttons start a purchase through InAppBillingViewModel, the links open pages in
 * WebViewActivity, and the restore button asks the view model to recover an earlier purchase after
 * a confirm dialog. The display follows viewModel.state through three separate observers. Each
 * maps out one field (work state, product image name or authorization) and passes it through
 * distinctUntilChanged, so it reacts only when that field changes. The work-state observer drives
 * the loading overlay and error toasts, and after a successful purchase it logs an analytics event
 * and shows the app-rating dialog, whose choices go back to the view model.
 */
package com.privovio.newsflash.screen.iab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.backend2.billing.service.common.Authorization
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityInAppBillingBinding
import com.privovio.newsflash.extension.toyyyyMMddSlash
import com.privovio.newsflash.extension.longToast
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.WorkState
import com.privovio.newsflash.module.repository.apprating.RatingTriggerFrom
import com.privovio.newsflash.module.repository.apprating.RejectRatingType
import com.privovio.newsflash.screen.BaseActivity
import com.privovio.newsflash.screen.webview.WebViewActivity
import com.privovio.newsflash.utils.showAppRatingDialog
import com.privovio.tools_android.extension.gone
import com.privovio.tools_android.extension.visible
import org.koin.androidx.viewmodel.ext.android.viewModel

class InAppBillingActivity : BaseActivity() {

    companion object {
        private const val AUTO_SCROLL_DURATION = 5000
        private const val AUTO_SCROLL_INTERVAL_SECONDS = 5
        private const val MANUAL_SCROLL_DURATION = 250

        private const val TERMS_OF_SERVICE = "https://www.publisher.example/member/tos.aspx"
        private const val PRIVACY_POLICY = "https://www.publisher.example/member/privacy.aspx"
        private const val COPYRIGHT_POLICY = "https://www.publisher.example/member/cr.aspx"

        fun createIntent(context: Context): Intent {
            return Intent(context, InAppBillingActivity::class.java)
        }
    }

    /**
     * Resolved through Koin on first access, which happens while onCreate runs because the
     * observers below subscribe to its state.
     */
    internal val viewModel: InAppBillingViewModel by viewModel()

    /**
     * Assigned at the start of onCreate. showLoading and hideLoading depend on it and are only
     * reached from observers registered after inflation.
     */
    private lateinit var binding: ActivityInAppBillingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInAppBillingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleInclude.titleTextView.text = getString(R.string.upgrade_menu)
        binding.titleInclude.backImageView.setOnClickListener {
            finish()
        }
        binding.productOneYearButton.setOnClickListener {
            viewModel.billing(this, InAppBillingProduct.ONE_YEAR)
        }
        binding.productHalfYearButton.setOnClickListener {
            viewModel.billing(this, InAppBillingProduct.HALF_YEAR)
        }
        binding.productOneMonthButton.setOnClickListener {
            viewModel.billing(this, InAppBillingProduct.ONE_MONTH)
        }
        binding.termsOfServiceTextView.setOnClickListener {
            val intent = WebViewActivity.createIntent(
                this,
                TERMS_OF_SERVICE,
                false
            )
            startActivity(intent)
        }
        binding.privacyPolicyTextView.setOnClickListener {
            val intent = WebViewActivity.createIntent(
                this,
                PRIVACY_POLICY,
                false
            )
            startActivity(intent)
        }
        binding.copyrightPolicyTextView.setOnClickListener {
            val intent = WebViewActivity.createIntent(
                this,
                COPYRIGHT_POLICY,
                false
            )
            startActivity(intent)
        }

        binding.restoreAuthorizationButton.setOnClickListener {
            // Restore runs only on the positive button; the negative button has no listener, so
            // cancel just dismisses the dialog.
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.restore_authorization_hint))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    viewModel.recoverBilling()
                }
                .show()
        }

        // Only changes to workState reach this observer. Updates to the image or authorization
        // therefore never re-show the loading overlay, toasts or the rating dialog.
        viewModel.state
            .map {
                it.workState
            }
            .distinctUntilChanged()
            .observe(this) {
                when (it) {
                    is WorkState.Loading -> {
                        showLoading(it.hint)
                    }
                    is WorkState.Finished -> {
                        hideLoading()
                        // Success is recognised only by an exact match on the hint text. If the
                        // view model's finished message for a purchase differs from this literal,
                        // neither the event nor the rating dialog runs.
                        if (it.hint == "購買成功") {
                            //購買成功，flurry會紀錄
                            FlurryEvent.Upgrade.PurchaseFinished.logEvent()

                            // Choosing to rate marks rating as no longer needed, while giving a
                            // comment or postponing both defer it, each recorded with its own
                            // RejectRatingType.
                            showAppRatingDialog(
                                context = this,
                                triggerFrom = RatingTriggerFrom.IAB_SUCCESS,
                                onGoRating = { viewModel.setNoNeedAppRatingAnymore() },
                                onComment = {
                                    viewModel.doAppRatingNextTime(
                                        RejectRatingType.GIVE_COMMENT
                                    )
                                },
                                onNextTimeRating = {
                                    viewModel.doAppRatingNextTime(RejectRatingType.RATING_NEXT_TIME)
                                }
                            )
                        }
                    }
                    is WorkState.Error -> {
                        hideLoading()
                        // The overlay is hidden first, so the error message is not left behind a
                        // loading screen.
                        longToast(it.hint)
                    }
                    else -> Unit
                }
            }

        viewModel.state
            .map { inAppBillingState ->
                inAppBillingState.productImageResId
            }
            .distinctUntilChanged()
            .observe(this) { productImageResIdName ->
                if (productImageResIdName.isNotBlank()) {
                    // The drawable is looked up by name at runtime, so the name from state must
                    // match a drawable resource in this package. A blank name is skipped above,
                    // which keeps the current image.
                    val id = resources.getIdentifier(productImageResIdName, "drawable", packageName)
                    val drawable = ResourcesCompat.getDrawable(resources, id, null)
                    binding.productImageView.setImageDrawable(drawable)
                }
            }
        viewModel.state
            .map { inAppBillingState ->
                inAppBillingState.authorization
            }
            .distinctUntilChanged()
            .observe(this) { authorization ->
                val isFree = authorization.state == Authorization.State.Free
                // A Free authorization shows the purchase options and hides the expiry line; any
                // other state does the reverse.
                binding.unauthorizedLinearLayout.visibility = if (isFree) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.authorizedTextView.visibility = if (isFree) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // The expiry text is set even while hidden, so it is already correct when a later
                // authorization change makes it visible.
                binding.authorizedTextView.text = getString(
                    R.string.auth_expire_placeholder,
                    authorization.expireTime.toyyyyMMddSlash()
                )
            }
    }

    private fun showLoading(hint: String) {
        // Each Loading state replaces the overlay text, so consecutive loading steps can show
        // different hints without hiding the overlay in between.
        binding.loadingInclude.loadingTextView.text = hint
        binding.loadingInclude.root.visible()
    }

    private fun hideLoading() {
        binding.loadingInclude.root.gone()
    }
}
