/*
 * Displays a retweet card in the forum list. The card holds the author header, the post text,
 * image or video previews, action icons with counts, and an embedded box for the retweeted source.
 * Click listeners are attached once in init, and all but one only emit forum-list events; the KOL
 * badge opens its dialog directly. bind hands each view to a shared forum bind helper, so every
 * field is rewritten whenever a Retweet is bound.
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

class RetweetViewHolder(private val binding: ItemRetweetBinding) : ArticleViewHolder(
	binding.root
) {
	/**
	 * Inflates without attaching to the parent, because RecyclerView adds the item view itself.
	 */
	constructor(viewGroup: ViewGroup) : this(
		ItemRetweetBinding.inflate(viewGroup.layoutInflater, viewGroup, false)
	)

	init {
		// The background, the reply area and the content text all open the full article. The From
		// value tells the receiver which part was tapped.
		itemView.setOnClickListener {
			sendForumListEvent(ForumListEvent.ViewFullContent.Article(From.Background))
		}
		binding.authorAvatarImageView.setOnClickListener {
			sendForumListEvent(ForumListEvent.ViewPersonalChannel)
		}
		binding.bookmarkConstraintLayout.setOnClickListener {
			sendForumListEvent(ForumListEvent.BookmarkArticle)
		}
		binding.replyConstraintLayout.setOnClickListener {
			sendForumListEvent(ForumListEvent.ViewFullContent.Article(From.Comment))
		}
		binding.articleContentTextView.setOnClickListener {
			sendForumListEvent(ForumListEvent.ViewFullContent.Article(From.Article))
		}
		binding.likeConstraintLayout.setOnClickListener {
			// The like icon view travels with the event.
			sendForumListEvent(ForumListEvent.LikeArticle(binding.likeImageView))
		}
		binding.moreImageView.setOnClickListener {
			// Passes the tapped view with the event.
			sendForumListEvent(ForumListEvent.ShowActionMenu(it))
		}
		// A tap on the embedded source box opens the retweeted original rather than this post.
		binding.retweetContainerConstraintLayout.setOnClickListener {
			sendForumListEvent(ForumListEvent.ViewRetweetSource)
		}
		// The index matches the preview slot, so tapping the second image sends ViewContentImage
		// with index 1.
		listOf(
			binding.imagePreviewInclude.imagePreview1ImageView,
            binding.imagePreviewInclude.imagePreview2ImageView,
            binding.imagePreviewInclude.imagePreview3ImageView
        ).forEachIndexed { index, imageView ->
			imageView.setOnClickListener {
				sendForumListEvent(ForumListEvent.ViewContentImage(imageView, index))
			}
		}
		binding.videoPreviewInclude.root.setOnClickListener {
			sendForumListEvent(ForumListEvent.PlayYoutubeVideo)
		}
		binding.isKolImageView.setOnClickListener {
			// This is handled here with the view's context rather than sent as a forum-list event.
			showKolDialog(it.context)
		}
	}

	/**
	 * The as? cast makes any non-Retweet article a no-op, and the views keep whatever they showed
	 * before.
	 */
	override fun bind(article: Article) {
		(article as? Article.Retweet)?.let { retweet ->
			binding.apply {
				bindAuthorAvatar(retweet, authorAvatarImageView)
				bindAuthorName(retweet, authorNameTextView)
				bindLevel(retweet, levelTextView)
				bindPostTime(retweet, postTimeTextView)
				bindContentWithFixedLine(retweet, articleContentTextView)
				// The three preview views are handed over together with their include root, so the
				// helper receives the whole image block.
				bindContentImage(
					article = retweet,
					imagePreview1ImageView = imagePreviewInclude.imagePreview1ImageView,
					imagePreview2ImageView = imagePreviewInclude.imagePreview2ImageView,
					imagePreview3ImageView = imagePreviewInclude.imagePreview3ImageView,
					imagePreviewConstraintLayout = imagePreviewInclude.root
				)
				// The video preview gets both its include root and its image view.
				bindContentYoutubeVideoPreviewImage(
					article = retweet,
					videoPreview = videoPreviewInclude.root,
					videoPreviewImageView = videoPreviewInclude.videoPreviewImageView
				)
				bindBookmarkImage(
					article = retweet,
					imageView = bookmarkImageView
				)
				bindBookmarkCount(
					article = retweet,
					textView = bookmarkCountTextView
				)
				bindReplyImage(
					article = retweet,
					imageView = replyImageView
				)
				bindReplyCount(
					article = retweet,
					textView = replyCountTextView
				)
				bindLikeImage(
					article = retweet,
					imageView = likeImageView
				)
				bindLikeCount(
					article = retweet,
					textView = likeCountTextView
				)
				// The retweeted post's source and content fill the embedded box whose tap sends
				// ViewRetweetSource.
				bindRetweetSource(
					article = retweet,
					textView = retweetSourceTextView
				)
				bindRetweetContent(
					article = retweet,
					textView = retweetContentTextView
				)
				bindIsKol(
					article = retweet,
					imageView = isKolImageView
				)
			}
		}
	}
}
