package com.privovio.newsflash.module.usecase.industryflash.industrycostprice

/**
 * 產業成本均價資料
 *
 * @property id 產業ID
 * @property name 產業名稱
 * @property costPrice 現金成本
 */
data class UseCaseIndustryCostPrice(
    val id: String,
    val name: String,
    val costPrice: Double,
)
