// Stand-in for the maker's backend2 client (mobile ocean service): the reply just written.
package com.privovio.backend2.mobileocean.service.api.replyarticle

data class ReplyArticleResponse(
    val isSuccess: Boolean?,
    val newArticleId: Long?
)
