// Stand-in for the notification-console view state that NotificationConsoleViewModel imports from the maker's
// sibling app package (com.privovio.valuek); it holds this app's own notification-console items.
package com.privovio.valuek.screen.notificationconsole

import com.privovio.newsflash.screen.notificationconsole.ViewItem

data class NotificationConsoleViewState(
    val items: List<ViewItem> = emptyList()
)
