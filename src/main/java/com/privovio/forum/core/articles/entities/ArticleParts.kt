/*
 * Small types used when composing forum content: media and link-preview interfaces, column access
 * levels, stock tags, and EditArticleInfo, which bundles an article's editable fields. Media and
 * OpenGraph declare no members, so DTOMedia and ConstOpenGraph expose nothing beyond their type.
 */
package com.privovio.forum.core.articles.entities

import com.privovio.forum.core.repositories.articles.dto.MediaDTO

/**
 * 文章或留言的圖片、影片
 */
interface Media

/**
 * Media read from a MediaDTO.
 */
internal class DTOMedia(private val dto: MediaDTO) : Media

/**
 * 連結預覽
 */
interface OpenGraph

/**
 * 沒有連結預覽
 */
class ConstOpenGraph : OpenGraph

/**
 * 專欄文章
 */
interface ColumnContent {
    /**
     * 讀者對專欄文章的權限
     */
    enum class AuthType {
        NONE,
        EXCHANGED
    }
}

/**
 * 文章標記的股票
 */
data class StockTag(val id: String, val name: String)

/**
 * 編輯文章的內容
 */
data class EditArticleInfo(
    val title: String,
    val content: String,
    val tags: List<StockTag>,
    val media: List<Media>,
    val openGraph: OpenGraph
)
