package com.privovio.newsflash.module.usecase.customgroup

/**
 * 自選股群組
 * @param id unique
 * @param name 群組名稱
 * @param commodityIds 群組中的商品 id list
 */
data class CustomGroup(
    val id: String,
    val name: String,
    val commodityIds: List<String>
)
