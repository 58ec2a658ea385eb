/*
 * Shows one question post in the tagged forum list and turns taps on its parts into ForumListEvent
 * values sent through sendForumListEvent. The init block runs once per holder to set up the tag
 * container and every click listener. bind runs each time the holder is reused for an item and
 * fills the views from an Article through the shared bind helpers, ending with bindTag. The
 * listeners read no article themselves: each event carries at most the tapped view or an image
 * index. The KOL badge is the one tap that opens a dialog directly instead of sending an event.
 */
package com.privovio.newsflash.screen.forum.list.viewholder

import android.view.ViewGroup
import com.privovio.newsflash.databinding.ItemQuestionArticleBinding
import com.privovio.newsflash.extension.layoutInflater
import com.privovio.newsflash.module.usecase.forum.Article
import com.privovio.newsflash.screen.forum.bindAuthorAvatar
import com.privovio.newsflash.screen.forum.bindAuthorName
import com.privovio.newsflash.screen.forum.bindBookmarkCount
import com.privovio.newsflash.screen.forum.bindBookmarkImage
import com.privovio.newsflash.screen.forum.bindContentImage
import com.privovio.newsflash.screen.forum.bindContentWithFixedLine
import com.privovio.newsflash.screen.forum.bindContentYoutubeVideoPreviewImage
import com.privovio.newsflash.screen.forum.bindAnswerCount
import com.privovio.newsflash.screen.forum.bindAnswerImage
import com.privovio.newsflash.screen.forum.bindInterestedCount
import com.privovio.newsflash.screen.forum.bindIsKol
import com.privovio.newsflash.screen.forum.bindLevel
import com.privovio.newsflash.screen.forum.bindPostTime
import com.privovio.newsflash.screen.forum.bindQuestionCoin
import com.privovio.newsflash.screen.forum.bindQuestionState
import com.privovio.newsflash.screen.forum.showKolDialog

/**
 * Takes an already inflated binding. The ViewGroup constructor below is how one is built from a
 * list parent.
 */
class TaggedQuestionArticleViewHolder(private val binding: ItemQuestionArticleBinding) : TaggedForumListViewHolder(binding.root) {

    /**
     * Inflates with attachToRoot false, so the parent supplies layout params while the
     * RecyclerView remains the one that attaches the row.
     */
    constructor(viewGroup: ViewGroup) : this(ItemQuestionArticleBinding.inflate(viewGroup.layoutInflater, viewGroup, false))

    init {
        itemView.run {
            // Set up here, once per holder, so bind only has to fill the tags for each item
            // through bindTag.
            initTagRecyclerView(binding.tagContainerFrameLayout)

            // A tap on empty row space opens the full question. Taps on the answer area or on the
            // text open the same content, and only the From value (Background, Comment or Article)
            // tells the three apart.
            setOnClickListener {
                sendForumListEvent(ForumListEvent.ViewFullContent.Question(ForumListEvent.ViewFullContent.From.Background))
            }

            binding.authorAvatarImageView.setOnClickListener {
                sendForumListEvent(ForumListEvent.ViewPersonalChannel)
            }

            binding.bookmarkConstraintLayout.setOnClickListener {
                sendForumListEvent(ForumListEvent.BookmarkArticle)
            }

            binding.answerConstraintLayout.setOnClickListener {
                sendForumListEvent(ForumListEvent.ViewFullContent.Question(ForumListEvent.ViewFullContent.From.Comment))
            }

            binding.articleContentTextView.setOnClickListener {
                sendForumListEvent(ForumListEvent.ViewFullContent.Question(ForumListEvent.ViewFullContent.From.Article))
            }

            binding.interestedConstraintLayout.setOnClickListener {
                sendForumListEvent(ForumListEvent.InterestedInQuestion)
            }

            binding.moreImageView.setOnClickListener {
                // The tapped more icon itself is passed with the event.
                sendForumListEvent(ForumListEvent.ShowActionMenu(it))
            }

            // The index is zero-based by position in this sequence, so a tap on
            // imagePreview2ImageView sends ViewContentImage(view, 1). Keep this order in step with
            // the three image views handed to bindContentImage in bind.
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

            binding.isKolImageView.setOnClickListener {
                // Handled locally with the view's context, so no ForumListEvent is sent for this
                // tap.
                showKolDialog(it.context)
            }
        }
    }

    override fun bind(article: Article) {

        itemView.run {
            // Only Article.Question gets its fields bound. Any other Article goes straight to
            // bindTag, so the views keep whatever this holder last showed.
            if (article is Article.Question) {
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

                bindAnswerImage(
                    article,
                    binding.answerImageView
                )

                bindAnswerCount(
                    article,
                    binding.answerCountTextView
                )

                // State, coin and interested count are what set this row apart from the regular
                // article holder, which binds likes and replies instead.
                bindQuestionState(
                    article,
                    binding.questionStateTextView
                )

                bindQuestionCoin(
                    article,
                    binding.coinImageView
                )

                bindInterestedCount(
                    article,
                    binding.interestedCountTextView
                )

                bindIsKol(
                    article,
                    binding.isKolImageView
                )

            }

            // This sits outside the type check, so tags are bound for every article, question or
            // not.
            bindTag(article)
        }
    }
}
