/*
 * Keeps Deals in a SortedList in descending total volume and forwards each insert, move and change
 * to the given adapter.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedListAdapterCallback

class DealCallback(adapter: RecyclerView.Adapter<*>) : SortedListAdapterCallback<Deal>(adapter) {

    override fun compare(o1: Deal, o2: Deal): Int {
        // 成交量降冪
        // 由高排至低
        return (o2.totalVolume - o1.totalVolume).toInt()
    }

    override fun areItemsTheSame(item1: Deal, item2: Deal): Boolean {
        return item1.totalVolume == item2.totalVolume
    }

    override fun areContentsTheSame(oldItem: Deal, newItem: Deal): Boolean {
        return oldItem == newItem
    }

}
