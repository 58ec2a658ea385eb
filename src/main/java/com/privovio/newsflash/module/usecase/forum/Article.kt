/*
 * Converts repository forum articles into use-case articles, then lays locally cached follow,
 * bookmark and like states over them. toUseCaseArticle picks the use-case subtype from the
 * repository type and copies the shared fields. It maps stock tags to MentionTag and, for posts by
 * the current profile, swaps in that profile's id, name and avatar. combinedWithModifiedData works
 * on the converted result. It changes only articles whose author or id appears in the ModifyData
 * maps and returns any other article as the same instance.
 */
package com.privovio.newsflash.module.usecase.forum

import com.privovio.newsflash.module.repository.forum.ArticleType
import com.privovio.newsflash.module.repository.usermodify.ModifyData
import com.privovio.newsflash.module.usecase.userprofile.UserProfile

/**
 * The profile is read only for its channelId, name and avatarImage. Ownership is an exact
 * channelId match, and isFromUser on every subtype carries that same flag.
 */
internal fun com.privovio.newsflash.module.repository.forum.Article.toUseCaseArticle(
    userProfile: UserProfile
): com.privovio.newsflash.module.usecase.forum.Article {
    val selfProfileId = userProfile.channelId
    val isOwnerPost = this.author.channelId == selfProfileId
    // A plain copy of the delivered author, kept apart so the anonymous-question branch can fall
    // back to it after the profile override.
    val originAuthor = Author(
        channelId = this.author.channelId,
        channelName = this.author.channelName,
        image = this.author.image,
        currentLevel = this.author.currentLevel,
        isFollowing = this.author.isFollowing,
        isKol = this.author.isKol
    )
    // Own posts show the current profile's name and avatar
    val newAuthor = originAuthor.takeUnless { isOwnerPost } ?: originAuthor.copy(
        channelId = selfProfileId,
        channelName = userProfile.name,
        image = userProfile.avatarImage
    )
    // This is a return expression with no else branch, so the when must cover every ArticleType,
    // and a new type needs a branch here.
    return when (this.type) {
        ArticleType.Regular -> {
            // Stock tags keep their order and carry over only commKey and commName. An empty tag
            // list yields an empty list.
            val stockTags = this.stockTags.map {
                MentionTag(
                    commKey = it.commKey,
                    commName = it.commName
                )
            }
            // Regular and Reply build the same set of fields and differ only in the subtype
            // chosen.
            com.privovio.newsflash.module.usecase.forum.Article.Regular(
                articleId = this.articleId,
                content = this.content,
                createTime = this.createTime,
                contentImage = this.contentImage,
                contentVideoUrl = this.contentVideoUrl,
                stockTags = stockTags,
                replyCount = this.replyCount,
                likeCount = this.likeCount,
                isLiked = this.isLiked,
                isBookmark = this.isBookmark,
                author = newAuthor,
                bookmarkCount = this.bookmarkCount,
                isFromUser = isOwnerPost
            )
        }
        ArticleType.Reply -> {
            val stockTags = this.stockTags.map {
                MentionTag(
                    commKey = it.commKey,
                    commName = it.commName
                )
            }
            com.privovio.newsflash.module.usecase.forum.Article.Reply(
                articleId = this.articleId,
                content = this.content,
                createTime = this.createTime,
                contentImage = this.contentImage,
                contentVideoUrl = this.contentVideoUrl,
                stockTags = stockTags,
                likeCount = this.likeCount,
                replyCount = this.replyCount,
                isLiked = this.isLiked,
                isBookmark = this.isBookmark,
                author = newAuthor,
                bookmarkCount = this.bookmarkCount,
                isFromUser = isOwnerPost
            )
        }
        ArticleType.Question -> {
            val stockTags = this.stockTags.map {
                MentionTag(
                    commKey = it.commKey,
                    commName = it.commName
                )
            }
            // Question gets no bookmarkCount. Instead it receives a field-by-field copy of the
            // question state plus isAnonymous and isUnlock.
            val newQuestionState = QuestionState(
                totalPoint = this.questionState.totalPoint,
                bestAnswerArticleId = this.questionState.bestAnswerArticleId,
                interestedCount = this.questionState.interestedCount
            )
            // Example: an anonymous question posted by the current profile keeps the delivered
            // author name and image, yet isFromUser is still true because it comes from
            // isOwnerPost and not from the chosen author.
            com.privovio.newsflash.module.usecase.forum.Article.Question(
                articleId = this.articleId,
                content = this.content,
                createTime = this.createTime,
                contentImage = this.contentImage,
                contentVideoUrl = this.contentVideoUrl,
                stockTags = stockTags,
                likeCount = this.likeCount,
                replyCount = this.replyCount,
                isLiked = this.isLiked,
                isBookmark = this.isBookmark,
                // Anonymous questions keep the author as delivered, without the profile override
                author = newAuthor.takeUnless { this.isAnonymous } ?: originAuthor,
                questionState = newQuestionState,
                isAnonymous = this.isAnonymous,
                isFromUser = isOwnerPost,
                isUnlock = this.isUnlock
            )
        }
        ArticleType.Answer -> {
            val stockTags = this.stockTags.map {
                MentionTag(
                    commKey = it.commKey,
                    commName = it.commName
                )
            }
            // Answer carries both bookmarkCount and isUnlock, while Question has only isUnlock.
            com.privovio.newsflash.module.usecase.forum.Article.Answer(
                articleId = this.articleId,
                content = this.content,
                createTime = this.createTime,
                contentImage = this.contentImage,
                contentVideoUrl = this.contentVideoUrl,
                stockTags = stockTags,
                likeCount = this.likeCount,
                replyCount = this.replyCount,
                isLiked = this.isLiked,
                isBookmark = this.isBookmark,
                author = newAuthor,
                isFromUser = isOwnerPost,
                bookmarkCount = this.bookmarkCount,
                isUnlock = this.isUnlock
            )
        }
        ArticleType.Retweet -> {
            val stockTags = this.stockTags.map {
                MentionTag(
                    commKey = it.commKey,
                    commName = it.commName
                )
            }
            // The retweeted article is rebuilt from six of its fields, and its channelName does
            // not go through the profile override.
            val tweetedArticle = TweetedArticle(
                articleId = this.tweetedArticle.articleId,
                likeCount = this.tweetedArticle.likeCount,
                sourceUrl = this.tweetedArticle.sourceUrl,
                channelName = this.tweetedArticle.channelName,
                content = this.tweetedArticle.content,
                retweetCount = this.tweetedArticle.retweetCount
            )
            com.privovio.newsflash.module.usecase.forum.Article.Retweet(
                articleId = this.articleId,
                content = this.content,
                createTime = this.createTime,
                contentImage = this.contentImage,
                contentVideoUrl = this.contentVideoUrl,
                stockTags = stockTags,
                likeCount = this.likeCount,
                replyCount = this.replyCount,
                isLiked = this.isLiked,
                isBookmark = this.isBookmark,
                author = newAuthor,
                tweetedArticle = tweetedArticle,
                isFromUser = isOwnerPost,
                bookmarkCount = this.bookmarkCount
            )
        }
    }
}

/**
 * 使用本地快取 [ModifyData] 結合 api 假資料更新出真實文章狀態
 *
 * @param modifyData 本地快取資料
 */
internal fun com.privovio.newsflash.module.usecase.forum.Article.combinedWithModifiedData(
    modifyData : ModifyData
): com.privovio.newsflash.module.usecase.forum.Article{
    // The follow state is looked up by the author's channel, while the bookmark and like states
    // are looked up by the article id.
    val channelId = author.channelId
    val articleId = this.articleId
    val isContainAuthor = modifyData.channelFollowState.containsKey(channelId)
    val isContainBookmark = modifyData.articleBookmarkState.containsKey(articleId)
    val isContainLike = modifyData.articleLikeState.containsKey(articleId)
    // When none of the three maps holds a key for this article or its author, the same instance is
    // returned and getUpdateState is not called.
    return if(isContainAuthor.not() && isContainBookmark.not() && isContainLike.not() ){
        //無快取，不需要更新狀態
        this
    } else {
        // Each state falls back on its own: an absent key, or one holding null, keeps the
        // article's current value. Example: if only articleLikeState[id] = true is cached,
        // isFollowing and isBookmark stay as delivered and isLike becomes true.
        val isFollowing = modifyData.channelFollowState[channelId] ?: author.isFollowing
        val isBookmark = modifyData.articleBookmarkState[articleId] ?: this.isBookmark
        val isLike = modifyData.articleLikeState[articleId] ?: isLiked
        // getUpdateState receives all three values even when only one of them came from the cache.
        this.getUpdateState(
            isFollowing = isFollowing,
            isBookmark = isBookmark,
            isLike = isLike
        )
    }
}
