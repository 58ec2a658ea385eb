/*
 * Holds the placeholder row shown when an article has no replies. Its layout is inflated once,
 * when the holder is created, and binding changes nothing.
 */
package com.privovio.newsflash.screen.forum.article.viewholder

import android.view.ViewGroup
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.forum.article.viewitem.ArticleListItem
import com.privovio.tools_android.extension.inflate

/**
 * 空回覆 ViewHolder
 *
 * @param viewGroup Parent View
 */
class EmptyReplyViewHolder(
    viewGroup: ViewGroup
) : ArticleViewHolder(viewGroup.inflate(R.layout.item_empty_reply)) {
    /**
     * Nothing is read from the item, so every empty-reply row looks the same.
     */
    override fun bind(articleItem: ArticleListItem) {
    }
}
