// Stand-in for the maker's backend2 client (ocean service): forum articles, channels, bookmarks,
// blocks and notifications, answered from the community server stand-in (ForumServer) for the member
// signed in through [setting].
package com.privovio.backend2.ocean.service

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.forumserver.ForumServer
import com.privovio.backend2.ocean.service.api.articlelist.GetArticleListResponse
import com.privovio.backend2.ocean.service.api.getsimplechannelinfo.ChannelInfo as SimpleChannelInfo
import com.privovio.backend2.ocean.service.api.getsimplechannelinfo.GetSimpleChannelInfoResponse
import com.privovio.backend2.ocean.service.api.notification.Notification
import com.privovio.backend2.ocean.service.api.phoneauthentication.PhoneAuthentication
import com.privovio.backend2.ocean.service.api.phoneauthentication.PhoneAuthenticationResponse
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.ArticleResult
import com.privovio.backend2.ocean.service.api.variable.ChannelInfoOption
import com.privovio.backend2.ocean.service.api.variable.ChannelNeedInfo
import com.privovio.backend2.ocean.service.api.variable.FilterType
import com.privovio.backend2.ocean.service.api.variable.LevelInfo
import com.privovio.backend2.ocean.service.api.variable.SingleArticleResponse
import com.privovio.backend2.ocean.service.api.variable.channelinfo.ChannelInfo

class OceanWeb(
    private val setting: Setting,
    private val server: ForumServer = ForumServer.shared
) {
    private val viewer: Long? get() = setting.identityToken.memberId.toLongOrNull()

    private inline fun <T> call(crossinline block: ForumServer.() -> T): Result<T> =
        runCatching { synchronized(server) { server.block() } }

    private fun ForumServer.page(articles: List<ForumServer.Article>, need: ArticleNeedInfo) =
        GetArticleListResponse(articles.map { oceanArticle(it, viewer, need) })

    /** The signed-in member's bookmarks, newest bookmark first unless [newestFirst] is false. */
    suspend fun getCollectArticleList(
        skipCount: Int,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
        newestFirst: Boolean
    ): Result<GetArticleListResponse> = call {
        val member = requireMember(viewer)
        val collected = visibleArticles(member.id).filter { member.id in it.collectors }
            .sortedBy { it.collectors.getValue(member.id) }
            .let { if (newestFirst) it.reversed() else it }
        page(collected.drop(skipCount.coerceAtLeast(0)).take(fetchCount.coerceAtLeast(0)), articleNeedInfo)
    }

    suspend fun getStockPopularArticle(
        skipCount: Int,
        fetchCount: Int,
        ignoreCompanyNews: Boolean,
        companyIds: List<String>,
        articleNeedInfo: ArticleNeedInfo,
        filterType: FilterType
    ): Result<GetArticleListResponse> = call {
        page(visibleArticles(viewer).filter { article -> article.stockTags.any { it in companyIds } }.popular(skipCount, fetchCount), articleNeedInfo)
    }

    suspend fun getStockLatestArticle(
        baseArticleId: Long,
        fetchCount: Int,
        ignoreCompanyNews: Boolean,
        companyIds: List<String>,
        articleNeedInfo: ArticleNeedInfo,
        filterType: FilterType
    ): Result<GetArticleListResponse> = call {
        page(visibleArticles(viewer).filter { article -> article.stockTags.any { it in companyIds } }.latest(baseArticleId, fetchCount), articleNeedInfo)
    }

    suspend fun getChannelLatestArticle(
        baseArticleId: Long,
        fetchCount: Int,
        ignoreCompanyNews: Boolean,
        channelIds: List<Long>,
        articleNeedInfo: ArticleNeedInfo
    ): Result<GetArticleListResponse> = call {
        page(visibleArticles(viewer).filter { it.authorId in channelIds && !it.anonymous }.latest(baseArticleId, fetchCount), articleNeedInfo)
    }

    /** Articles tagged with [companyId] whose text holds [keyword]. */
    suspend fun getStockAndTopicArticles(
        companyId: String,
        keyword: String,
        baseArticleId: Long,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo
    ): Result<GetArticleListResponse> = call {
        page(
            visibleArticles(viewer).filter { companyId in it.stockTags && it.content.contains(keyword) }.latest(baseArticleId, fetchCount),
            articleNeedInfo
        )
    }

    /** An article and its replies (answers, for a question); ServerException 701035 when it is gone. */
    suspend fun getSingleArticle(articleId: Long, needInfo: ArticleNeedInfo): Result<SingleArticleResponse> = call {
        val article = requireArticle(articleId)
        val blocking = viewer?.let(::member)?.blocking.orEmpty()
        SingleArticleResponse(
            ArticleResult(
                article = oceanArticle(article, viewer, needInfo),
                commentResult = article.visibleComments.filter { it.authorId !in blocking }.map { commentResult(article, it, viewer) }
            )
        )
    }

    suspend fun hadPhoneAuthentication(channelIds: List<Long>): Result<PhoneAuthenticationResponse> = call {
        PhoneAuthenticationResponse(channelIds.mapNotNull(::member).map { PhoneAuthentication(it.id, it.cellphone.isNotEmpty()) })
    }

    suspend fun getSimpleChannelInfo(channelIds: List<Long>): Result<GetSimpleChannelInfoResponse> = call {
        GetSimpleChannelInfoResponse(channelIds.mapNotNull(::member).map { SimpleChannelInfo(it.id, it.nickname, it.image) })
    }

    suspend fun getMemberChannelInfo(
        channelId: Long,
        needInfo: ChannelNeedInfo<ChannelInfoOption.Member>
    ): Result<ChannelInfo.MemberChannelInfo> = call {
        val member = member(channelId) ?: throw ServerException(ForumServer.NOT_ALLOWED, "頻道不存在")
        fun asks(option: ChannelInfoOption.Member) = option in needInfo
        val written = articles.values.filter { it.authorId == member.id && !it.deleted && !it.anonymous }
        ChannelInfo.MemberChannelInfo(
            channelId = member.id,
            channelName = member.nickname,
            image = if (asks(ChannelInfoOption.Member.Image)) member.image else null,
            fansCount = if (asks(ChannelInfoOption.Member.FansCount)) members.values.count { member.id in it.following } else null,
            attentionCount = if (asks(ChannelInfoOption.Member.AttentionCount)) member.following.size else null,
            isFollowed = if (asks(ChannelInfoOption.Member.IsFollowed)) viewer?.let(::member)?.following?.contains(member.id) == true else null,
            levelInfo = if (asks(ChannelInfoOption.Member.LevelInfo)) LevelInfo(member.level) else null,
            articleCount = if (asks(ChannelInfoOption.Member.ArticleCount)) written.size else null,
            likeCount = if (asks(ChannelInfoOption.Member.LikeCount)) written.sumOf { it.likeCount } else null,
            memberRegisterTime = if (asks(ChannelInfoOption.Member.MemberRegisterTime)) member.registerTime / 1000 else null
        )
    }

    /** A reply or answer (a comment) of a readable article, for an id no article has; ServerException 701035 when none. */
    private fun ForumServer.requireComment(id: Long): ForumServer.Comment =
        visibleArticles(null).firstNotNullOfOrNull { article -> article.visibleComments.firstOrNull { it.id == id } }
            ?: throw ServerException(ForumServer.ARTICLE_NOT_FOUND, "文章不存在")

    /** Likes an article, or the reply or answer with that id when no article has it. */
    suspend fun likeArticle(articleId: Long): Result<Unit> = call {
        if (articleId in articles) {
            react(requireArticle(articleId), requireMember(viewer), ForumServer.LIKE)
        } else {
            requireComment(articleId).reactions[requireMember(viewer).id] = ForumServer.LIKE
        }
    }

    /**
     * Deletes the signed-in member's own article, or own reply or answer when no article has the id;
     * ServerException 403001 for another's.
     */
    suspend fun deleteArticle(articleId: Long): Result<Unit> = call {
        val article = if (articleId in articles) requireArticle(articleId) else null
        val comment = if (article == null) requireComment(articleId) else null
        if ((article?.authorId ?: comment?.authorId) != requireMember(viewer).id) throw ServerException(ForumServer.NOT_ALLOWED, "只能刪除自己的文章")
        article?.deleted = true
        comment?.deleted = true
    }

    suspend fun reportArticle(articleId: Long, reason: String): Result<Unit> = call {
        requireArticle(articleId).reports[requireMember(viewer).id] = reason
    }

    suspend fun collectArticle(articleId: Long): Result<Unit> = call {
        val article = requireArticle(articleId)
        article.collectors.getOrPut(requireMember(viewer).id) { now() }
        Unit
    }

    suspend fun cancelCollectArticle(articleId: Long): Result<Unit> = call {
        requireArticle(articleId).collectors.remove(requireMember(viewer).id)
        Unit
    }

    suspend fun blockChannel(channelId: Long): Result<Unit> = call {
        val member = requireMember(viewer)
        if (channelId != member.id && member(channelId) != null) {
            member.blocking += channelId
            member.following -= channelId
        }
    }

    suspend fun unblockChannel(channelId: Long): Result<Unit> = call {
        requireMember(viewer).blocking -= channelId
    }

    /** Channels the signed-in member blocks. */
    suspend fun getBlockingChannelIds(): Result<List<Long>> = call { requireMember(viewer).blocking.toList() }

    /** Channels that block the signed-in member. */
    suspend fun getBlockerChannelIds(): Result<List<Long>> = call {
        val id = requireMember(viewer).id
        members.values.filter { id in it.blocking }.map { it.id }
    }

    /**
     * The signed-in member's notifications older than [baseNotifyId] (newest when 0), newest first.
     * Reading the first page marks every notification as no longer new.
     */
    suspend fun getNotifications(baseNotifyId: Long, fetchCount: Int): Result<List<Notification>> = call {
        val member = requireMember(viewer)
        val mine = notifications.filter { it.memberId == member.id }
        val page = mine.filter { baseNotifyId <= 0L || it.id < baseNotifyId }.sortedByDescending { it.id }.take(fetchCount.coerceAtLeast(0))
        val result = page.map {
            val from = member(it.fromId)
            Notification(
                notifyId = it.id,
                channelId = it.fromId,
                articleId = it.articleId,
                notifyType = it.type,
                title = it.title,
                content = it.content,
                imageUrl = from?.image.orEmpty(),
                isNew = !it.seen,
                isRead = it.read,
                isSpecific = it.specific,
                createTime = it.time
            )
        }
        if (baseNotifyId <= 0L) mine.forEach { it.seen = true }
        result
    }

    suspend fun readNotification(notifyId: Long): Result<Unit> = call {
        val member = requireMember(viewer)
        notifications.filter { it.id == notifyId && it.memberId == member.id }.forEach { it.read = true }
    }

    /** How many of the signed-in member's notifications are new. */
    suspend fun getNewNotificationCount(): Result<Int> = call {
        val member = requireMember(viewer)
        notifications.count { it.memberId == member.id && !it.seen }
    }
}
