/*
 * Shows a full-screen ad from AdViewModel while the activity is resumed, and closes at once when
 * the repository reports no ad. The image, positive and negative views each log a click event.
 * Image and positive open the ad's target, either in an external viewer or in WebViewActivity, and
 * then finish. Negative and Back ask the view model to record the ad before leaving. Each new ad
 * value rebinds the views and click handlers, and adName carries the current ad's name over to
 * onBackPressed.
 */
package com.privovio.newsflash.screen.ad

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.newsflash.databinding.ActivityAdBinding
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.glide.displayImage
import com.privovio.newsflash.module.repository.ad.RepositoryAd
import com.privovio.newsflash.screen.webview.WebViewActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdActivity : AppCompatActivity() {
    private val viewModel by viewModel<AdViewModel>()
    /**
     * Stays blank until the first Show value arrives, so a Back press before that logs the event
     * with no ad name.
     */
    private var adName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launch {
            // Collection runs only while RESUMED and is cancelled on pause. On the next resume the
            // block restarts, so getAd() is called again.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {

                launch {
                    // distinctUntilChanged skips equal repeated values, so views and listeners are
                    // not rebound for the same ad. collectLatest cancels work on an older value
                    // when a newer one arrives.
                    viewModel.getAd()
                        .distinctUntilChanged()
                        .collectLatest { ad ->
                            when (ad) {
                                // With no ad to show, the ad is recorded exactly as on a
                                // dismissal, then the screen closes.
                                RepositoryAd.Empty -> {
                                    viewModel.rememberAd()
                                    finish()
                                }

                                is RepositoryAd.Show -> {
                                    adName = ad.name
                                    binding.imageView.displayImage(
                                        url = ad.imageUrl
                                    )
                                    binding.negativeTextView.setText(ad.negative)
                                    binding.positiveMaterialBtn.setText(ad.positive)

                                    // Shared by the image and positive clicks. It finishes the
                                    // activity after either redirect but does not call rememberAd,
                                    // unlike the negative and Back paths.
                                    val execRedirect = {
                                        when (val type = ad.type) {
                                            is RepositoryAd.Show.RedirectType.ExternalUrl -> {
                                                // ExternalUrl passes the link to whatever app
                                                // handles ACTION_VIEW for that URI.
                                                val intent = Intent()
                                                intent.action = Intent.ACTION_VIEW
                                                intent.data = Uri.parse(type.url)
                                                startActivity(intent)
                                            }
                                            is RepositoryAd.Show.RedirectType.Url -> {
                                                // Url keeps the user inside the app by opening the
                                                // address in WebViewActivity.
                                                val intent = WebViewActivity.createIntent(
                                                    this@AdActivity,
                                                    type.url,
                                                    false
                                                )
                                                startActivity(intent)
                                            }
                                        }
                                        finish()
                                    }
                                    // Each listener captures ad from this emission, so the logged
                                    // popName is the ad the view was bound with.
                                    binding.imageView.setOnClickListener {
                                        FlurryEvent.MarketDialogClick(
                                            button = "image",
                                            popName = ad.name
                                        ).logEvent()
                                        execRedirect()
                                    }
                                    binding.positiveMaterialBtn.setOnClickListener {
                                        FlurryEvent.MarketDialogClick(
                                            button = "postive",
                                            popName = ad.name
                                        ).logEvent()
                                        execRedirect()
                                    }
                                    binding.negativeTextView.setOnClickListener {
                                        FlurryEvent.MarketDialogClick(
                                            button = "negative",
                                            popName = ad.name
                                        ).logEvent()
                                        viewModel.rememberAd()
                                        finish()
                                    }
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Back is treated like the negative button: it logs the same event and records the ad. It uses
     * the adName field because no ad value is in scope here.
     */
    override fun onBackPressed() {
        FlurryEvent.MarketDialogClick(
            button = "negative",
            popName = adName
        ).logEvent()
        viewModel.rememberAd()
        // Called last so the event is logged and the ad recorded before the activity closes.
        super.onBackPressed()
    }


    companion object {
        fun createIntent(
            context: Context
        ): Intent {
            val intent = Intent(context, AdActivity::class.java)
            // Without this flag the ad would open with the normal window transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return intent
        }
    }
}
