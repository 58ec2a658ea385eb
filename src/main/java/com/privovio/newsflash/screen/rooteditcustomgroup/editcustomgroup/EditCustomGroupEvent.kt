/*
 * Row actions that the adapter's callback can receive.
 */
package com.privovio.newsflash.screen.rooteditcustomgroup.editcustomgroup

/**
 * 編輯自訂類股 事件列舉
 */
enum class EditCustomGroupEvent {
    DELETE,
    RENAME,
    SWAP
}
