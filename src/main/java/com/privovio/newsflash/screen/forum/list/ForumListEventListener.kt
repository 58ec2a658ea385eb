/*
 * Receives a row event together with the list item it came from.
 */
package com.privovio.newsflash.screen.forum.list

import com.privovio.newsflash.screen.forum.list.viewholder.ForumListEvent

/**
 * 論壇列表項目事件監聽器
 */
interface ForumListEventListener {
    fun onEvent(event: ForumListEvent, item: ForumListItem)
}
