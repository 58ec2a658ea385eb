/*
 * Shows revenue ranking stocks in a list where each row holds a horizontal scroll view, and keeps
 * every visible row scrolled to the same x offset. Rows register their scroll view when attached
 * to the window. Touching a row makes it the source whose scroll callback records the offset,
 * reports it to the listener and scrolls every registered row to match. New and reattached rows
 * start at the recorded offset, and a click is forwarded as the item at the clicked position.
 */
package com.privovio.newsflash.screen.main.revenueflash.revenueranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.CustomHorizontalScrollView

/**
 * 營收排行個股內容的 adapter
 */
class RevenueRankingStockAdapter(
    private val onEventListener: OnEventListener
) : ListAdapter<RevenueRankingStock, RevenueRankingStockViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Compared by identity, so only this exact object passed as a change payload selects the
         * price-changed bind.
         */
        val PRICE_CHANGED = Any()
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<RevenueRankingStock> =
            object : DiffUtil.ItemCallback<RevenueRankingStock>() {
                override fun areItemsTheSame(
                    oldItem: RevenueRankingStock,
                    newItem: RevenueRankingStock
                ): Boolean {
                    return oldItem.stockId == newItem.stockId
                }

                override fun areContentsTheSame(
                    oldItem: RevenueRankingStock,
                    newItem: RevenueRankingStock
                ): Boolean {
                    return oldItem == newItem
                }

                // Returning null means diff updates never carry a payload, so they always take the
                // full bind path.
                override fun getChangePayload(oldItem: RevenueRankingStock, newItem: RevenueRankingStock): Any? {
                    return null
                }
            }
    }

    interface OnEventListener {
        fun onItemClick(item: RevenueRankingStock)

        fun onItemScroll(x: Int, y: Int)
    }

    /**
     * A position of NO_POSITION, as for a row being removed, is dropped rather than passed to
     * getItem.
     */
    private val onItemClickListener: (Int) -> Unit = { position ->
        if (position != RecyclerView.NO_POSITION) {
            val stock = getItem(position)
            onEventListener.onItemClick(stock)
        }
    }

    private val scrollViews = mutableListOf<CustomHorizontalScrollView>()
    private var scrollViewOnScroll: CustomHorizontalScrollView? = null
    private var xPosition = 0
    /**
     * The driving row is also in scrollViews, so it receives scrollToX with its own offset, and
     * the vertical value reported is always 0.
     */
    private val onScrollListener: (Int) -> Unit = {
        xPosition = it
        onEventListener.onItemScroll(xPosition, 0)
        scrollViews.forEach { scrollView ->
            scrollView.scrollToX(xPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RevenueRankingStockViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_revenue_ranking_stock, parent, false)
        // Passes the current offset so a newly created row can open already aligned with the
        // others.
        return RevenueRankingStockViewHolder(xPosition, view)
    }

    override fun onBindViewHolder(holder: RevenueRankingStockViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindTo(item, onItemClickListener)
    }

    override fun onBindViewHolder(holder: RevenueRankingStockViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val item = getItem(position)
            // Only the first payload is checked, and any other payload object binds with false.
            holder.bindTo(item, onItemClickListener, payloads[0] == PRICE_CHANGED)
        }
    }

    override fun onViewAttachedToWindow(holder: RevenueRankingStockViewHolder) {
        super.onViewAttachedToWindow(holder)
        val scrollView = holder.horizontalScrollView
        // The contains check keeps a reattached row from being added twice or given a second touch
        // listener.
        if (scrollViews.contains(scrollView).not()) {
            scrollViews.add(scrollView)
            // The touched row drives the scroll position; all other rows stop and follow it
            scrollView.setOnTouchListener { view, motionEvent ->
                if (scrollViewOnScroll != scrollView) {
                    scrollView.onScrollListener = onScrollListener
                    scrollViewOnScroll = scrollView
                    scrollViews.forEach {
                        if (it != scrollView) {
                            it.stopScroll()
                        }
                    }
                }

                // The view still handles the touch itself, and its result is returned as the
                // listener's result.
                view.onTouchEvent(motionEvent)
            }
        }
        // Runs on every attach so a recycled row catches up with scrolls made while it was off
        // screen.
        scrollView.scrollToX(xPosition)
    }

    override fun onViewDetachedFromWindow(holder: RevenueRankingStockViewHolder) {
        scrollViews.remove(holder.binding.headerHorizontalScrollView)
        super.onViewDetachedFromWindow(holder)
    }
}
