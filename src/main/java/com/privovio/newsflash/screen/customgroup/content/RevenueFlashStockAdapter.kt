/*
 * Shows RevenueFlashStock2 rows in a ListAdapter that diffs them by id and by full equality, and
 * sends a price-change marker as the payload so a row can be rebound with a flash. It also keeps
 * the horizontal header of every attached row at the same offset. Rows are added to scrollViews
 * when attached and removed when detached. The header touched last gets the shared scroll
 * listener, and xPosition holds the last offset so rows that attach later start at that offset.
 * Clicks come back from the holder as positions, and getItem turns them into items for
 * OnEventListener.
 */
package com.privovio.newsflash.screen.customgroup.content

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.CustomHorizontalScrollView
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2

class RevenueFlashStockAdapter(
    private val onEventListener: OnEventListener
) : ListAdapter<RevenueFlashStock2, RevenueFlashStockViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * A marker compared with ==, so only this same instance counts as a price change.
         */
        val PRICE_CHANGED = Any()
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RevenueFlashStock2>() {
            override fun areItemsTheSame(oldItem: RevenueFlashStock2, newItem: RevenueFlashStock2): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: RevenueFlashStock2, newItem: RevenueFlashStock2): Boolean {
                return oldItem == newItem
            }

            // A null payload for an item with an unchanged price leads to an empty payload list in
            // the three-argument bind, which then does a plain full bind.
            override fun getChangePayload(oldItem: RevenueFlashStock2, newItem: RevenueFlashStock2): Any? {
                return if (oldItem.price != newItem.price) PRICE_CHANGED else null
            }
        }
    }


    /**
     * The header that currently drives the shared scroll. It is null until the first touch and is
     * never cleared.
     */
    private var scrollViewOnScroll: CustomHorizontalScrollView? = null
    private val scrollViews = mutableListOf<CustomHorizontalScrollView>()
    /**
     * The last offset sent by the driving header. For example, after a scroll to 240, each newly
     * attached row is scrolled to 240 in onViewAttachedToWindow.
     */
    private var xPosition = 0

    /**
     * Gets the bindingAdapterPosition from the holder, so getItem reads the adapter's current
     * list.
     */
    private val onItemClickListener: (Int) -> Unit = {
        onEventListener.onItemClick(getItem(it))
    }

    // Keeps every attached row's header scrolled to the same horizontal offset
    private val onScrollListener: (Int) -> Unit = {
        onEventListener.onItemScroll(it)
        xPosition = it
        for (scrollView in scrollViews) {
            // The loop includes the source header, which is scrolled to the offset it just
            // reported.
            scrollView.scrollTo(xPosition, 0)
        }
    }

    interface OnEventListener {
        fun onItemClick(item: RevenueFlashStock2)
        fun onItemScroll(scrollX: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RevenueFlashStockViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_revenue_flash_stock, parent, false)
        return RevenueFlashStockViewHolder(
            itemView = view
        )
    }

    override fun onBindViewHolder(holder: RevenueFlashStockViewHolder, position: Int) {
        holder.bindTo(getItem(position), onItemClickListener)
    }

    override fun onBindViewHolder(holder: RevenueFlashStockViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked. A non-empty list still rebinds the whole row, and it
        // flashes only when that payload is PRICE_CHANGED.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val item = getItem(position)
            holder.bindTo(item, onItemClickListener, payloads.get(0) == PRICE_CHANGED)
        }
    }

    override fun onViewAttachedToWindow(holder: RevenueFlashStockViewHolder) {
        super.onViewAttachedToWindow(holder)
        val headerHorizontalScrollView = holder.binding.headerHorizontalScrollView
        // Detach removes the view from the list, so a holder that attaches again is added again
        // and gets a new touch listener.
        if (!scrollViews.contains(headerHorizontalScrollView)) {
            scrollViews.add(headerHorizontalScrollView)
            // The touched header becomes the scroll source and the others stop their own scrolling
            headerHorizontalScrollView.setOnTouchListener { view, motionEvent ->
                if (scrollViewOnScroll != headerHorizontalScrollView) {
                    headerHorizontalScrollView.onScrollListener = onScrollListener
                    scrollViewOnScroll = headerHorizontalScrollView
                    for (scrollView in scrollViews) {
                        if (scrollView != headerHorizontalScrollView) {
                            scrollView.stopScroll()
                        }
                    }
                }
                // Passing the event to the view's own onTouchEvent keeps its normal scrolling, and
                // its result decides whether the touch is consumed.
                return@setOnTouchListener view.onTouchEvent(motionEvent)
            }
        }

        headerHorizontalScrollView.scrollTo(xPosition, 0)
    }

    override fun onViewDetachedFromWindow(holder: RevenueFlashStockViewHolder) {
        val headerHorizontalScrollView = holder.binding.headerHorizontalScrollView
        // Without this removal, views of recycled rows would keep being scrolled by the shared
        // listener.
        scrollViews.remove(headerHorizontalScrollView)
        super.onViewDetachedFromWindow(holder)
    }
}
