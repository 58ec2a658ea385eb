/*
 * Binds a retweet article into a retweet list row and turns each tap on that row into a forum list
 * event. The init block sets click listeners once for each holder. The row background, content
 * text and reply area open the full content, each tagged with where the tap came from. Other
 * controls send bookmark, like, menu, retweet-source, image and video events. bind fills every
 * view from the article through shared binding extension functions, then refreshes the tag list.
 */
package com.privovio.newsflash.screen.forum.list.viewholder

import android.view.ViewGroup
import com.privovio.newsflash.databinding.ItemRetweetBinding
import com.privovio.newsflash.extension.layoutInflater
import com.privovio.newsflash.module.usecase.forum.Article
import com.privovio.newsflash.screen.forum.bindAuthorAvatar
import com.privovio.newsflash.screen.forum.bindAuthorName
import com.privovio.newsflash.screen.forum.bindBookmarkCount
import com.privovio.newsflash.screen.forum.bindBookmarkImage
import com.privovio.newsflash.screen.forum.bindContentImage
import com.privovio.newsflash.screen.forum.bindContentWithFixedLine
import com.privovio.newsflash.screen.forum.bindContentYoutubeVideoPreviewImage
import com.privovio.newsflash.screen.forum.bindIsKol
import com.privovio.newsflash.screen.forum.bindLevel
import com.privovio.newsflash.screen.forum.bindLikeCount
import com.privovio.newsflash.screen.forum.bindLikeImage
import com.privovio.newsflash.screen.forum.bindPostTime
import com.privovio.newsflash.screen.forum.bindReplyCount
import com.privovio.newsflash.screen.forum.bindReplyImage
import com.privovio.newsflash.screen.forum.bindRetweetContent
import com.privovio.newsflash.screen.forum.bindRetweetSource
import com.privovio.newsflash.screen.forum.list.viewholder.ForumListEvent.ViewFullContent.From
import com.privovio.newsflash.screen.forum.showKolDialog

class TaggedRetweetViewHolder(private val binding: ItemRetweetBinding) : TaggedForumListViewHolder(binding.root) {

    /**
     * Listeners are attached once at construction and hold no reference to an article, so
     * rebinding the holder with new data leaves them unchanged.
     */
    init {
        itemView.run {
            // Prepares the tag container once; bind later fills it through bindTag for each
            // article.
            initTagRecyclerView(binding.tagContainerFrameLayout)
            setOnClickListener {
                sendForumListEvent(ForumListEvent.ViewFullContent.Article(From.Background))
            }
        }

        binding.run {
            authorAvatarImageView.setOnClickListener {
                sendForumListEvent(ForumListEvent.ViewPersonalChannel)
            }

            bookmarkConstraintLayout.setOnClickListener {
                sendForumListEvent(ForumListEvent.BookmarkArticle)
            }

            replyConstraintLayout.setOnClickListener {
                sendForumListEvent(ForumListEvent.ViewFullContent.Article(From.Comment))
            }

            articleContentTextView.setOnClickListener {
                sendForumListEvent(ForumListEvent.ViewFullContent.Article(From.Article))
            }

            likeConstraintLayout.setOnClickListener {
                // Sends the like icon view with the event rather than the tapped layout.
                sendForumListEvent(ForumListEvent.LikeArticle(likeImageView))
            }

            moreImageView.setOnClickListener {
                sendForumListEvent(ForumListEvent.ShowActionMenu(it))
            }

            retweetContainerConstraintLayout.setOnClickListener {
                sendForumListEvent(ForumListEvent.ViewRetweetSource)
            }

            // The list position becomes the image index, so a tap on the third preview sends index
            // 2.
            listOf(
                imagePreviewInclude.imagePreview1ImageView,
                imagePreviewInclude.imagePreview2ImageView,
                imagePreviewInclude.imagePreview3ImageView
            ).forEachIndexed { index, imageView ->
                imageView.setOnClickListener {
                    sendForumListEvent(ForumListEvent.ViewContentImage(imageView, index))
                }
            }

            videoPreviewInclude.root.setOnClickListener {
                sendForumListEvent(ForumListEvent.PlayYoutubeVideo)
            }

            isKolImageView.setOnClickListener { view ->
                showKolDialog(view.context)
            }
        }
    }

    /**
     * Inflates with attachToRoot set to false: the parent is used only for layout params, and the
     * view is not added to it here.
     */
    constructor(viewGroup: ViewGroup) : this(
        binding = ItemRetweetBinding.inflate(
            viewGroup.layoutInflater,
            viewGroup,
            false
        )
    )

    /**
     * Binds every field from the article on each call, so no value from a previous article is
     * meant to carry over.
     */
    override fun bind(article: Article) {
        itemView.apply {


            (article as? Article.Retweet)?.let {

                it.bindAuthorAvatar(binding.authorAvatarImageView)

                it.bindAuthorName(binding.authorNameTextView)

                it.bindLevel(binding.levelTextView)

                it.bindPostTime(binding.postTimeTextView)

                it.bindContentWithFixedLine(binding.articleContentTextView)

                // run makes the include the receiver, so its views are named directly while it
                // still refers to the article.
                binding.imagePreviewInclude.run {
                    it.bindContentImage(
                        imagePreview1ImageView,
                        imagePreview2ImageView,
                        imagePreview3ImageView,
                        root
                    )
                }
                // The article decides through this call what the video preview root and image
                // show.
                binding.videoPreviewInclude.run {
                    it.bindContentYoutubeVideoPreviewImage(
                        root,
                        videoPreviewImageView
                    )
                }

                it.bindBookmarkImage(binding.bookmarkImageView)

                it.bindBookmarkCount(binding.bookmarkCountTextView)

                it.bindReplyImage(binding.replyImageView)

                it.bindReplyCount(binding.replyCountTextView)

                it.bindLikeImage(binding.likeImageView)

                it.bindLikeCount(binding.likeCountTextView)

                it.bindRetweetSource(binding.retweetSourceTextView)

                it.bindRetweetContent(binding.retweetContentTextView)

                it.bindIsKol(binding.isKolImageView)
            }
            // This call sits outside the let, so tags are bound for every article type.
            bindTag(article)
        }
    }
}
