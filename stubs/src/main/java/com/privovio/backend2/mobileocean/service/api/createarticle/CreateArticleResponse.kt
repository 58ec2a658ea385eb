// Stand-in for the maker's backend2 client (mobile ocean service): the article or question just posted.
package com.privovio.backend2.mobileocean.service.api.createarticle

data class CreateArticleResponse(
    val isSuccess: Boolean?,
    val newArticleId: Long?
)
