/*
 * Holds one snapshot of the screen's state; both work states start Pending and items start empty.
 */
package com.privovio.newsflash.screen.customgroup.content.empty

import com.privovio.newsflash.module.WorkState

data class EmptyCustomGroupViewState(
    //拉取推薦股票資料狀態
    val fetchDataWorkState: WorkState = WorkState.Pending,
    //推薦股票資料
    val items: List<RecommendStockItem> = emptyList(),
    //新增結果
    val addCustomGroupWorkState: WorkState = WorkState.Pending
)
