package com.privovio.newsflash.screen.forum.article.viewstate

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.forum.article.viewitem.ArticleListItem

/**
 * 文章頁狀態
 *
 * @param selectedImagePath 回覆要附的圖片，空字串表示沒有
 * @param articlePosition 要捲動到的位置
 */
data class ArticleViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val articleList: List<ArticleListItem> = emptyList(),
    val selectedImagePath: String = "",
    val articlePosition: Int? = null
)
