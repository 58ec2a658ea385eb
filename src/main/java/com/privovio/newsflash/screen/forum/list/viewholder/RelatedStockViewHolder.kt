/*
 * Shows up to five stock tags related to a named stock and turns taps on them into forum-list
 * events. Click listeners are attached once at construction and keyed by slot position. bind only
 * fills in the title, the visibility and the tag data, so a recycled holder keeps working
 * listeners.
 */
package com.privovio.newsflash.screen.forum.list.viewholder

import android.view.View
import android.view.ViewGroup
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemRelatedStocksBinding
import com.privovio.newsflash.screen.forum.list.ForumListItem
import com.privovio.newsflash.screen.forum.tag.StockTagView
import com.privovio.tools_android.extension.inflate

class RelatedStockViewHolder(viewGroup: ViewGroup) : ForumListViewHolder(
	viewGroup.inflate(
		R.layout.item_related_stocks
	)
) {

	private val binding = ItemRelatedStocksBinding.bind(itemView)

	init {
		listOf<StockTagView>(
			binding.stockTagView1,
			binding.stockTagView2,
			binding.stockTagView3,
			binding.stockTagView4,
			binding.stockTagView5
		).forEachIndexed { index, stockTagView ->
			stockTagView.setOnClickListener {
				// Sends the slot index (0 to 4), not the stock itself, so a tap on the third tag
				// sends ViewRelatedStock(2).
				sendForumListEvent(ForumListEvent.ViewRelatedStock(index))
			}
		}
	}

	override fun bind(item: ForumListItem) {
		// Any other item type makes this cast throw.
		val relatedStock = item as ForumListItem.RelatedStock
		binding.apply {
			relatedStockTitleTextView.text = root.context.getString(
				R.string.related_stock_title,
				relatedStock.stockName
			)
			relatedStock.relatedStocks.apply {
				listOf<StockTagView>(
					stockTagView1,
					stockTagView2,
					stockTagView3,
					stockTagView4,
					stockTagView5
				).forEachIndexed { index, stockTagView ->
					val data = run { getOrNull(index) }
					// Every slot gets its visibility set on each bind, so a recycled holder drops
					// stale tags. With three related stocks, slots 1 to 3 show and slots 4 and 5
					// are gone. Entries past the fifth are never shown.
					stockTagView.visibility = if (data == null) View.GONE else View.VISIBLE
					data?.apply {
						// Passes the entry's id and name to the tag view.
						stockTagView.setTag(id, name)
					}
				}
			}
		}
	}
}
