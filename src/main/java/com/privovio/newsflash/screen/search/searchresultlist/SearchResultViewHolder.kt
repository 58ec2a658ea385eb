/*
 * Binds one search-result row with two tap targets: the whole row sends SELECT and the add button
 * sends ADD, each with the row's current bindingAdapterPosition. Listeners are attached once in
 * init and call whatever callback the latest bind stored, so recycled rows need no new listeners.
 */
package com.privovio.newsflash.screen.search.searchresultlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemSearchStockBinding

internal class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * 無論點擊哪個按鈕(整個按鈕、加入自選)，
     * 都會回傳點擊的是哪個按鈕、點到哪支股票
     */
    private var onPositionEventListener: ((SearchResultEvent, Int) -> Unit)? = null

    /**
     * 綁定畫面用的View
     */
    private val binding = ItemSearchStockBinding.bind(itemView)

    init {
        binding.run {
            searchConstraintLayout.setOnClickListener {
                onPositionEventListener?.invoke(SearchResultEvent.SELECT, bindingAdapterPosition)
            }
            addImageButton.setOnClickListener {
                onPositionEventListener?.invoke(SearchResultEvent.ADD, bindingAdapterPosition)
            }
        }
    }


    /**
     * 綁定好搜尋後股票的資料呈現出來，並且設定點擊事件的回呼
     */
    fun bind(
        resultItem: SearchResultItem,
        onPositionEventListener: ((SearchResultEvent, Int) -> Unit)?,
    ) {
        // Until the first bind this field is null, so taps on either target do nothing.
        this.onPositionEventListener = onPositionEventListener

        binding.run {
            stockNameTextView.text = resultItem.stockName
            stockIdTextView.text = resultItem.stockId
        }
    }
}
