/*
 * Lists RecommendToolsItem entries in the item_recommend_tools layout and reports each row click
 * as the clicked item through the optional constructor callback. Every holder shares one position
 * callback, which turns the holder's adapter position into the current item.
 */
package com.privovio.newsflash.screen.main.other.recommendtools

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

class RecommendToolsAdapter(
    private val recommendToolsItemOnClickListener: ((RecommendToolsItem) -> Unit)? = null
) :
    ListAdapter<RecommendToolsItem, RecommendToolsViewHolder>(RecommendToolsItemCallback()) {

    private val onPositionListener = { adapterPosition: Int ->
        if (adapterPosition in (0 until itemCount)) {
            recommendToolsItemOnClickListener?.invoke(
                getItem(
                    adapterPosition
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendToolsViewHolder {
        val inflate = parent.inflate(R.layout.item_recommend_tools)
        return RecommendToolsViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecommendToolsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onPositionListener = onPositionListener)
    }
}
