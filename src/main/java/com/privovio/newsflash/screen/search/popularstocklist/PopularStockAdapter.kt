/*
 * Shows popular stocks in a RecyclerView through a ListAdapter that compares items with
 * PopularStockItemCallback. Each row reports a tapped position, and the adapter turns that
 * position back into its item for the optional listener.
 */
package com.privovio.newsflash.screen.search.popularstocklist

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

internal class PopularStockAdapter(
    private val popularStockEventListener: ((PopularStockItem) -> Unit)? = null,
) :
    ListAdapter<PopularStockItem, PopularStockViewHolder>(PopularStockItemCallback()) {

    /**
     * 常用股選項的點擊事件
     * - [position]: 點到的常用股選項
     */
    private val onPositionEventListener: (Int) -> Unit = { position ->
        if (position in 0 until itemCount) {
            // Reached only for positions inside the current list, so NO_POSITION (-1), or a row
            // that a newer list has dropped, is ignored; with 3 items only 0 to 2 get here.
            popularStockEventListener?.invoke(getItem(position))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularStockViewHolder {
        return PopularStockViewHolder(parent.inflate(R.layout.item_popular_stock_in_search_page))
    }

    override fun onBindViewHolder(holder: PopularStockViewHolder, position: Int) {
        // One shared lambda goes to every holder and looks up the item at tap time, not at bind
        // time.
        holder.bind(getItem(position), onPositionEventListener)
    }
}
