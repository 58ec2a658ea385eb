/*
 * Renders one reply in a thread and reports taps on it as ArticleEvent values through
 * sendArticleEvent. It follows the same two phases as the main article row: init wires listeners
 * once, and bind fills views from an Article on each reuse. The reply row has no bookmark, follow,
 * video or tag controls. Its three content images and their container are direct children of the
 * binding rather than an included layout.
 */
package com.privovio.newsflash.screen.forum.article.viewholder

import android.view.ViewGroup
import com.privovio.newsflash.databinding.ItemReplyArticleBinding
import com.privovio.newsflash.extension.getLayoutInflater
import com.privovio.newsflash.screen.forum.article.viewitem.Article
import com.privovio.newsflash.screen.forum.article.viewitem.ArticleListItem
import com.privovio.newsflash.screen.forum.displayAvatar
import com.privovio.newsflash.screen.forum.setAuthorName
import com.privovio.newsflash.screen.forum.setContent
import com.privovio.newsflash.screen.forum.setContentImage
import com.privovio.newsflash.screen.forum.setIsKol
import com.privovio.newsflash.screen.forum.setLevel
import com.privovio.newsflash.screen.forum.setLikeCount
import com.privovio.newsflash.screen.forum.setLikeImage
import com.privovio.newsflash.screen.forum.setPostTime
import com.privovio.newsflash.screen.forum.showKolDialog
import java.util.concurrent.TimeUnit

class ReplyArticleViewHolder(
    private val binding: ItemReplyArticleBinding
) : ArticleViewHolder(binding.root) {

    /**
     * Listeners capture no item fields, so rebinding to another reply needs no new listeners.
     */
    init {
        binding.run {

            authorAvatarImageView.setOnClickListener {
                sendArticleEvent(ArticleEvent.ViewPersonalChannel)
            }

            moreImageView.setOnClickListener {
                sendArticleEvent(ArticleEvent.ShowActionMenu(it))
            }

            // The tap target is likeClickView, but the event carries likeImageView, so the
            // receiver gets the icon rather than the touch area.
            likeClickView.setOnClickListener {
                sendArticleEvent(ArticleEvent.LikeArticle(binding.likeImageView))
            }

            val imagePreviewList = listOf(
                contentImage1ImageView,
                contentImage2ImageView,
                contentImage3ImageView
            )
            // The index follows the list order, so contentImage3ImageView sends 2. It must match
            // the argument order of setContentImage in bind.
            imagePreviewList.forEachIndexed { index, imageView ->
                imageView.setOnClickListener {
                    sendArticleEvent(ArticleEvent.ViewContentImage(imageView, index))
                }
            }
        }

        binding.isKolImageView.setOnClickListener {
            showKolDialog(it.context)
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    constructor(viewGroup: ViewGroup): this(
        ItemReplyArticleBinding.inflate(
            viewGroup.getLayoutInflater(),
            viewGroup,
            false
        )
    )

    override fun bind(articleItem: ArticleListItem) {
        // Any item that is not an Article leaves the previous content in place.
        if(articleItem is Article) {
            itemView.run {
                displayAvatar(binding.authorAvatarImageView, articleItem.authorImage)
                setAuthorName(binding.authorNameTextView, articleItem.authorName)
                setLevel(binding.levelTextView, articleItem.authorLevel)
                // createTime is taken as seconds.
                setPostTime(binding.postTimeTextView, articleItem.createTime, TimeUnit.SECONDS)
                setContent(binding.articleContentTextView, articleItem.content)
                // containerContentImageConstraintLayout is passed along with the three image views
                // that sit inside it.
                setContentImage(
                    binding.contentImage1ImageView,
                    binding.contentImage2ImageView,
                    binding.contentImage3ImageView,
                    binding.containerContentImageConstraintLayout,
                    articleItem.contentImage
                )
                setLikeImage(binding.likeImageView, articleItem.isLiked)
                setLikeCount(binding.likeCountTextView, articleItem.likeCount, articleItem.isLiked)
                setIsKol(binding.isKolImageView, articleItem.isKol)
            }
        }
    }
}
