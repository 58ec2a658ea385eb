package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.basicinformation

import com.privovio.newsflash.module.usecase.industryflash.industrybasicinformation.UseCaseIndustryBasicInformation

/**
 * 基本資訊的項目
 * [type] 項目類型
 */
data class PropertyItem(
    val type: PropertyType,
    val item: UseCaseIndustryBasicInformation
) {
    /**
     * 項目標題
     */
    val title: String
        get() = type.title

    /**
     * 項目文字內容
     */
    val value: String
        get() = type.getValue(item)
}
