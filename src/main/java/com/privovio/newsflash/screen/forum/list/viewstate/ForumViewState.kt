package com.privovio.newsflash.screen.forum.list.viewstate

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.forum.list.ForumListItem
import com.privovio.newsflash.screen.forum.list.ForumListType

/**
 * 論壇列表畫面狀態
 */
data class ForumViewState(
    val forumListType: ForumListType? = null,
    val forumList: List<ForumListItem> = emptyList(),
    val workingState: WorkingState = WorkingState.Pending
)
