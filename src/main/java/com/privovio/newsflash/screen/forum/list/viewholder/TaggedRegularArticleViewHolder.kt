/*
 * Shows one regular post in the tagged forum list and turns taps on its parts into ForumListEvent
 * values sent through sendForumListEvent. The init block runs once per holder to set up the tag
 * container and click listeners. bind runs for each item the holder is reused for, filling every
 * view from the Article through the shared bind helpers and then binding tags. Unlike the question
 * holder, bind has no type check, and the row offers reply and like controls where that one has
 * answers, interest and coins.
 */
package com.privovio.newsflash.screen.forum.list.viewholder

import android.view.ViewGroup
import com.privovio.newsflash.databinding.ItemRegularArticleBinding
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
import com.privovio.newsflash.screen.forum.showKolDialog

class TaggedRegularArticleViewHolder(private val binding: ItemRegularArticleBinding) : TaggedForumListViewHolder(binding.root) {

    /**
     * Inflates with attachToRoot false so the parent supplies layout params but leaves attaching
     * the row to the RecyclerView.
     */
    constructor(viewGroup: ViewGroup) : this(ItemRegularArticleBinding.inflate(viewGroup.layoutInflater, viewGroup, false))

    init {
        itemView.run {
            initTagRecyclerView(binding.tagContainerFrameLayout)

            // The row, the reply area and the text all open the full article. Only the From value
            // differs, marking the tap as Background, Comment or Article.
            setOnClickListener {
                sendForumListEvent(ForumListEvent.ViewFullContent.Article(ForumListEvent.ViewFullContent.From.Background))
            }

            binding.authorAvatarImageView.setOnClickListener {
                sendForumListEvent(ForumListEvent.ViewPersonalChannel)
            }

            binding.bookmarkConstraintLayout.setOnClickListener {
                sendForumListEvent(ForumListEvent.BookmarkArticle)
            }

            binding.replyConstraintLayout.setOnClickListener {
                sendForumListEvent(ForumListEvent.ViewFullContent.Article(ForumListEvent.ViewFullContent.From.Comment))
            }

            binding.articleContentTextView.setOnClickListener {
                sendForumListEvent(ForumListEvent.ViewFullContent.Article(ForumListEvent.ViewFullContent.From.Article))
            }

            // The tapped more icon is handed on as the menu's anchor view.
            binding.moreImageView.setOnClickListener { anchor ->
                sendForumListEvent(ForumListEvent.ShowActionMenu(anchor))
            }

            binding.likeConstraintLayout.setOnClickListener {
                // Sends the like image view rather than the tapped layout. The event therefore
                // always gets the icon, whichever part of the like area was hit.
                sendForumListEvent(ForumListEvent.LikeArticle(binding.likeImageView))
            }

            // The index is zero-based by position here, so a tap on imagePreview3ImageView sends
            // ViewContentImage(view, 2). Keep this order matching the image views passed to
            // bindContentImage.
            sequenceOf(
                binding.imagePreviewInclude.imagePreview1ImageView,
                binding.imagePreviewInclude.imagePreview2ImageView,
                binding.imagePreviewInclude.imagePreview3ImageView
            ).forEachIndexed { index, view ->
                view.setOnClickListener {
                    sendForumListEvent(ForumListEvent.ViewContentImage(view, index))
                }
            }

            binding.videoPreviewInclude.root.setOnClickListener {
                sendForumListEvent(ForumListEvent.PlayYoutubeVideo)
            }

            // Opens the dialog directly with the view's context instead of sending an event.
            binding.isKolImageView.setOnClickListener {
                showKolDialog(it.context)
            }
        }
    }

    override fun bind(article: Article) {
        // Binds every field for any Article subtype without checking it, so each helper receives
        // whatever subtype the adapter hands in.
        itemView.run {
            bindAuthorAvatar(
                article,
                binding.authorAvatarImageView
            )

            bindAuthorName(
                article,
                binding.authorNameTextView
            )

            bindLevel(
                article,
                binding.levelTextView
            )

            bindPostTime(
                article,
                binding.postTimeTextView
            )

            bindContentWithFixedLine(
                article,
                binding.articleContentTextView
            )

            bindContentImage(
                article = article,
                imagePreview1ImageView = binding.imagePreviewInclude.imagePreview1ImageView,
                imagePreview2ImageView = binding.imagePreviewInclude.imagePreview2ImageView,
                imagePreview3ImageView = binding.imagePreviewInclude.imagePreview3ImageView,
                imagePreviewConstraintLayout = binding.imagePreviewInclude.root
            )

            bindContentYoutubeVideoPreviewImage(
                article = article,
                videoPreview = binding.videoPreviewInclude.root,
                videoPreviewImageView = binding.videoPreviewInclude.videoPreviewImageView
            )

            bindBookmarkImage(
                article,
                binding.bookmarkImageView
            )

            bindBookmarkCount(
                article,
                binding.bookmarkCountTextView
            )

            // Reply image and count fill the slot where the question holder binds its answer image
            // and count.
            bindReplyImage(
                article,
                binding.replyImageView
            )

            bindReplyCount(
                article,
                binding.replyCountTextView
            )

            bindLikeImage(
                article,
                binding.likeImageView
            )

            bindLikeCount(
                article,
                binding.likeCountTextView
            )

            bindIsKol(
                article,
                binding.isKolImageView
            )

            // Runs last, after the fields, and fills the tag container that init prepared.
            bindTag(article)
        }
    }
}
