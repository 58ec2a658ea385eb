/*
 * Gives the collected article ids kept locally through a plain call that does not suspend.
 */
package com.privovio.forum.core.repositories.articles

/**
 * 本地收藏的文章 id，由使用此模組的程式提供
 */
interface CollectedArticleIdCache {

    fun getLocalCollected(): List<Long>
}
