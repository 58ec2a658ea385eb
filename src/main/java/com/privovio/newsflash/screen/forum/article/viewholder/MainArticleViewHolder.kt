/*
 * Renders the main post of a forum thread as one list row and turns taps on it into ArticleEvent
 * values. The constructor inflates or receives the binding, and init attaches every click listener
 * once for the life of the holder. bind then fills the same views from a MainArticle each time the
 * holder is reused. The single tagAdapter links the two phases: init attaches it to
 * stockTagRecyclerView, and bind feeds it the current item's tags. The event is built when the tap
 * happens, so it never holds data from an earlier item. Each event is handed to sendArticleEvent
 * from the base holder.
 */
package com.privovio.newsflash.screen.forum.article.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemMainArticleBinding
import com.privovio.newsflash.extension.getLayoutInflater
import com.privovio.newsflash.module.usecase.forum.MentionTag
import com.privovio.newsflash.screen.forum.article.viewitem.ArticleListItem
import com.privovio.newsflash.screen.forum.article.viewitem.MainArticle
import com.privovio.newsflash.screen.forum.displayAvatar
import com.privovio.newsflash.screen.forum.setAuthorName
import com.privovio.newsflash.screen.forum.setBookmarkCount
import com.privovio.newsflash.screen.forum.setBookmarkImage
import com.privovio.newsflash.screen.forum.setContent
import com.privovio.newsflash.screen.forum.setContentImage
import com.privovio.newsflash.screen.forum.setContentYoutubeVideoPreviewImage
import com.privovio.newsflash.screen.forum.setFollowing
import com.privovio.newsflash.screen.forum.setIsKol
import com.privovio.newsflash.screen.forum.setLevel
import com.privovio.newsflash.screen.forum.setLikeCount
import com.privovio.newsflash.screen.forum.setLikeImage
import com.privovio.newsflash.screen.forum.setPostTime
import com.privovio.newsflash.screen.forum.showKolDialog
import com.privovio.newsflash.screen.forum.tag.TagAdapter
import com.privovio.newsflash.screen.forum.tag.TagEvent
import com.privovio.newsflash.screen.forum.tag.setTagRecyclerView
import java.util.concurrent.TimeUnit

class MainArticleViewHolder(
    private val binding: ItemMainArticleBinding
) : ArticleViewHolder(binding.root) {

    /**
     * Created once per holder and reused across binds. Of the tag events, only TagEvent.ViewStock
     * is forwarded, as ArticleEvent.ViewStock carrying the tapped tag's commKey and commName.
     * Every other tag event is dropped.
     */
    private val tagAdapter = TagAdapter { tagEvent, dataSource ->
        when (tagEvent) {
            TagEvent.ViewStock -> {
                sendArticleEvent(
                    ArticleEvent.ViewStock(
                        dataSource.commKey,
                        dataSource.commName
                    )
                )
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Listeners are set here rather than in bind, so recycling does not attach them again. None of
     * them captures fields of a bound item, so they stay correct after the holder is rebound to
     * another article.
     */
    init {
        binding.run {

            authorAvatarImageView.setOnClickListener {
                sendArticleEvent(ArticleEvent.ViewPersonalChannel)
            }

            moreImageView.setOnClickListener {
                sendArticleEvent(ArticleEvent.ShowActionMenu(it))
            }

            bookmarkConstraintLayout.setOnClickListener {
                sendArticleEvent(ArticleEvent.BookmarkArticle)
            }

            likeConstraintLayout.setOnClickListener {
                // The like icon view is sent, not the clicked layout, so the receiver gets the
                // image view itself.
                sendArticleEvent(ArticleEvent.LikeArticle(likeImageView))
            }

            val imagePreviewList = listOf(
                imagePreviewInclude.imagePreview1ImageView,
                imagePreviewInclude.imagePreview2ImageView,
                imagePreviewInclude.imagePreview3ImageView
            )
            // The index is the position in imagePreviewList, so tapping the second preview sends
            // index 1. This order must match the order in which bind passes the same three views
            // to setContentImage.
            imagePreviewList.forEachIndexed { index, imageView ->
                imageView.setOnClickListener {
                    sendArticleEvent(ArticleEvent.ViewContentImage(imageView, index))
                }
            }

            videoPreviewInclude.root.setOnClickListener {
                sendArticleEvent(ArticleEvent.PlayYoutubeVideo)
            }

            followAuthorTextView.setOnClickListener {
                sendArticleEvent(ArticleEvent.ToggleFollowState)
            }

            isKolImageView.setOnClickListener {
                showKolDialog(it.context)
            }

            // setTagRecyclerView is applied before the shared adapter is attached.
            stockTagRecyclerView.run {
                setTagRecyclerView(this)
                this.adapter = tagAdapter
            }
        }
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView adds item views to the parent itself.
     */
    constructor(viewGroup: ViewGroup): this(
        ItemMainArticleBinding.inflate(
            viewGroup.getLayoutInflater(),
            viewGroup,
            false
        )
    )

    /**
     * An item that is not a MainArticle is ignored, and the views keep whatever was bound last.
     */
    override fun bind(articleItem: ArticleListItem) {
        if(articleItem is MainArticle) {
            itemView.run {
                displayAvatar(binding.authorAvatarImageView, articleItem.authorImage)
                setAuthorName(binding.authorNameTextView, articleItem.authorName)
                setLevel(binding.levelTextView, articleItem.authorLevel)
                // createTime is read as seconds. Passing a millisecond value here would be
                // misread.
                setPostTime(binding.postTimeTextView, articleItem.createTime, TimeUnit.SECONDS)
                setContent(binding.articleContentTextView, articleItem.content)
                setContentImage(
                    binding.imagePreviewInclude.imagePreview1ImageView,
                    binding.imagePreviewInclude.imagePreview2ImageView,
                    binding.imagePreviewInclude.imagePreview3ImageView,
                    binding.imagePreviewInclude.root,
                    articleItem.contentImage
                )
                setContentYoutubeVideoPreviewImage(
                    articleItem.contentVideoUrl,
                    binding.videoPreviewInclude.root,
                    binding.videoPreviewInclude.videoPreviewImageView
                )
                setBookmarkImage(binding.bookmarkImageView, articleItem.isBookmark)
                // Count and state are passed together here and for likes below, so each count is
                // drawn together with the matching bookmark or like state.
                setBookmarkCount(binding.bookmarkCountTextView, articleItem.bookmarkCount, articleItem.isBookmark)
                setLikeImage(binding.likeImageView, articleItem.isLiked)
                setLikeCount(binding.likeCountTextView, articleItem.likeCount, articleItem.isLiked)
                setStockTag(
                    stockTagRecyclerview = binding.stockTagRecyclerView,
                    adapter = tagAdapter,
                    tags = articleItem.tags
                )
                setFollowing(binding.followAuthorTextView, articleItem.isFollowing, articleItem.isFromUser, false)
                setIsKol(binding.isKolImageView, articleItem.isKol)
            }
        }
    }

    /**
     * With no tags the list is hidden and submitList is skipped, so the adapter keeps its old
     * entries but nothing shows. For example, an item with two tags followed by one with none
     * leaves the two tags in the adapter, while the RecyclerView stays GONE.
     */
    private fun setStockTag(
        stockTagRecyclerview: RecyclerView,
        adapter: TagAdapter,
        tags: List<MentionTag>
    ) {
        if(tags.isEmpty()) {
            stockTagRecyclerview.visibility = View.GONE
        } else {
            stockTagRecyclerview.visibility = View.VISIBLE
            adapter.submitList(tags)
        }
    }
}
