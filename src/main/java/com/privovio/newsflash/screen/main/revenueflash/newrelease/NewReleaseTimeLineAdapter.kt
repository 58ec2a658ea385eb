/*
 * Shows a mixed list of timeline and RevenueFlashStock2 rows, diffed through each old item's own
 * methods and built per view type. The header scroll view of every attached stock row is kept in
 * scrollViews. Whichever one was touched last sends its offset to all of them and into xPosition.
 * Rows adopt xPosition when they attach.
 */
package com.privovio.newsflash.screen.main.revenueflash.newrelease

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.privovio.newsflash.screen.CustomHorizontalScrollView
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2

class NewReleaseTimeLineAdapter(private val onEventListener: OnEventListener) :
    ListAdapter<EventItem, EventViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {
        /**
         * Sentinel compared by identity: a payload counts as a price change only when it is this
         * very object.
         */
        val PRICE_CHANGED = Any()

        /**
         * Every callback asks the old item, and its getChangePayload result arrives as
         * onBindViewHolder's payloads.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EventItem>() {
            override fun areItemsTheSame(
                oldItem: EventItem,
                newItem: EventItem
            ): Boolean {
                return oldItem.areItemsTheSame(newItem)
            }

            override fun areContentsTheSame(
                oldItem: EventItem,
                newItem: EventItem
            ): Boolean {
                return oldItem.areContentsTheSame(newItem)
            }

            override fun getChangePayload(
                oldItem: EventItem,
                newItem: EventItem
            ): Any? {
                return oldItem.getChangePayload(newItem)
            }
        }
    }

    private val onItemClickListener: ((Int) -> Unit) = { position: Int ->
        if (position >= 0 && position < itemCount) {
            val item = getItem(position)
            if (item is RevenueFlashStock2) {
                onEventListener.onItemClick(item)
            }
        }
    }

    interface OnEventListener {
        fun onItemClick(item: RevenueFlashStock2)
        fun onItemScroll(scrollX: Int)
    }

    private var scrollViewOnScroll: CustomHorizontalScrollView? = null
    private var xPosition = 0
    private val scrollViews = mutableListOf<CustomHorizontalScrollView>()
    /**
     * Stores the offset, then moves every registered view to it so all headers stay aligned.
     */
    private val onScrollListener: ((Int) -> Unit) = { scrollX ->
        onEventListener.onItemScroll(scrollX)
        xPosition = scrollX
        for (scrollView in scrollViews) {
            scrollView.scrollTo(
                xPosition, 0
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        return when (viewType) {
            Timeline.VIEW_TYPE -> {
                TimelineViewHolder(parent)
            }
            RevenueFlashStock2.VIEW_TYPE -> {
                NewReleaseTimeLineViewHolder(parent)
            }
            else -> {
                // Any view type other than these two fails here.
                throw IllegalArgumentException("undefine view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int,
                                  payloads: MutableList<Any>) {
        // Only the first payload is checked; changed is true only when it is PRICE_CHANGED.
        if(payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }else {
            val stock = getItem(position)
            holder.bind(stock, onItemClickListener, payloads[0] == PRICE_CHANGED)
        }
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val stock = getItem(position)
        holder.bind(stock, onItemClickListener)
    }

    override fun onViewAttachedToWindow(holder: EventViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is NewReleaseTimeLineViewHolder) {
            val horizontalScrollView = holder.binding.headerHorizontalScrollView
            if (scrollViews.contains(horizontalScrollView).not()) {
                scrollViews.add(horizontalScrollView)
                // The first touch on a view makes it the offset source and stops the others'
                // scrolling, so two rows don't fight; the event still goes to the view's own
                // onTouchEvent.
                horizontalScrollView.setOnTouchListener { view, event ->
                    if (scrollViewOnScroll != horizontalScrollView) {
                        horizontalScrollView.onScrollListener = onScrollListener
                        scrollViewOnScroll = horizontalScrollView
                        scrollViews.forEach {
                            if (it != horizontalScrollView) {
                                it.stopScroll()
                            }
                        }
                    }
                    view.onTouchEvent(event)
                }
            }
            // Runs on every attach so a recycled row adopts the shared offset.
            horizontalScrollView.scrollTo(xPosition, 0)
        }
    }

    override fun onViewDetachedFromWindow(holder: EventViewHolder) {
        if (holder is NewReleaseTimeLineViewHolder) {
            // Detached rows stop receiving the broadcast; their touch listener stays, and
            // reattaching registers them again.
            scrollViews.remove(holder.binding.headerHorizontalScrollView)
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).getViewType()
    }
}
