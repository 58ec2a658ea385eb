package com.privovio.forum.core.repositories.articles.dto

import com.privovio.backend2.forumocean.service.api.variable.response.commentresponse.MultiMedia
import com.privovio.forum.core.articles.entities.ColumnContent

/**
 * 文章或留言的圖片、影片
 */
interface MediaDTO

/**
 * Media of a backend comment.
 */
internal class Backend2MediaDTO(private val media: MultiMedia) : MediaDTO

/**
 * 文章標記的股票
 */
interface StockTagDTO

/**
 * 專欄文章內容
 */
interface ColumnContentDTO

/**
 * Fixed column content.
 */
class ConstColumnContentDTO(
    private val price: Long,
    private val exchangedCount: Long,
    private val authType: ColumnContent.AuthType
) : ColumnContentDTO

/**
 * 問答文章內容
 */
interface QuestionContentDTO

/**
 * Fixed, empty question content.
 */
class ConstQuestionContentDTO : QuestionContentDTO

/**
 * 看板文章內容
 */
interface SpaceContentDTO

/**
 * Fixed space content holding the board the article belongs to.
 */
class ConstSpaceContentDTO(private val boardId: Long) : SpaceContentDTO

/**
 * 專欄兌換次數
 */
interface ExchangeCounterDTO
