package com.privovio.newsflash.screen.customgroup.content

/**
 * CustomGroupItemsState 用以標記現在自選股內容的狀態
 *
 */
enum class CustomGroupItemsState {
    // 未初始化
    UNINITIALIZED,
    // 正常
    NORMAL,
    // 未登入或登入逾時
    AUTH_FAILED,
    // 自選股為空
    EMPTY_CUSTOM_GROUP,
    // 自選股超過50筆
    MORE_THAN_50_STOCKS,
    // 自選股超過100筆
    MORE_THAN_100_STOCKS,
    // 其他錯誤
    LOADING_ERROR
}
