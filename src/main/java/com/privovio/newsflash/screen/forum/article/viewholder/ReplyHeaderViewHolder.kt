/*
 * Shows the reply count above the replies: the layout is inflated through the inflate extension
 * and bound with ItemArticleReplyHeaderBinding.
 */
package com.privovio.newsflash.screen.forum.article.viewholder

import android.view.ViewGroup
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemArticleReplyHeaderBinding
import com.privovio.newsflash.screen.forum.article.viewitem.ArticleListItem
import com.privovio.newsflash.screen.forum.article.viewitem.ReplyHeader
import com.privovio.tools_android.extension.inflate

class ReplyHeaderViewHolder(
    viewGroup: ViewGroup
) : ArticleViewHolder(viewGroup.inflate(R.layout.item_article_reply_header)) {

    private val binding = ItemArticleReplyHeaderBinding.bind(itemView)

    override fun bind(articleItem: ArticleListItem) {
        if (articleItem is ReplyHeader) {
            // replyCount is formatted into the reply_count string resource. Items that are not a
            // ReplyHeader leave the text unchanged.
            binding.replyCountTextView.text = itemView.context.getString(R.string.reply_count, articleItem.replyCount)
        }
    }
}
