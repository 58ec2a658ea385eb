/*
 * Stock search screen: each edit of the search field asks the view model for matches, and four
 * single-field projections of the view model state fill the popular-stock chips, the hint text,
 * the section visibility and the result list. The mode passed in the launch intent decides what
 * picking a stock does: open the stock detail screen, open the add-to-group dialog, or hand the
 * stock id and name back to the caller as an activity result and close. The adapters are lazy, so
 * they are built when onCreate first attaches them, after the intent is available.
 */
package com.privovio.newsflash.screen.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivitySearchBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.hideKeyboard
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.BaseActivity
import com.privovio.newsflash.screen.dialog.addstock.AddStockEvent
import com.privovio.newsflash.screen.dialog.addstock.AddStockInCustomGroupDialogActivity
import com.privovio.newsflash.screen.search.popularstocklist.PopularStockAdapter
import com.privovio.newsflash.screen.search.searchresultlist.SearchResultAdapter
import com.privovio.newsflash.screen.search.searchresultlist.SearchResultEvent
import com.privovio.newsflash.screen.stockbargainingchip.StockBargainingChipActivity
import com.google.android.flexbox.FlexboxLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : BaseActivity() {

    /**
     * The mode is read once from the launch intent. A missing intent or extra falls back to
     * Normal, so a plain launch behaves like an ordinary search.
     */
    private val searchEventType: SearchEventType by lazy {
        intent?.getParcelableExtra<SearchEventType>(SEARCH_EVENT_TYPE)
                ?: SearchEventType.Normal
    }

    /**
     * Popular chips have only two outcomes. In Select mode the stock is returned to the caller and
     * the screen closes. In Normal and AddToCustomGroup modes the detail screen opens, without the
     * preference write that a result-row tap does.
     */
    private val popularStockAdapter by lazy {
            PopularStockAdapter {
                if (searchEventType == SearchEventType.Select) {
                    setStockInfoResult(it.stockId, it.stockName)
                    finish()
                } else {
                    startActivity(StockBargainingChipActivity.createIntent(this, it.stockId, it.stockName))
                }
            }
    }

    /**
     * Rows report SELECT when the row itself is picked and ADD for the add action. Any other event
     * value falls through to the empty else branch and is ignored.
     */
    private val searchResultAdapter by lazy {
            SearchResultAdapter { event, item ->
                when (event) {
                    SearchResultEvent.SELECT -> {
                        when (searchEventType) {
                            SearchEventType.Normal -> {
                                // Only this path and the keyboard search action store the stock as
                                // the current searching stock before opening its detail screen.
                                NewsFlashPrefs.getInstance().setSearchingStock(item)
                                startActivity(StockBargainingChipActivity.createIntent(this@SearchActivity, item.stockId, item.stockName))
                            }
                            is SearchEventType.AddToCustomGroup -> {
                                // The property is lazily delegated, so Kotlin cannot smart-cast it
                                // after the is-check. That is why the explicit cast is needed to
                                // reach addStockEvent.
                                startActivity(
                                    AddStockInCustomGroupDialogActivity.createIntent(
                                        this@SearchActivity,
                                        (searchEventType as SearchEventType.AddToCustomGroup).addStockEvent,
                                        item.stockId,
                                        item.stockName
                                    )
                                )
                            }
                            SearchEventType.Select -> {
                                setStockInfoResult(item.stockId, item.stockName)
                                finish()
                            }
                        }
                    }
                    // ADD differs from SELECT only in Normal mode. There it opens the add dialog
                    // with AddStockEvent.NORMAL instead of the detail screen, and it writes
                    // nothing to preferences.
                    SearchResultEvent.ADD -> {
                        when (searchEventType) {
                            SearchEventType.Normal -> {
                                startActivity(
                                    AddStockInCustomGroupDialogActivity.createIntent(
                                        this@SearchActivity,
                                        AddStockEvent.NORMAL,
                                        item.stockId,
                                        item.stockName
                                    )
                                )
                            }
                            is SearchEventType.AddToCustomGroup -> {
                                startActivity(
                                    AddStockInCustomGroupDialogActivity.createIntent(
                                        this@SearchActivity,
                                        (searchEventType as SearchEventType.AddToCustomGroup).addStockEvent,
                                        item.stockId,
                                        item.stockName
                                    )
                                )
                            }
                            SearchEventType.Select -> {
                                setStockInfoResult(item.stockId, item.stockName)
                                finish()
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
    }

    private val viewModel: SearchViewModel by viewModel()
    private lateinit var binding: ActivitySearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backImageView.setOnClickListener {
            finish()
        }

        binding.popularStockRecyclerView.apply {
            layoutManager = FlexboxLayoutManager(this@SearchActivity)
            adapter = popularStockAdapter
        }

        binding.resultRecyclerView.run {
            addLinearDividerItemDecoration(R.drawable.searching_divider)
            // Any touch on the result list hides the keyboard. Returning false leaves the event
            // unconsumed, so scrolling and row taps still work.
            setOnTouchListener { _, _ ->
                hideKeyboard()
                false
            }
            adapter = searchResultAdapter
        }

        binding.searchEditText.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                override fun onTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                ) {
                    // Every text change triggers a query with surrounding whitespace removed. For
                    // example, "  2330 " queries "2330", and clearing the field queries an empty
                    // string.
                    viewModel.getSearchResultItems(charSequence.toString().trim())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        hideKeyboard()
                        // The keyboard search action opens the first result from the latest state
                        // value, in every mode, Select included. With no results it only hides the
                        // keyboard.
                        val item = viewModel.state.value?.searchResultItems
                        if (!item.isNullOrEmpty()) {
                            val stockInfoObj = item.first()
                            NewsFlashPrefs.getInstance().setSearchingStock(stockInfoObj)
                            startActivity(
                                StockBargainingChipActivity.createIntent(
                                    this@SearchActivity,
                                    stockInfoObj.stockId,
                                    stockInfoObj.stockName
                                )
                            )
                        }
                        // Returning false reports the action as not handled, so the editor's
                        // default handling still runs.
                        false
                    }
                    else -> {
                        false
                    }
                }
            }
        }

        binding.clearHistoricalStockTextView.setOnClickListener {
            viewModel.resetSearchResults()
        }

        observeViewModelState()
    }

    /**
     * Each observer follows one state field through distinctUntilChanged. An update that changes
     * another field therefore does not resubmit a list or rewrite a view.
     */
    private fun observeViewModelState() {
        viewModel.state.map { it.popularStockItems }
                .distinctUntilChanged()
                .observe(this) {
                    popularStockAdapter.submitList(it)
                }

        viewModel.state.map { it.searchResultHint }
                .distinctUntilChanged()
                .observe(this) {
                    binding.resultTitleTextView.text = it
                }

        viewModel.state.map { it.isShowSearchResultTitleLayout }
                .distinctUntilChanged()
                .observe(this) {
                    // The popular section and the result title are mutually exclusive. True shows
                    // the result title and hides the chips, and false does the reverse.
                    binding.popularStockTitleConstraintLayout.visibility = if (!it) View.VISIBLE else View.GONE
                    binding.popularStockRecyclerView.visibility = if (!it) View.VISIBLE else View.GONE
                    binding.resultTitleConstraintLayout.visibility = if (it) View.VISIBLE else View.GONE
                }

        viewModel.state.map { it.searchResultItems }
                .distinctUntilChanged()
                .observe(this) {
                    searchResultAdapter.submitList(it)
                }
    }

    /**
     * Only records the result under RESULT_STOCK_ID and RESULT_STOCK_NAME. The callers finish the
     * activity themselves right after.
     */
    private fun setStockInfoResult(resultStockId: String, resultStockName: String) {
        val intent = Intent()
        intent.putExtra(RESULT_STOCK_ID, resultStockId)
        intent.putExtra(RESULT_STOCK_NAME, resultStockName)
        setResult(RESULT_OK, intent)
    }

    companion object {
        private const val SEARCH_EVENT_TYPE = "searchEventType"

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, searchEventType: SearchEventType = SearchEventType.Normal): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra(SEARCH_EVENT_TYPE, searchEventType)
            return intent
        }

        /**
         * Public keys callers use to read the picked stock from the returned intent after a
         * Select-mode launch.
         */
        const val RESULT_STOCK_ID = "resultStockId"
        const val RESULT_STOCK_NAME = "resultStockName"
    }
}
