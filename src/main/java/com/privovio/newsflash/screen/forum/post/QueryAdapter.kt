/*
 * Feeds stock search results to a dropdown list: assigning items redraws it, and each row shows a
 * tag's name and id.
 */
package com.privovio.newsflash.screen.forum.post

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.privovio.newsflash.databinding.ItemPickStockTagBinding
import com.privovio.newsflash.extension.getLayoutInflater

/**
 * 股票搜尋結果(發文頁標籤搜尋的下拉選單)
 */
class QueryAdapter : BaseAdapter() {

    /**
     * The setter calls notifyDataSetChanged, so the dropdown refreshes on each assignment.
     */
    var items: List<StockTagItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): StockTagItem = items[position]

    /**
     * Ids are positions, so they are not stable when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { ItemPickStockTagBinding.bind(it) }
            ?: ItemPickStockTagBinding.inflate(parent.getLayoutInflater(), parent, false)
        // AddTag and TagQuery are not StockTag, so their rows show empty text.
        val item = items[position] as? StockTagItem.StockTag
        // E.g. StockTag("A1", "Foo") shows "Foo A1"; with an empty id it shows only "Foo".
        binding.root.text = if (item == null || item.id.isEmpty()) {
            item?.name.orEmpty()
        } else {
            "${item.name} ${item.id}"
        }
        return binding.root
    }
}
