/*
 * Lists search results through a ListAdapter compared by SearchResultItemCallback. Each holder
 * reports an event and a position, and the adapter converts the position into its item before
 * calling the optional listener with both.
 */
package com.privovio.newsflash.screen.search.searchresultlist

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

internal class SearchResultAdapter(
    private val searchResultEventListener: ((SearchResultEvent, SearchResultItem) -> Unit)? = null,
) :
    ListAdapter<SearchResultItem, SearchResultViewHolder>(SearchResultItemCallback()) {

    /**
     * 搜尋後股票的點擊事件
     * - [event]: 搜尋後股票的點擊事件為加入自選或是選取股票
     * - [position]: 點到的股票位置
     */
    private val onPositionEventListener: (SearchResultEvent, Int) -> Unit = { event, position ->
        if (position in 0 until itemCount) {
            // Positions outside 0 until itemCount, such as NO_POSITION, are dropped, so the
            // listener always gets an item from the current list.
            searchResultEventListener?.invoke(event, getItem(position))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        return SearchResultViewHolder(parent.inflate(R.layout.item_search_stock))
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        holder.bind(getItem(position), onPositionEventListener)
    }
}
