/*
 * Posts a reply through the mobile web service inside a coroutine bridged to an Rx Single, then
 * maps the response to a result or an error. A null stock id is sent as an empty string.
 * getOrThrow raises the call's failure inside rxSingle, so the Single errors. A response that is
 * not successful, or that has no id, becomes RequestFailedException.
 */
package com.privovio.newsflash.module.repository.forum.replyarticle

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.replyarticle.ReplyArticleResponse
import com.privovio.newsflash.internal.RequestFailedException
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class ReplyArticleRepositoryImpl(
    private val mobileOceanWeb: MobileOceanWeb,
) : ReplyArticleRepository {

    override fun replyArticle(param: ReplyArticleParam): Single<ReplyArticleResult> {
        return rxSingle {
            mobileOceanWeb.replyArticle(
                communityTopicGuid = param.stockId.orEmpty(),
                articleId = param.articleId,
                content = param.content,
                isUseClubToReply = param.isUseClubToReply ?: false,
                image = param.images.firstOrNull()
            ).getOrThrow()
        }.map { response ->
            response.toReplyArticleResult()
        }
    }

    private fun ReplyArticleResponse.toReplyArticleResult(): ReplyArticleResult {
        val newArticleId = this.newArticleId
        // A null isSuccess counts as failure. newArticleId is copied into a local first so the
        // null check smart-casts it to a non-null Long.
        return if (this.isSuccess == true && newArticleId != null) {
            ReplyArticleResult(
                newArticleId = newArticleId
            )
        } else {
            throw RequestFailedException()
        }
    }

}
