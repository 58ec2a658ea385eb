// Stand-in for the maker's backend2 client (ocean service): a page of articles.
package com.privovio.backend2.ocean.service.api.articlelist

import com.privovio.backend2.ocean.service.api.variable.OceanArticle

data class GetArticleListResponse(val articles: List<OceanArticle?>?)
