/*
 * Renders a main question row and turns taps on its parts into ArticleEvent values passed to
 * sendArticleEvent. Click listeners are wired once in init, while bind only refreshes the
 * displayed content from a QuestionArticle. The tag adapter is created with the holder and shared
 * between init and bind. Init attaches it to the stock tag list, and bind feeds it each article's
 * tags.
 */
package com.privovio.newsflash.screen.forum.question.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemMainQuestionBinding
import com.privovio.newsflash.extension.getLayoutInflater
import com.privovio.newsflash.module.usecase.forum.MentionTag
import com.privovio.newsflash.screen.forum.displayAnonymousAvatar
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
import com.privovio.newsflash.screen.forum.setPostTime
import com.privovio.newsflash.screen.forum.setQuestionValue
import com.privovio.newsflash.screen.forum.showKolDialog
import com.privovio.newsflash.screen.forum.question.viewitem.Article
import com.privovio.newsflash.screen.forum.question.viewitem.QuestionArticle
import com.privovio.newsflash.screen.forum.tag.TagAdapter
import com.privovio.newsflash.screen.forum.tag.TagEvent
import com.privovio.newsflash.screen.forum.tag.setTagRecyclerView
import java.util.concurrent.TimeUnit

class MainQuestionViewHolder(
    private val binding: ItemMainQuestionBinding
): ArticleViewHolder(binding.root) {

    /**
     * Only ViewStock tag clicks are forwarded. The tag's commKey and commName become the stock id
     * and name. Every other TagEvent is ignored.
     */
    private val tagAdapter = TagAdapter { tagEvent, mentionTag ->
        when(tagEvent) {
            TagEvent.ViewStock -> sendArticleEvent(ArticleEvent.ViewStock(mentionTag.commKey, mentionTag.commName))
            else -> {}
        }
    }

    /**
     * Inflates the row into the parent's layout params without attaching it, because RecyclerView
     * attaches item views itself.
     */
    constructor(
        viewGroup: ViewGroup
    ): this(
        ItemMainQuestionBinding.inflate(viewGroup.getLayoutInflater(), viewGroup, false)
    )

    /**
     * Listeners are set once per holder rather than on every bind. The events they send hold no
     * article data, only the clicked view or an index.
     */
    init {
        with(binding) {
            authorAvatarImageView.setOnClickListener {
                sendArticleEvent(ArticleEvent.ViewPersonalChannel)
            }

            moreImageView.setOnClickListener {
                sendArticleEvent(ArticleEvent.ShowActionMenu(it))
            }

            // The list position becomes the image index. For example, a tap on the second preview
            // sends ViewContentImage with index 1.
            listOf(
                imagePreviewInclude.imagePreview1ImageView,
                imagePreviewInclude.imagePreview2ImageView,
                imagePreviewInclude.imagePreview3ImageView
            ).forEachIndexed { index, imageView ->
                imageView.setOnClickListener {
                    sendArticleEvent(ArticleEvent.ViewContentImage(imageView, index))
                }
            }

            videoPreviewInclude.root.setOnClickListener {
                sendArticleEvent(ArticleEvent.PlayYoutubeVideo)
            }

            collectClickView.setOnClickListener {
                sendArticleEvent(ArticleEvent.BookmarkArticle)
            }

            followAuthorTextView.setOnClickListener {
                sendArticleEvent(ArticleEvent.ToggleFollowState)
            }

            // The list is configured before the adapter is attached. The same adapter instance
            // then serves every article this holder binds.
            setTagRecyclerView(stockTagRecyclerView)
            stockTagRecyclerView.adapter = tagAdapter

            isKolImageView.setOnClickListener {
                showKolDialog(it.context)
            }
        }
    }

    override fun bind(article: Article) {
        // An Article that is not a QuestionArticle returns early and leaves the views untouched,
        // so they keep whatever the previous bind showed.
        val mainQuestion = (article as? QuestionArticle) ?: return
        val authorIsAnonymous = article.isAnonymous
        with(binding) {
            // The same anonymity flag is also passed to setFollowing below, so the avatar and the
            // follow control are decided from one value.
            if (authorIsAnonymous) {
                displayAnonymousAvatar(authorAvatarImageView)
            }
            else {
                displayAvatar(authorAvatarImageView, mainQuestion.authorImage)
            }

            setAuthorName(authorNameTextView, mainQuestion.authorName)
            setLevel(levelTextView, mainQuestion.authorLevel)
            // createTime is in seconds, and the TimeUnit tells setPostTime how to interpret it.
            setPostTime(postTimeTextView, mainQuestion.createTime, TimeUnit.SECONDS)

            setContent(articleContentTextView, mainQuestion.content)
            imagePreviewInclude.apply {
                setContentImage(
                    imageView1 = imagePreview1ImageView,
                    imageView2 = imagePreview2ImageView,
                    imageView3 = imagePreview3ImageView,
                    container = root,
                    images = mainQuestion.contentImage
                )
            }
            videoPreviewInclude.apply {
                setContentYoutubeVideoPreviewImage(
                    videoUrl = mainQuestion.contentVideoUrl,
                    container = root,
                    videoImageView = videoPreviewImageView
                )
            }

            setQuestionValue(questionStateTextView, mainQuestion.totalPoint)
            setFollowing(followAuthorTextView,
                mainQuestion.isFollowing, mainQuestion.isFromUser, authorIsAnonymous
            )
            stockTagRecyclerView.setStockTag(tagAdapter, mainQuestion.tags)

            setBookmarkImage(collectImageView, mainQuestion.isBookmark)
            // Both bookmark setters read the same isBookmark flag, so the icon and count are
            // refreshed together.
            setBookmarkCount(collectCountTextView, mainQuestion.bookmarkCount, mainQuestion.isBookmark)

            setIsKol(isKolImageView, mainQuestion.isKol)
        }
    }

    /**
     * Visibility is set in both branches because a reused holder may have been hidden by an
     * earlier article. An empty tag list hides the view without touching the adapter, so the old
     * tags stay in it but are not shown. A non-empty list shows the view again and replaces the
     * adapter's contents.
     */
    private fun RecyclerView.setStockTag(adapter: TagAdapter, tags: List<MentionTag>) {
        if (tags.isEmpty()) {
            this.visibility = View.GONE
        }
        else {
            this.visibility = View.VISIBLE
            adapter.submitList(tags)
        }
    }
}
