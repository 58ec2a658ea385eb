package com.privovio.newsflash.screen.product.summary

/**
 * 自訂欄位的 Model
 * @param displayName 顯示名稱
 * @param displayValue 顯示數值
 * @param displayUnit 顯示單位
 */
data class ValueDisplayItem(
        val displayName: String = "",
        val displayValue: Long = 0L,
        val displayUnit: String = ""
)
