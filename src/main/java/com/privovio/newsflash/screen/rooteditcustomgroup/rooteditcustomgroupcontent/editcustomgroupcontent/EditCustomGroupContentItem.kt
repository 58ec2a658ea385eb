package com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.editcustomgroupcontent

/**
 * 個股UI
 *
 * @property stockId 個股id
 * @property stockName 個股名稱
 */
data class EditCustomGroupContentItem(
    val stockId: String = "",
    val stockName: String = ""
)
