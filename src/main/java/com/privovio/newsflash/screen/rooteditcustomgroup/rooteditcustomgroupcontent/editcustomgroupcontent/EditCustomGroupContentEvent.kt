package com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.editcustomgroupcontent

/**
 * 編輯自訂分類事件
 */
enum class EditCustomGroupContentEvent {

    /**
     * 刪除
     */
    DELETE,

    /**
     * 交換位置
     */
    SWAP
}
