/*
 * Editor tabs, in display order, with their titles.
 */
package com.privovio.newsflash.screen.rooteditcustomgroup

/**
 * 編輯自訂類股 tab 項目
 */
enum class RootEditCustomGroupTab(val title: String){
    CONTENT("編輯選股"),
    GROUP("編輯清單")
}
