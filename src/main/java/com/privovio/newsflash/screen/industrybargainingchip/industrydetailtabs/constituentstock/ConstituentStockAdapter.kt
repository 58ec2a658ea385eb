/*
 * Shows constituent stocks in a RecyclerView where each row holds a horizontal scroll view, and
 * keeps the attached rows at one shared horizontal offset. DiffUtil matches rows by id and sends a
 * price-only payload so a row can be rebound partly. Touching a row makes its scroll view the
 * source for the shared scroll listener, which stores the offset, reports it to the
 * OnEventListener and scrolls every attached row. Rows join the shared list on attach and leave it
 * on detach.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.constituentstock

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.CustomHorizontalScrollView

class ConstituentStockAdapter(private val onEventListener: OnEventListener) :
        ListAdapter<ConstituentStock, ConstituentStockViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Marker payload; it is checked with ==, which for a plain Any is identity.
         */
        val PRICE_CHANGED: Any = Any()

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConstituentStock>() {
            override fun areItemsTheSame(oldItem: ConstituentStock, newItem: ConstituentStock): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ConstituentStock, newItem: ConstituentStock): Boolean {
                return oldItem == newItem
            }

            // Only reached when contents differ: same id with price 10 then 11 gives
            // PRICE_CHANGED, while any other change gives null and a full rebind.
            override fun getChangePayload(oldItem: ConstituentStock, newItem: ConstituentStock): Any? {
                return if (oldItem.price == newItem.price) {
                    null
                } else {
                    PRICE_CHANGED
                }
            }
        }
    }

    private val onItemClickListener: (index: Int) -> Unit = { index ->
        onEventListener.onItemClick(getItem(index))
    }

    private var scrollViewOnScroll: CustomHorizontalScrollView? = null
    /**
     * Last shared offset, applied to each row as it attaches so recycled rows line up.
     */
    private var xPosition = 0
    private val scrollViews = mutableListOf<CustomHorizontalScrollView>()

    // Keeps every attached row scrolled to the same horizontal position
    private val onScrollListener: (x: Int) -> Unit = {
        onEventListener.onItemScroll(it)
        xPosition = it
        scrollViews.forEach { scrollView ->
            scrollView.scrollTo(xPosition, 0)
        }
    }

    interface OnEventListener {
        fun onItemClick(item: ConstituentStock)
        fun onItemScroll(scrollX: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConstituentStockViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_constituent_stock, parent, false)
        return ConstituentStockViewHolder(view)
    }

    override fun onBindViewHolder(holder: ConstituentStockViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindTo(item, onItemClickListener)
    }

    override fun onBindViewHolder(holder: ConstituentStockViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val item = getItem(position)
            // Only the first payload is read, and it becomes the flag telling bindTo whether the
            // price changed.
            holder.bindTo(item, onItemClickListener, payloads[0] == PRICE_CHANGED)
        }
    }

    override fun onViewAttachedToWindow(holder: ConstituentStockViewHolder) {
        super.onViewAttachedToWindow(holder)
        val scrollView = holder.binding.headerHorizontalScrollView
        // Guards against adding the same scroll view and touch listener twice.
        if (!scrollViews.contains(scrollView)) {
            scrollViews.add(scrollView)
            scrollView.setOnTouchListener { view, event ->
                if (scrollView != scrollViewOnScroll) {
                    scrollView.onScrollListener = onScrollListener
                    scrollViewOnScroll = scrollView
                    scrollViews.forEach {
                        if (it != scrollView) {
                            it.stopScroll()
                        }
                    }
                }
                // Returns the view's own touch result so normal scrolling still happens.
                view.onTouchEvent(event)
            }
        }
        scrollView.scrollTo(xPosition, 0)
    }

    override fun onViewDetachedFromWindow(holder: ConstituentStockViewHolder) {
        val scrollView = holder.binding.headerHorizontalScrollView
        // Detached rows are dropped so the shared listener stops scrolling views that are off
        // screen.
        scrollViews.remove(scrollView)
        super.onViewDetachedFromWindow(holder)
    }
}
