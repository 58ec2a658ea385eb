package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.group.GroupSource
import org.koin.core.definition.Definition

/**
 * 功能：副圖group，負責儲存group需要資料
 */
internal val GroupSourceDefinition: Definition<GroupSource> = {
    GroupSource(
        newsFlashPrefs = get()
    )
}
