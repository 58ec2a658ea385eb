/*
 * Immutable composer state: post content, video input visibility and search results.
 */
package com.privovio.newsflash.screen.forum.post

data class PostViewState(
    val parameter: PostParameter,
    val showVideoInput: Boolean = false,
    val queryResult: List<StockTagItem.StockTag> = emptyList()
)
