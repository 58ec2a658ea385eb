/*
 * Shows LatestPickStock rows in a RecyclerView and keeps every attached row's horizontal header
 * scroll at one shared offset. Touching a row's scroll view makes it the single driver. Its
 * offsets go to the listener, are stored in xPosition and are pushed to all attached scroll views,
 * and a row jumps to that stored offset each time it attaches. Diffing matches rows by id, and a
 * price difference becomes a payload that binds the holder with a changed flag.
 */
package com.privovio.newsflash.screen.main.pickstock

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.CustomHorizontalScrollView

class LatestPickStockAdapter(
    private val onEventListener: OnEventListener
) : ListAdapter<LatestPickStock, LatestPickStockViewHolder>(DIFF_CALLBACK) {

    /**
     * The scroll view now driving the sync; null until the first touch.
     */
    private var scrollViewOnScroll: CustomHorizontalScrollView? = null
    /**
     * Last shared horizontal offset, reapplied to rows as they attach.
     */
    private var xPosition = 0

    interface OnEventListener {
        fun onItemClick(item: LatestPickStock)
        fun onItemScroll(scrollX: Int)
    }

    private val onItemClickListener: (Int) -> Unit = { position ->
        val stock = getItem(position)
        onEventListener.onItemClick(stock)
    }

    /**
     * Holds only the scroll views of attached rows: attach adds, detach removes.
     */
    private val scrollViews = mutableListOf<CustomHorizontalScrollView>()

    private val onScrollListener: (Int) -> Unit = { scrollX ->
        onEventListener.onItemScroll(scrollX)

        xPosition = scrollX
        scrollViews.forEach {
            it.scrollTo(xPosition, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LatestPickStockViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_latest_pick_stock_stock, parent, false)
        return LatestPickStockViewHolder(view)
    }

    override fun onBindViewHolder(holder: LatestPickStockViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindTo(item, onItemClickListener)
    }

    override fun onBindViewHolder(
        holder: LatestPickStockViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list asks for a full rebind, so the call goes to the two-argument
        // overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val item = getItem(position)

            // Only the first payload is checked; changed is true only when DiffUtil reported a
            // price difference.
            holder.bindTo(
                stock = item,
                onPositionClickListener = onItemClickListener,
                changed = payloads[0] == PRICE_CHANGED
            )
        }
    }

    override fun onViewAttachedToWindow(holder: LatestPickStockViewHolder) {
        super.onViewAttachedToWindow(holder)
        val headerHorizontalScrollView = holder.binding.headerHorizontalScrollView
        // A view can attach again after detaching, and the contains check keeps it from appearing
        // twice in the list.
        if (!scrollViews.contains(headerHorizontalScrollView)) {
            scrollViews.add(headerHorizontalScrollView)

            // The touched row drives the scroll position; other rows stop and follow it
            headerHorizontalScrollView.setOnTouchListener { view, event ->
                if (scrollViewOnScroll != headerHorizontalScrollView) {
                    headerHorizontalScrollView.onScrollListener = onScrollListener
                    scrollViewOnScroll = headerHorizontalScrollView

                    scrollViews.forEach {
                        if (it != headerHorizontalScrollView) it.stopScroll()
                    }
                }

                // Returning the view's own onTouchEvent result keeps normal scroll handling for
                // this touch.
                view.onTouchEvent(event)
            }
        }

        // Runs on every attach, including reuse, so a returning row lines up with the shared
        // offset.
        headerHorizontalScrollView.scrollTo(xPosition, 0)
    }

    override fun onViewDetachedFromWindow(holder: LatestPickStockViewHolder) {
        val headerHorizontalScrollView = holder.binding.headerHorizontalScrollView
        scrollViews.remove(headerHorizontalScrollView)

        super.onViewDetachedFromWindow(holder)
    }

    companion object {
        /**
         * An identity marker: it matches only this same object.
         */
        val PRICE_CHANGED = Any()

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LatestPickStock>() {
            override fun areItemsTheSame(
                oldItem: LatestPickStock,
                newItem: LatestPickStock
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: LatestPickStock,
                newItem: LatestPickStock
            ): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(
                oldItem: LatestPickStock,
                newItem: LatestPickStock
            ): Any? {
                // Prices 10.0 and 10.5 give PRICE_CHANGED. Equal prices with other field changes
                // return null, which leaves payloads empty and forces a full rebind.
                return if (oldItem.price == newItem.price) null else PRICE_CHANGED
            }
        }
    }

}
