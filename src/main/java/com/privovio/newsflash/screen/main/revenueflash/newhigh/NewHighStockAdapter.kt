/*
 * Feeds a RecyclerView with RevenueFlashStock2 rows through a ListAdapter. Its diff callback
 * matches rows by id and compares contents by equality. When only the price differs, it passes the
 * PRICE_CHANGED payload to the partial bind. Each holder reports a click as an adapter position,
 * and the adapter turns that position back into an item for the OnEventListener.
 */
package com.privovio.newsflash.screen.main.revenueflash.newhigh

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R

class NewHighStockAdapter(private val onEventListener: OnEventListener) : ListAdapter<RevenueFlashStock2, NewHighStockViewHolder>(DIFF_CALLBACK) {

    /**
     * The position comes from bindingAdapterPosition, which can be NO_POSITION (-1) while a row is
     * being removed. The range check drops such clicks instead of letting getItem throw.
     */
    private val onItemClickListener: (Int) -> Unit = {
        if (it in 0 until itemCount) {
            onEventListener.onItemClick(getItem(it))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewHighStockViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_revenue_new_high_stock, parent, false)
        return NewHighStockViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: NewHighStockViewHolder, position: Int) {
        holder.bindTo(getItem(position), onItemClickListener)
    }

    override fun onBindViewHolder(holder: NewHighStockViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is checked. Any other payload binds with changed set to
            // false.
            val isPriceChanged = payloads[0] == PRICE_CHANGED
            holder.bindTo(getItem(position), onItemClickListener, isPriceChanged)
        }
    }

    interface OnEventListener {
        fun onItemClick(item: RevenueFlashStock2)
    }

    companion object {

        val PRICE_CHANGED = Any()

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RevenueFlashStock2>() {
            override fun areItemsTheSame(
                oldItem: RevenueFlashStock2,
                newItem: RevenueFlashStock2
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: RevenueFlashStock2,
                newItem: RevenueFlashStock2
            ): Boolean {
                return oldItem == newItem
            }

            // Returning null when the prices match makes DiffUtil rebind with an empty payload
            // list, which runs the full bind.
            override fun getChangePayload(
                oldItem: RevenueFlashStock2,
                newItem: RevenueFlashStock2
            ): Any? = if (oldItem.price == newItem.price) {
                null
            } else {
                PRICE_CHANGED
            }
        }
    }
}
