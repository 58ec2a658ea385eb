/*
 * Shows one regular article as a row in the forum list. It inflates the regular row layout and, in
 * init, attaches a listener to each tappable area that sends a ForumListEvent through
 * sendForumListEvent. Each call to bind copies the article's fields into the row using the shared
 * bind* helpers. The listeners are set once per holder, so each bind only refreshes the displayed
 * content. This holder has a reply area and a like button where the question row has answers,
 * coins and an interested count.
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

class RegularArticleViewHolder(
    private val binding : ItemRegularArticleBinding
) : ArticleViewHolder(binding.root) {

    /**
     * Lets the adapter create a holder from just the parent. Passing false keeps the row detached,
     * because the list attaches it itself.
     */
    constructor(viewGroup: ViewGroup) : this(
        ItemRegularArticleBinding.inflate(
            viewGroup.layoutInflater,
            viewGroup,
            false
        )
    )

    init {
        binding.root.setOnClickListener {
            // Taps on the row background, the reply area and the text all send
            // ViewFullContent.Article, differing only in their From value.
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

        binding.moreImageView.setOnClickListener {
            sendForumListEvent(ForumListEvent.ShowActionMenu(it))
        }

        binding.likeConstraintLayout.setOnClickListener {
            // The like event carries the like icon view itself, unlike the other events here,
            // which carry no view of the row.
            sendForumListEvent(ForumListEvent.LikeArticle(binding.likeImageView))
        }

        // A tap on a preview sends its position in this list, 0 to 2, together with the tapped
        // image view.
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
     * Every Article is bound here without a type check, so any subtype passed in fills the same
     * regular row.
     */
    override fun bind(article: Article) {
        binding.root.run {
            article.bindAuthorAvatar(binding.authorAvatarImageView)

            article.bindAuthorName(binding.authorNameTextView)

            article.bindLevel(binding.levelTextView)

            article.bindPostTime(binding.postTimeTextView)

            article.bindContentWithFixedLine(binding.articleContentTextView)

            // The include root is passed along with the three previews, so the helper can work on
            // the preview group as a whole.
            article.bindContentImage(
                binding.imagePreviewInclude.imagePreview1ImageView,
                binding.imagePreviewInclude.imagePreview2ImageView,
                binding.imagePreviewInclude.imagePreview3ImageView,
                binding.imagePreviewInclude.root
            )

            article.bindContentYoutubeVideoPreviewImage(binding.videoPreviewInclude.root, binding.videoPreviewInclude.videoPreviewImageView)

            article.bindBookmarkImage(binding.bookmarkImageView)

            article.bindBookmarkCount(binding.bookmarkCountTextView)

            article.bindReplyImage(binding.replyImageView)

            article.bindReplyCount(binding.replyCountTextView)

            // The like icon and count are refreshed on every bind, so a recycled row shows the
            // current article's like state.
            article.bindLikeImage(binding.likeImageView)

            article.bindLikeCount(binding.likeCountTextView)

            article.bindIsKol(binding.isKolImageView)
        }
    }
}
