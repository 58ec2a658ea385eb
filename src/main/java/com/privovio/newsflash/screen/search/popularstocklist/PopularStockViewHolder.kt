/*
 * Holds one popular-stock row, showing the stock tag image from its ID and the stock name. The
 * click listener is attached once at creation, while each bind swaps in the callback it should
 * call. A tap reports bindingAdapterPosition, which the adapter maps back to an item.
 */
package com.privovio.newsflash.screen.search.popularstocklist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemPopularStockInSearchPageBinding
import com.privovio.newsflash.module.glide.displayStockTag

internal class PopularStockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * 整個button點擊事件
     */
    private var onPositionEventListener: ((Int) -> Unit)? = null

    /**
     * 綁定畫面用的View
     */
    private val binding = ItemPopularStockInSearchPageBinding.bind(itemView)

    init {
        binding.popularStockConstraintLayout.setOnClickListener {
            // Position is read when the tap happens, so a recycled or moved row reports where it
            // is now; before the first bind the callback is null and taps do nothing.
            onPositionEventListener?.invoke(bindingAdapterPosition)
        }
    }


    /**
     * 綁定好常用股的資料呈現出來，並且設定點擊事件的回呼
     */
    fun bind(
        popularStockItem: PopularStockItem,
        onPositionEventListener: ((Int) -> Unit)?,
    ) {
        this.onPositionEventListener = onPositionEventListener

        binding.run {
            stockTrendImageView.displayStockTag(popularStockItem.stockId)
            stockNameTextView.text = popularStockItem.stockName
        }
    }
}
