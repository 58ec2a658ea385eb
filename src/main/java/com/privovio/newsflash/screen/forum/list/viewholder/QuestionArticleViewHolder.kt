/*
 * Shows one question post as a row in the forum list. It inflates the question row layout and, in
 * init, attaches a listener to each tappable area that sends a ForumListEvent through
 * sendForumListEvent. Each call to bind copies a question's fields into the row using the shared
 * bind* helpers. Because the listeners are set once per holder rather than on every bind,
 * rebinding a recycled holder only refreshes its content. The events carry only which part was
 * tapped (for images, also the view and its position), never the article itself.
 */
package com.privovio.newsflash.screen.forum.list.viewholder

import android.view.ViewGroup
import com.privovio.newsflash.databinding.ItemQuestionArticleBinding
import com.privovio.newsflash.extension.layoutInflater
import com.privovio.newsflash.module.usecase.forum.Article
import com.privovio.newsflash.screen.forum.bindAnswerCount
import com.privovio.newsflash.screen.forum.bindAnswerImage
import com.privovio.newsflash.screen.forum.bindAuthorAvatar
import com.privovio.newsflash.screen.forum.bindAuthorName
import com.privovio.newsflash.screen.forum.bindBookmarkCount
import com.privovio.newsflash.screen.forum.bindBookmarkImage
import com.privovio.newsflash.screen.forum.bindContentImage
import com.privovio.newsflash.screen.forum.bindContentWithFixedLine
import com.privovio.newsflash.screen.forum.bindContentYoutubeVideoPreviewImage
import com.privovio.newsflash.screen.forum.bindInterestedCount
import com.privovio.newsflash.screen.forum.bindIsKol
import com.privovio.newsflash.screen.forum.bindLevel
import com.privovio.newsflash.screen.forum.bindPostTime
import com.privovio.newsflash.screen.forum.bindQuestionCoin
import com.privovio.newsflash.screen.forum.bindQuestionState
import com.privovio.newsflash.screen.forum.showKolDialog

class QuestionArticleViewHolder(
    private val binding : ItemQuestionArticleBinding
) : ArticleViewHolder(binding.root) {

    /**
     * Lets the adapter create a holder from just the parent. Passing false for attachToParent
     * keeps the new row detached, because the list attaches it itself; the parent only supplies
     * layout parameters.
     */
    constructor(viewGroup: ViewGroup) : this(
        ItemQuestionArticleBinding.inflate(
            viewGroup.layoutInflater,
            viewGroup,
            false
        )
    )

    /**
     * These listeners are registered once, when the holder is built, and they stay valid across
     * every later bind.
     */
    init {
        binding.root.setOnClickListener {
            // The same full-content event is sent from three places with different From values,
            // Background, Comment and Article, so the receiver can tell a tap on the row from a
            // tap on the answer area or on the text.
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
            // The tapped view is passed along with the event.
            sendForumListEvent(ForumListEvent.ShowActionMenu(it))
        }

        // The index follows the list order, so a tap on the third preview sends index 2 together
        // with that image view.
        listOf(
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

        // The KOL badge opens its dialog directly from the view's context instead of sending an
        // event.
        binding.isKolImageView.setOnClickListener {
            showKolDialog(it.context)
        }
    }

    /**
     * Only an Article.Question is bound. For any other Article, no helper runs and the views are
     * left unchanged.
     */
    override fun bind(article: Article) {
        binding.root.run {
            if (article is Article.Question) {

                article.bindAuthorAvatar(binding.authorAvatarImageView)

                article.bindAuthorName(binding.authorNameTextView)

                article.bindLevel(binding.levelTextView)

                article.bindPostTime(binding.postTimeTextView)

                article.bindContentWithFixedLine(binding.articleContentTextView)

                // The include root is passed along with the three previews, so the helper can work
                // on the preview group as well as on each image.
                article.bindContentImage(
                    binding.imagePreviewInclude.imagePreview1ImageView,
                    binding.imagePreviewInclude.imagePreview2ImageView,
                    binding.imagePreviewInclude.imagePreview3ImageView,
                    binding.imagePreviewInclude.root
                )

                article.bindContentYoutubeVideoPreviewImage(binding.videoPreviewInclude.root, binding.videoPreviewInclude.videoPreviewImageView)

                article.bindBookmarkImage(binding.bookmarkImageView)

                article.bindBookmarkCount(binding.bookmarkCountTextView)

                article.bindAnswerImage(binding.answerImageView)

                article.bindAnswerCount(binding.answerCountTextView)

                // Question state, coin and interested count are bound only in this holder, not in
                // the regular article row.
                article.bindQuestionState(binding.questionStateTextView)

                article.bindQuestionCoin(binding.coinImageView)

                article.bindInterestedCount(binding.interestedCountTextView)

                article.bindIsKol(binding.isKolImageView)
            }
        }
    }
}
