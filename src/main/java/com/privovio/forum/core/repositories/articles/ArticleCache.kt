/*
 * Keeps articles in memory by id together with the time each was put, and get returns one only
 * while it is no older than cacheDuration milliseconds. putLocalCreated also records the id in a
 * separate set, which getLocalCreated reads back. update and delete only touch entries that are
 * already cached and keep their timestamp, so edits never extend an entry's life.
 */
package com.privovio.forum.core.repositories.articles

import com.privovio.forum.core.articles.entities.Article
import com.privovio.forum.core.repositories.articles.dto.ArticleDTO
import com.privovio.forum.core.repositories.articles.dto.WrappedArticleDTO
import kotlin.math.abs

/**
 * @param [cacheDuration] 快取生命長度
 */
class ArticleCache(private val cacheDuration: Long) {

    /**
     * Maps article id to a pair of put time in epoch milliseconds and the article.
     */
    private val articles = HashMap<Long, Pair<Long, ArticleDTO>>()
    private val createdArticleIds = HashSet<Long>()

    /**
     * 清除特定文章的快取
     */
    fun removeCacheById(id: Long) {
        articles.remove(id)
    }

    /**
     * 清除同一個使用者的所有快取文章
     */
    fun removeCacheByUserId(userid: Long) {
        // Keys are collected first because removing from the HashMap while iterating its entries
        // would throw ConcurrentModificationException.
        val removeId = mutableListOf<Long>()
        articles.entries.forEach { entry ->
            if (entry.value.second.authorId() == userid) {
                removeId.add(entry.key)
            }
        }
        removeId.forEach {
            articles.remove(it)
        }
    }

    /**
     * 加入已建立的文章快取
     */
    fun putLocalCreated(articleDTO: ArticleDTO) {
        createdArticleIds.add(articleDTO.id())
        putWithCurrentTime(articleDTO)
    }

    /**
     * 取得本地已建立的文章
     */
    fun getLocalCreated(): List<ArticleDTO> {
        // Reads the map directly and so ignores expiry; ids no longer in the map are pruned from
        // the set after the list is built.
        return createdArticleIds.mapNotNull { articles[it]?.second }
            .apply { createdArticleIds.removeAll { !articles.containsKey(it) } }
    }

    /**
     * 插入新文章至快取
     */
    fun insert(articleDTO: ArticleDTO) {
        putWithCurrentTime(articleDTO)
    }

    /**
     * 更新文章的相關資訊
     */
    fun update(newArticleDTO: ArticleDTO) {
        articles[newArticleDTO.id()]?.let { old ->
            articles[newArticleDTO.id()] = Pair(old.first, newArticleDTO)
        }
    }

    fun delete(newArticleDTO: ArticleDTO) {
        createdArticleIds.remove(newArticleDTO.id())
        // Overrides only state to DELETED; because it goes through update, an article that is not
        // cached stays uncached.
        val deletedArticleDTO = object : WrappedArticleDTO(newArticleDTO) {
            override fun state(): Article.State =
                Article.State.DELETED
        }
        update(deletedArticleDTO)
    }

    private fun putWithCurrentTime(articleDTO: ArticleDTO) {
        articles[articleDTO.id()] = Pair(System.currentTimeMillis(), articleDTO)
    }

    fun get(id: Long): ArticleDTO? {
        return articles[id]?.let { base ->
            val now = System.currentTimeMillis()
            // For example, with an entry put at 1000 and a cacheDuration of 5000, get at 6000
            // returns the article and get at 6001 returns null; expired entries stay in the map.
            if (abs(now - base.first) > cacheDuration) {
                null
            } else {
                base.second
            }
        }
    }

}
