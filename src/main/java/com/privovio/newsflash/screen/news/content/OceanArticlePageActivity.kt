/*
 * Shows one article in a WebView together with its title, an optional VIP marker, tappable stock
 * tags and a share button. All of these come from the extras that createIntent packs. The lazily
 * read properties take their values from the launching intent on first use in onCreate, and fall
 * back to defaults when an extra is absent. The WebView is resumed and paused along with the
 * activity, then cleared and destroyed in onDestroy before the superclass runs. Tapping a stock
 * tag opens StockBargainingChipActivity for that stock.
 */
package com.privovio.newsflash.screen.news.content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityOceanArticlePageBinding
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.components.newstag.NewsTag
import com.privovio.newsflash.module.components.newstag.NewsTagView
import com.privovio.newsflash.module.components.newstag.StockNewsTag
import com.privovio.newsflash.screen.BaseActivity
import com.privovio.newsflash.screen.stockbargainingchip.StockBargainingChipActivity

class OceanArticlePageActivity : BaseActivity() {

    companion object {
        private const val ARG_TITLE = "argTitle"
        private const val ARG_URL = "argUrl"
        private const val ARG_TAGS = "argTags"
        private const val ARG_STOCK = "argStock"
        private const val ARG_IS_VIP = "argIsVip"
        private const val ARG_AUTHOR = "argAuthor"
        /**
         * Each argument is stored under its own key. Tags are converted to an array so they can be
         * read back with getParcelableArrayExtra.
         */
        fun createIntent(
            context: Context,
            title: String,
            url: String,
            stock: Stock,
            tags: List<Stock>,
            isVip: Boolean = false,
            author: String = "",
        ): Intent {
            return Intent(context, OceanArticlePageActivity::class.java)
                .apply {
                    putExtra(ARG_TITLE, title)
                    putExtra(ARG_URL, url)
                    putExtra(ARG_STOCK, stock)
                    putExtra(ARG_TAGS, tags.toTypedArray())
                    putExtra(ARG_IS_VIP, isVip)
                    putExtra(ARG_AUTHOR, author)
                }
        }
    }

    /**
     * A missing extra yields an empty list, which hides the tag container. Entries that are not
     * Stock are dropped by filterIsInstance.
     */
    private val tags: List<Stock> by lazy {
        intent.getParcelableArrayExtra(ARG_TAGS)
            ?.filterIsInstance(
                Stock::class.java
            ) ?: emptyList()
    }
    private val articleTitle: String by lazy {
        // A fixed default title is used when no title extra was supplied.
        intent.getStringExtra(ARG_TITLE) ?: "新聞"
    }
    private val url: String by lazy {
        // Without a URL extra, an empty string is passed to loadUrl.
        intent.getStringExtra(ARG_URL) ?: ""
    }
    private val author: String by lazy {
        intent.getStringExtra(ARG_AUTHOR) ?: ""
    }
    private lateinit var binding: ActivityOceanArticlePageBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOceanArticlePageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imageButtonNotePageBack.setOnClickListener { finish() }
        binding.textViewOceanArticlePageTitle.text = articleTitle
        // Setting a plain WebViewClient keeps navigation inside this WebView instead of handing
        // links to another app. Pinch zoom is enabled while the on-screen zoom buttons stay
        // hidden.
        with(binding.oceanArticlePageView) {
            settings.javaScriptEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            webViewClient = WebViewClient()
            // The qualified this is required because inside with(WebView) a bare url would resolve
            // to the WebView's own url property.
            loadUrl(this@OceanArticlePageActivity.url)
        }
        binding.shareNewsButton.setOnClickListener {
            shareNews(articleTitle, url)
        }
        setTags(tags)

        // The VIP drawable goes in the start position only when the extra is true. Passing null
        // otherwise leaves the title without any compound drawable.
        binding.textViewOceanArticlePageTitle.setCompoundDrawablesWithIntrinsicBounds(
            if (intent.getBooleanExtra(ARG_IS_VIP, false)) {
                ResourcesCompat.getDrawable(resources, R.drawable.vip_tag, theme)
            } else {
                null
            },
            null,
            null,
            null
        )
    }

    override fun onResume() {
        super.onResume()
        // Forwarding the lifecycle lets the WebView resume or pause its page work together with
        // the activity.
        binding.oceanArticlePageView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.oceanArticlePageView.onPause()
    }

    override fun onDestroy() {
        // History and cache are cleared and the WebView destroyed before super.onDestroy, while
        // the binding is still usable.
        with(binding.oceanArticlePageView) {
            clearHistory()
            clearCache(true)
            destroy()
        }
        super.onDestroy()
    }

    private fun shareNews(title: String, url: String) {
        // The shared text is the title and URL on separate lines, with an empty subject. The
        // system chooser lets the user pick the target app.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "")
            putExtra(Intent.EXTRA_TEXT, "$title\n$url")
        }
        startActivity(Intent.createChooser(intent, "分享新聞"))
    }

    private fun setTags(stocks: List<Stock>) {
        // The tag row is shown only when at least one stock exists.
        binding.tagContainer1ConstraintLayout.isVisible = stocks.isNotEmpty()
        val newsTags = stocks.map { StockNewsTag(Stock(it.id, it.name)) }
        binding.tagsNewsTagView.setItems(newsTags)
        binding.tagsNewsTagView.setOnItemClickListener(object : NewsTagView.OnItemClickListener {
            override fun onItemClick(item: NewsTag) {
                // Clicks on any tag that is not a StockNewsTag are ignored.
                val stockNewsTag = item as? StockNewsTag ?: return
                val stock = stockNewsTag.stock
                startActivity(
                    StockBargainingChipActivity.createIntent(
                        context = this@OceanArticlePageActivity,
                        stockId = stock.id,
                        stockName = stock.name
                    )
                )
            }
        })
    }
}
