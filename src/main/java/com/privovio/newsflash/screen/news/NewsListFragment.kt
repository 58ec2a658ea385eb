/*
 * Shows a paged list of news articles for one stock and opens a tapped article in its own page.
 * onViewCreated binds the view, restores the stock key and name from arguments through init, and
 * sets up the adapter plus a scroll listener that asks the view model for more items. init hands
 * the stock to the view model, saves it in arguments and registers one observer that turns each
 * state into list updates, an empty-list notice, alerts or toasts. onStockChanged re-runs init,
 * which touches binding and viewLifecycleOwner, so it may only be called while the view exists.
 */
package com.privovio.newsflash.screen.news

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentNewsListBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.showNoAuthAlert
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.newsflash.LikeButtonClickAnimation
import com.privovio.newsflash.module.recyclerview.EndlessRecyclerViewScrollListener
import com.privovio.newsflash.screen.news.content.OceanArticlePageActivity
import com.privovio.newsflash.screen.news.viewholders.BaseViewHolder
import com.privovio.newsflash.screen.stockbargainingchip.tab.StockStateChangedListener
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.newsflash.variable.ErrorHandleSet
import com.privovio.tools_android.extension.gone
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsListFragment : Fragment(R.layout.fragment_news_list), StockStateChangedListener, BaseViewHolder.ClickAction {

    private var likeButtonClickAnimation: LikeButtonClickAnimation? = null

    private var _binding: FragmentNewsListBinding? = null
    /**
     * Throws a NullPointerException when read before onViewCreated has set _binding.
     */
    private val binding get() = _binding!!

    private lateinit var stockKey: String //股票代號
    private lateinit var stockName: String //股票名稱

    internal val viewModel by viewModel<NewsListViewModel>()

    private lateinit var recyclerAdapter: NewsListAdapter

    /**
     * Gives each instance a Bundle from construction, so init can always store the current stock
     * there and onViewCreated can read it back when the view is recreated.
     */
    init {
        arguments = Bundle()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the hosting context to be an Activity.
        likeButtonClickAnimation = LikeButtonClickAnimation(context as Activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentNewsListBinding.bind(view)
        // Must run after _binding is set, because the observer reads binding; the last stock kept in
        // arguments is reused, else empty key and name stay until onStockChanged supplies a stock.
        init(arguments?.getString(ARG_STOCK_KEY) ?: "", arguments?.getString(ARG_STOCK_NAME) ?: "")

        recyclerAdapter = NewsListAdapter(this)
        binding.newsListRecyclerView.apply {
            addLinearDividerItemDecoration(R.drawable.divider_revenue_flash_list)
            adapter = recyclerAdapter
            // The cast needs the RecyclerView to already hold a LinearLayoutManager; each page
            // requested by loadMore reaches the screen through the state observer.
            addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager as LinearLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    viewModel.loadMore()
                }
            })
        }
    }

    fun init(commKey: String, stockName: String) {
        stockKey = commKey
        this.stockName = stockName
        viewModel.setStockInfo(stockKey, stockName)
        arguments?.putString(ARG_STOCK_KEY, commKey)
        arguments?.putString(ARG_STOCK_NAME, stockName)

        // Dropping the earlier observer keeps each stock change from stacking another one, which
        // would handle every state several times.
        viewModel.state.removeObservers(viewLifecycleOwner)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.linearLayoutNoArticleText.gone()
            when (state) {
                is NewListState.Success -> {
                    // The notice is visible only when the list is empty, e.g. zero articles gives
                    // VISIBLE.
                    binding.linearLayoutNoArticleText.visibility = if (state.allDataList.isEmpty()) View.VISIBLE else View.GONE
                    recyclerAdapter.submitList(state.allDataList)
                }
                is NewListState.NoAuth -> activity.showNoAuthAlert()
                is NewListState.Failure -> {
                    // An errorCode of -1 gives both the no-auth alert and a toast; 0 gives
                    // neither.
                    if (state.errorCode == -1) activity.showNoAuthAlert()
                    if (state.errorCode != 0) ErrorHandleSet.showErrorToast(state.errorCode)
                }
                else -> Unit
            }
        }
    }

    override fun onDetach() {
        likeButtonClickAnimation = null
        super.onDetach()
    }

    override fun switchToNewsPage(data: NewsListViewData.NewsArticleViewViewData) {
        // The view count is raised before the lookup, even when no loaded article matches.
        viewModel.addNewsViewCount(data.articleId)
        viewModel.newsList.forEach {
            if (it.articleId == data.articleId) {
                context?.also { context ->
                    startActivity(OceanArticlePageActivity.createIntent(context, data.title, data.url, Stock(stockKey, stockName), data.tags))
                }
                // Stops at the first matching articleId, so duplicates open only one page.
                return
            }
        }
    }

    override fun onStockChanged(stockId: String, stockName: String) {
        init(stockId, stockName)
    }

    override fun onInstantDataChanged(instantData: StockInstantData) {
    }

    companion object {
        private const val ARG_USE_WEB_SOCKET = "argUseWebSocket"
        private const val ARG_STOCK_KEY = "argStockKey"
        private const val ARG_STOCK_NAME = "argStockName"

        fun newInstance(): NewsListFragment {
            return NewsListFragment()
        }
    }
}
